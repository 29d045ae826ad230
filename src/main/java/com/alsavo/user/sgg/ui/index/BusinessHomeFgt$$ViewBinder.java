/*
 * Looks up the merchant info screen's seven views by id in the source: name, rating bar, hours,
 * average time, delivery fee, address and phone. Each view is cast to its field's type and
 * assigned into the target fragment. Every lookup is required and fails with the quoted field
 * description when the id is missing from the layout.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

public class BusinessHomeFgt$$ViewBinder<T extends com.alsavo.user.sgg.ui.index.BusinessHomeFgt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rb_pinlun, "field 'mRbPinlun'");
    target.mRbPinlun = finder.castView(view, R.id.rb_pinlun, "field 'mRbPinlun'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_pinjun_time, "field 'mTvPinjunTime'");
    target.mTvPinjunTime = finder.castView(view, R.id.tv_pinjun_time, "field 'mTvPinjunTime'");
    view = finder.findRequiredView(source, R.id.tv_take_price, "field 'mTvTakePrice'");
    target.mTvTakePrice = finder.castView(view, R.id.tv_take_price, "field 'mTvTakePrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
  }

  /**
   * Sets the same seven fields back to null, so the target no longer holds these views after
   * unbinding, and any later use of them meets null.
   */
  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mRbPinlun = null;
    target.mTvTime = null;
    target.mTvPinjunTime = null;
    target.mTvTakePrice = null;
    target.mTvAddress = null;
    target.mTvPhone = null;
  }
}
