/*
 * Binds MineFgt: the account text view becomes a field, and each of the ten entry views gets a
 * debounced listener. That listener calls btnClick with the tapped view, which then switches on
 * its id.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;

/**
 * Binds the account text and routes every entry's click to btnClick.
 */
public class MineFgt$$ViewBinder<T extends MineFgt> implements ButterKnife.ViewBinder<T> {
    private static final int[] ENTRIES = {R.id.tv_balance, R.id.tv_shouzhi, R.id.tv_address, R.id.tv_collect,
            R.id.tv_pinjia, R.id.tv_daili, R.id.tv_my_daili, R.id.tv_update_pwd, R.id.tv_update_phone, R.id.tv_setting};

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        for (int id : ENTRIES) {
            view = finder.findRequiredView(source, id, "method 'btnClick'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {
                            target.btnClick(p0);
                        }
                    });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the account field is cleared; the entry views are never stored in fields.
        target.mTvAccount = null;
    }
}
