/*
 * Connects the registration screen's layout views to its fields and its shared click handler,
 * after the base binder has bound the toolbar parts. The code-request text and the submit button
 * both send clicks to btnClick, which tells them apart by view id. unbind clears the same five
 * fields, so the activity holds no views after it runs.
 */
package com.alsavo.user.sgg.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class RegistAty$$ViewBinder<T extends RegistAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, so every id bound here must
    // exist in the registration layout.
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = finder.castView(view, R.id.et_acount, "field 'mEtAcount'");
    view = finder.findRequiredView(source, R.id.et_yanzhen, "field 'mEtYanzhen'");
    target.mEtYanzhen = finder.castView(view, R.id.et_yanzhen, "field 'mEtYanzhen'");
    view = finder.findRequiredView(source, R.id.tv_yanzhenma, "field 'mTvYanzhenma' and method 'btnClick'");
    target.mTvYanzhenma = finder.castView(view, R.id.tv_yanzhenma, "field 'mTvYanzhenma'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    target.mEtPwdOnce = finder.castView(view, R.id.et_pwd_once, "field 'mEtPwdOnce'");
    // The submit button is bound only for its click, not to a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtAcount = null;
    target.mEtYanzhen = null;
    target.mTvYanzhenma = null;
    target.mEtPwd = null;
    target.mEtPwdOnce = null;
  }
}
