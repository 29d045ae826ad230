/*
 * Wires the recharge screen's views after the base toolbar binder has bound its own. The
 * payment-type radio group is stored on the activity, and the confirm button calls btnClick.
 * unbind clears the stored group after the base unbind.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class RechargePayAty$$ViewBinder<T extends RechargePayAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.radiogroup_type, "field 'radiogroupType'");
    target.radiogroupType = finder.castView(view, R.id.radiogroup_type, "field 'radiogroupType'");
    view = finder.findRequiredView(source, R.id.fbtn_confirm, "method 'btnClick'");
    // DebouncingOnClickListener drops quick repeat taps, so a burst of clicks reaches btnClick
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.radiogroupType = null;
  }
}
