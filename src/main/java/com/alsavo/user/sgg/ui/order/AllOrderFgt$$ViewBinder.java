/*
 * Connects AllOrderFgt to its layout: bind looks up the tab strip and the pager by id and stores
 * them in the fragment's fields, and unbind clears both so the fragment keeps no reference to the
 * destroyed views.
 */
package com.alsavo.user.sgg.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

public class AllOrderFgt$$ViewBinder<T extends com.alsavo.user.sgg.ui.order.AllOrderFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewPager = null;
  }
}
