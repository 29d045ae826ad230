/*
 * Connects the feedback screen's content and phone fields and wires its submit view to btnClick.
 * bind runs the parent binder first; unbind clears the same two fields after the parent has
 * cleared its own.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class MineYiJianAty$$ViewBinder<T extends MineYiJianAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // Submit has no field, only a debounced listener, so a repeat click arriving before the
    // previous one is handled is ignored.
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
    target.mEtContent = null;
    target.mEtPhone = null;
  }
}
