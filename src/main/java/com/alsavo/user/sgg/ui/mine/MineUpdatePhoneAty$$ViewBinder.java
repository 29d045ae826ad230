/*
 * Binds MineUpdatePhoneAty's two input fields and its code button to the activity's fields. It
 * also sends clicks on the code button and the submit button to btnClick. tv_yanzhenma is looked
 * up once and used both as a field and as a click target. unbind clears the three fields after the
 * parent's unbind.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineUpdatePhoneAty$$ViewBinder<T extends MineUpdatePhoneAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_acount, "field 'mEtAcount'");
    target.mEtAcount = finder.castView(view, R.id.et_acount, "field 'mEtAcount'");
    view = finder.findRequiredView(source, R.id.et_yanzhen, "field 'mEtYanzhen'");
    target.mEtYanzhen = finder.castView(view, R.id.et_yanzhen, "field 'mEtYanzhen'");
    view = finder.findRequiredView(source, R.id.tv_yanzhenma, "field 'mTvYanzhenma' and method 'btnClick'");
    target.mTvYanzhenma = finder.castView(view, R.id.tv_yanzhenma, "field 'mTvYanzhenma'");
    // The debouncing listener drops a quick second tap on the send-code button before btnClick
    // sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'btnClick'");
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

    target.mEtAcount = null;
    target.mEtYanzhen = null;
    target.mTvYanzhenma = null;
  }
}
