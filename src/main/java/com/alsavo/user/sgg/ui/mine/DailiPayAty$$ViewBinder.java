/*
 * Binds the agent payment screen's price label, three payment radio buttons, radio group and
 * confirm button. The confirm button's clicks are routed to btnClick. The superclass binder runs
 * first in both bind and unbind, so the toolbar views it handles are set before these views and
 * released before them.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

import info.hoang8f.widget.FButton;

public class DailiPayAty$$ViewBinder<T extends DailiPayAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Binds the views handled by the toolbar base before the six fields below.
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
    // The description names the click method as well, because the same required view also receives
    // the listener below.
    view = finder.findRequiredView(source, R.id.fbtn_confirm, "field 'fbtnConfirm' and method 'btnClick'");
    target.fbtnConfirm = finder.castView(view, R.id.fbtn_confirm, "field 'fbtnConfirm'");
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled. This stops a double tap from starting two order or payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base fields are cleared first, then this screen's six fields.
    super.unbind(target);

    target.tvPrice = null;
    target.radiobtnPayWx = null;
    target.radiobtnPayZfb = null;
    target.radiobtnPayYue = null;
    target.radiogroupType = null;
    target.fbtnConfirm = null;
  }
}
