/*
 * Binds ForgetPwdAty's inputs and click targets. The parent binder runs first for the base class
 * views. Then each id is looked up and cast into its field, given a listener that forwards to
 * btnClick, or both. unbind mirrors this by calling the parent and nulling the five fields it set.
 */
package com.alsavo.user.sgg.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class ForgetPwdAty$$ViewBinder<T extends com.alsavo.user.sgg.ui.login.ForgetPwdAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = finder.castView(view, R.id.et_acount, "field 'mEtAcount'");
    view = finder.findRequiredView(source, R.id.et_yanzhen, "field 'mEtYanzhen'");
    target.mEtYanzhen = finder.castView(view, R.id.et_yanzhen, "field 'mEtYanzhen'");
    // The code button is both a field and a click target. The submit button further down only gets
    // a listener, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_yanzhenma, "field 'mTvYanzhenma' and method 'btnClick'");
    target.mTvYanzhenma = finder.castView(view, R.id.tv_yanzhenma, "field 'mTvYanzhenma'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    target.mEtPwdOnce = finder.castView(view, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mEtAcount = null;
    target.mEtYanzhen = null;
    target.mTvYanzhenma = null;
    target.mEtPwd = null;
    target.mEtPwdOnce = null;
  }
}
