/*
 * Wires FirstAty's two views from its layout: bind looks up the welcome image and the banner by id
 * and casts each into the activity's field, and unbind clears both fields again.
 */
package com.alsavo.user.sgg.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

public class FirstAty$$ViewBinder<T extends FirstAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wecome, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_wecome, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.convenientBanner, "field 'mBanner'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the views themselves are left as they are.
    target.mImageView = null;
    target.mBanner = null;
  }
}
