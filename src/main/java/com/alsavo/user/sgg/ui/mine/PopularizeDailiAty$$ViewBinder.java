/*
 * Connects the agent-promotion screen's content text and its agree view, and sends agree clicks to
 * btnClick. unbind clears both fields after the parent binder has run.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class PopularizeDailiAty$$ViewBinder<T extends PopularizeDailiAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The agree view is both stored in tvAgree and given a debounced listener, so a quick double
    // tap opens the next screen only once.
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'btnClick'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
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
    target.tvContent = null;
    target.tvAgree = null;
  }
}
