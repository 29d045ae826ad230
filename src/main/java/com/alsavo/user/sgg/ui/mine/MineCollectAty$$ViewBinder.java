/*
 * Binds the TabLayout and ViewPager of MineCollectAty on top of the toolbar views bound by the
 * superclass. unbind nulls them after the superclass has cleared its own fields.
 */
package com.alsavo.user.sgg.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineCollectAty$$ViewBinder<T extends MineCollectAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the bound layout.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tablayout = null;
    target.viewPager = null;
  }
}
