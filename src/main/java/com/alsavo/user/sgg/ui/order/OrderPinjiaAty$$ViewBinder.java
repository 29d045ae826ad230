/*
 * Attaches OrderPinjiaAty's four views and two click handlers after the parent binder has bound
 * the toolbar base fields. The rl_use_time view is both stored in a field and given a click
 * listener, while tv_commit only gets a listener. Both listeners forward to btnClick, which tells
 * them apart by view id. unbind lets the parent clear its fields first and then nulls these four.
 */
package com.alsavo.user.sgg.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class OrderPinjiaAty$$ViewBinder<T extends OrderPinjiaAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.rl_use_time, "field 'rlUseTime' and method 'btnClick'");
    target.rlUseTime = finder.castView(view, R.id.rl_use_time, "field 'rlUseTime'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a fast double tap does not send btnClick twice.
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

    target.tv_time = null;
    target.ratingbar = null;
    target.editContent = null;
    target.rlUseTime = null;
  }
}
