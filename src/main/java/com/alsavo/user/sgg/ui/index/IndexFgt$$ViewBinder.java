/*
 * Binds the home fragment's eight view fields to the views found in its layout and clears them
 * again. bind looks up each id in source, casts the view to the field's declared type and assigns
 * it to target; unbind sets those same fields back to null. IndexFgt drives the order of calls:
 * ButterKnife.bind runs in onCreateView and ButterKnife.unbind runs in onDestroyView.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

/**
 * The type parameter lets the same binder fill IndexFgt or any subclass of it, because only the
 * inherited fields are touched.
 */
public class IndexFgt$$ViewBinder<T extends com.alsavo.user.sgg.ui.index.IndexFgt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout that lacks the id makes bind fail, and the quoted
    // field name identifies which binding is missing. castView then converts the plain View to the
    // field's type.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.sv_data, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_data, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ll_title_address, "field 'mLayoutAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.ll_title_address, "field 'mLayoutAddress'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.ban_index_title, "field 'mb_title'");
    target.mb_title = finder.castView(view, R.id.ban_index_title, "field 'mb_title'");
    view = finder.findRequiredView(source, R.id.gv_data, "field 'mGvData'");
    target.mGvData = finder.castView(view, R.id.gv_data, "field 'mGvData'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment does not keep views from a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mLvData = null;
    target.mScrollView = null;
    target.mLayoutAddress = null;
    target.mPtrFrame = null;
    target.mb_title = null;
    target.mGvData = null;
    target.mTvAddress = null;
    target.mIvSearch = null;
  }
}
