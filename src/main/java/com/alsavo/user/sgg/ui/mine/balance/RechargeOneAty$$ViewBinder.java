/*
 * Binds RechargeOneAty after the base binder has handled the toolbar fields. The balance text and
 * amount input become fields, and taps on the commit view go, debounced, to btnClick. unbind calls
 * the base first, then clears both fields.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

/**
 * Binds the balance text, the amount input and the next-step click.
 */
public class RechargeOneAty$$ViewBinder<T extends RechargeOneAty> extends BaseToolbarAty$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
        target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        // The commit view is looked up only to attach the listener; it is not kept in a field, so
        // unbind has nothing of it to clear.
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
        target.mTvBalance = null;
        target.mEtMoney = null;
    }
}
