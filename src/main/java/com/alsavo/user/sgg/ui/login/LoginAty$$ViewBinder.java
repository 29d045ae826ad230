/*
 * Binds LoginAty's account and password fields and attaches click listeners to six controls:
 * submit, forgot password, register and three social login icons. Every listener forwards to the
 * single btnClick, which tells them apart by view id. unbind clears only the two fields; the
 * listeners stay on the views.
 */
package com.alsavo.user.sgg.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;

public class LoginAty$$ViewBinder<T extends com.alsavo.user.sgg.ui.login.LoginAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_acount, "field 'mTvAcount'");
    target.mTvAcount = finder.castView(view, R.id.tv_acount, "field 'mTvAcount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
    // Debounced, so a quick double tap on submit reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    // The social icons are bound for clicks only and have no fields.
    view = finder.findRequiredView(source, R.id.imgv_login_weibo, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_login_qq, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.imgv_login_weixin, "method 'btnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvAcount = null;
    target.mEtPwd = null;
  }
}
