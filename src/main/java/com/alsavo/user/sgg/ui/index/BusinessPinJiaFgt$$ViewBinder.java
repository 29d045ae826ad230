/*
 * Looks up the comment list, its load-more container, the empty view and the pull-to-refresh frame
 * by id in the source, and assigns them into the target. Unbind nulls the same four fields. Each
 * lookup is required and fails with the quoted field description if the id is absent.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

public class BusinessPinJiaFgt$$ViewBinder<T extends com.alsavo.user.sgg.ui.index.BusinessPinJiaFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override
  public void unbind(T target) {
    target.mLvData = null;
    target.loadMoreListViewContainer = null;
    target.llEmpty = null;
    target.ptrFrame = null;
  }
}
