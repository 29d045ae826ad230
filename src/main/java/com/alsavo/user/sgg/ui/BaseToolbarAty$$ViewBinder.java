package com.alsavo.user.sgg.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

/**
 * Binds the toolbar into mToolbar; the binders of the toolbar screens extend it and call
 * super.bind / super.unbind first.
 */
public class BaseToolbarAty$$ViewBinder<T extends com.alsavo.user.sgg.ui.BaseToolbarAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws when the layout has no R.id.toolbar, and the error names the field mToolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so the activity keeps no toolbar reference afterwards.
    target.mToolbar = null;
  }
}
