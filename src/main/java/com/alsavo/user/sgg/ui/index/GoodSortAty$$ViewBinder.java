/*
 * Connects the sort-and-filter screen's layout to its activity fields and click handler. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target,
 * after the base binder has bound its own views. The three tab rows get debounced listeners that
 * all call btnClick. unbind clears the same nine fields, again after the base class does its part.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GoodSortAty$$ViewBinder<T extends GoodSortAty> extends BaseToolbarAty$$ViewBinder<T> {
  /**
   * If any id is absent from the inflated layout, findRequiredView fails at once with the quoted
   * field or method name in its message, so a field is never silently left null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields the base class owns are set before this screen's views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.tv_tab_01, "field 'mTvTab01'");
    target.mTvTab01 = finder.castView(view, R.id.tv_tab_01, "field 'mTvTab01'");
    view = finder.findRequiredView(source, R.id.iv_tab_01, "field 'mIvTab01'");
    target.mIvTab01 = finder.castView(view, R.id.iv_tab_01, "field 'mIvTab01'");
    view = finder.findRequiredView(source, R.id.tv_tab_02, "field 'mTvTab02'");
    target.mTvTab02 = finder.castView(view, R.id.tv_tab_02, "field 'mTvTab02'");
    view = finder.findRequiredView(source, R.id.iv_tab_02, "field 'mIvTab02'");
    target.mIvTab02 = finder.castView(view, R.id.iv_tab_02, "field 'mIvTab02'");
    view = finder.findRequiredView(source, R.id.tv_tab_03, "field 'mTvTab03'");
    target.mTvTab03 = finder.castView(view, R.id.tv_tab_03, "field 'mTvTab03'");
    view = finder.findRequiredView(source, R.id.iv_tab_03, "field 'mIvTab03'");
    target.mIvTab03 = finder.castView(view, R.id.iv_tab_03, "field 'mIvTab03'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    // The tab rows are not stored in any field; only their clicks are wired.
    // DebouncingOnClickListener ignores a second click that arrives before the previous one's
    // reset runs, so a quick double tap opens the popup once.
    view = finder.findRequiredView(source, R.id.rl_tab_01, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab_02, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab_03, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.btnClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLvData = null;
    target.mPtrFrame = null;
    target.mTvTab01 = null;
    target.mIvTab01 = null;
    target.mTvTab02 = null;
    target.mIvTab02 = null;
    target.mTvTab03 = null;
    target.mIvTab03 = null;
    target.ll_empty = null;
  }
}
