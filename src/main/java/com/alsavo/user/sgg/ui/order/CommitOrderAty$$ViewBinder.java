/*
 * Attaches CommitOrderAty to its views. bind finds each required view by id, casts it to the
 * field's type, stores it, and routes taps on four views to the activity's btnClick. unbind runs
 * the base unbind and then nulls every field set here, so the activity holds no views afterwards.
 * Views with a click handler but no field, the time row and the commit button, are looked up only
 * to attach a listener.
 */
package com.alsavo.user.sgg.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class CommitOrderAty$$ViewBinder<T extends com.alsavo.user.sgg.ui.order.CommitOrderAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first, which handles the toolbar fields declared on the base activity.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent, so
    // every id listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv_data, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_have_address, "field 'mLlHaveAddress' and method 'btnClick'");
    target.mLlHaveAddress = finder.castView(view, R.id.ll_have_address, "field 'mLlHaveAddress'");
    // Both address panels share btnClick; the debouncing listener suppresses repeat taps arriving
    // in quick succession, so one tap opens the address list once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty' and method 'btnClick'");
    target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'mEtBeizhu'");
    target.mEtBeizhu = finder.castView(view, R.id.et_beizhu, "field 'mEtBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_take_price, "field 'mTvTakePrice'");
    target.mTvTakePrice = finder.castView(view, R.id.tv_take_price, "field 'mTvTakePrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_2, "field 'mTvPrice2'");
    target.mTvPrice2 = finder.castView(view, R.id.tv_price_2, "field 'mTvPrice2'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_youhui_price, "field 'mTvYouhuiPrice'");
    target.mTvYouhuiPrice = finder.castView(view, R.id.tv_youhui_price, "field 'mTvYouhuiPrice'");
    view = finder.findRequiredView(source, R.id.rl_con, "field 'mRlCon'");
    target.mRlCon = finder.castView(view, R.id.rl_con, "field 'mRlCon'");
    // mVXu01 is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_xu01, "field 'mVXu01'");
    target.mVXu01 = view;
    view = finder.findRequiredView(source, R.id.tv_string, "field 'mTvString'");
    target.mTvString = finder.castView(view, R.id.tv_string, "field 'mTvString'");
    // The delivery-time row and the commit button have no fields; they are looked up only for
    // click wiring, and btnClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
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
    super.unbind(target);

    // Only fields bound in this class are cleared here; the toolbar fields are left to the base
    // unbind called above.
    target.mLv = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mLlHaveAddress = null;
    target.mLlEmpty = null;
    target.mEtBeizhu = null;
    target.mTvTakePrice = null;
    target.mTvPrice = null;
    target.mTvPrice2 = null;
    target.mTvNumber = null;
    target.mTvYouhuiPrice = null;
    target.mRlCon = null;
    target.mVXu01 = null;
    target.mTvString = null;
  }
}
