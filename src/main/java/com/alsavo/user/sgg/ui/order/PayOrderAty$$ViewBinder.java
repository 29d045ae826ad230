/*
 * Binds PayOrderAty's price label, its three payment radio buttons and their group, and wires the
 * confirm button to btnClick, after the parent binder has bound the toolbar base fields. The
 * confirm button gets only a listener and no field. unbind lets the parent clear its fields first
 * and then nulls these five, so the activity must not touch them after unbinding.
 */
package com.alsavo.user.sgg.ui.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class PayOrderAty$$ViewBinder<T extends PayOrderAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.radiobtn_pay_wx, "field 'radiobtnPayWx'");
    target.radiobtnPayWx = finder.castView(view, R.id.radiobtn_pay_wx, "field 'radiobtnPayWx'");
    view = finder.findRequiredView(source, R.id.radiobtn_pay_zfb, "field 'radiobtnPayZfb'");
    target.radiobtnPayZfb = finder.castView(view, R.id.radiobtn_pay_zfb, "field 'radiobtnPayZfb'");
    view = finder.findRequiredView(source, R.id.radiobtn_pay_yue, "field 'radiobtnPayYue'");
    target.radiobtnPayYue = finder.castView(view, R.id.radiobtn_pay_yue, "field 'radiobtnPayYue'");
    view = finder.findRequiredView(source, R.id.radiogroup_type, "field 'radiogroupType'");
    target.radiogroupType = finder.castView(view, R.id.radiogroup_type, "field 'radiogroupType'");
    // The confirm listener is debounced, so a quick second tap does not start a second payment.
    view = finder.findRequiredView(source, R.id.fbtn_confirm, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tvPrice = null;
    target.radiobtnPayWx = null;
    target.radiobtnPayZfb = null;
    target.radiobtnPayYue = null;
    target.radiogroupType = null;
  }
}
