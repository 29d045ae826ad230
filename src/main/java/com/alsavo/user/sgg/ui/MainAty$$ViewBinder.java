/*
 * Binds the main screen's pager and radio group into fields of the given target, and routes
 * debounced clicks on the order and mine buttons to the target's btnClick. Unbind clears the two
 * view fields so the target no longer holds those views.
 */
package com.alsavo.user.sgg.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;

public class MainAty$$ViewBinder<T extends com.alsavo.user.sgg.ui.MainAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the source, so every
    // id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rg_mian, "field 'mRgMian'");
    target.mRgMian = finder.castView(view, R.id.rg_mian, "field 'mRgMian'");
    view = finder.findRequiredView(source, R.id.rb_wode, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_dingdan, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mRgMian = null;
  }
}
