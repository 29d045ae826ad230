/*
 * Connects the three text fields of the change-password screen and wires the submit view to
 * btnClick. The parent binder runs first in both bind and unbind, and the three fields cleared in
 * unbind match the three set in bind.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineUpdatePwdAty$$ViewBinder<T extends MineUpdatePwdAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = finder.castView(view, R.id.et_acount, "field 'mEtAcount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    target.mEtPwdOnce = finder.castView(view, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    // Submit is only wired to the method and not stored in a field. The debouncing listener drops
    // a repeat click that arrives before the previous one is handled.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing the fields releases the EditText references once the activity is unbound.
    target.mEtAcount = null;
    target.mEtPwd = null;
    target.mEtPwdOnce = null;
  }
}
