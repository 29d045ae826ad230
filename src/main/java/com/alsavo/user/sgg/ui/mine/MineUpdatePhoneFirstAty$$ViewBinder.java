/*
 * Connects the phone-verification screen's views to its activity fields and sends clicks on the
 * code-request and submit views to btnClick. bind runs the parent binder first, so the toolbar
 * bindings exist before this screen's own views are looked up by id. unbind clears the same three
 * fields after the parent has done its own.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineUpdatePhoneFirstAty$$ViewBinder<T extends MineUpdatePhoneFirstAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_acount, "field 'mTvAcount'");
    target.mTvAcount = finder.castView(view, R.id.tv_acount, "field 'mTvAcount'");
    view = finder.findRequiredView(source, R.id.et_yanzhen, "field 'mEtYanzhen'");
    target.mEtYanzhen = finder.castView(view, R.id.et_yanzhen, "field 'mEtYanzhen'");
    // The code-request view is both stored in mTvYanzhenma and given a listener, so the same
    // looked-up View is reused for both.
    view = finder.findRequiredView(source, R.id.tv_yanzhenma, "field 'mTvYanzhenma' and method 'btnClick'");
    target.mTvYanzhenma = finder.castView(view, R.id.tv_yanzhenma, "field 'mTvYanzhenma'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap cannot send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    // The submit view has no field, only a listener, so it is looked up with a message that names
    // just the method.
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
    // Nulling the fields lets a countdown still running in the activity see null through its
    // checks and skip touching released views.
    target.mTvAcount = null;
    target.mEtYanzhen = null;
    target.mTvYanzhenma = null;
  }
}
