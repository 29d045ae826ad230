/*
 * Connects the location-picker screen's fields and click handlers to its layout, on top of the
 * toolbar bindings from the parent binder. bind calls the parent first, then looks up each view by
 * id, stores it in the target's field, and attaches click listeners. Every listener forwards to
 * the target's single btnClick, which branches on the view id. unbind calls the parent and then
 * nulls the seven fields bound here.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelor.yzy.frame.view.other.ClearEditText;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class DingWeiAty$$ViewBinder<T extends DingWeiAty> extends BaseToolbarAty$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent bind runs first so the toolbar fields are set before this screen's views.
        super.bind(finder, target, source);
        View view;
        // tv_commit and v_dismiss are both stored fields and click sources, so each gets a
        // listener right after its field is set.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'btnClick'");
        target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.v_dismiss, "field 'mVDismiss' and method 'btnClick'");
        // The field's type is plain View, so the found view is stored without a cast.
        target.mVDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
        target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
        view = finder.findRequiredView(source, R.id.ll_data, "field 'mLlData'");
        target.mLlData = finder.castView(view, R.id.ll_data, "field 'mLlData'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
        target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
        // tv_search, iv_finish and ll_dingwei only receive listeners and have no field to clear in
        // unbind.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_finish, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dingwei, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The parent clears its toolbar fields before this binder clears its own.
        super.unbind(target);
        target.mTvCommit = null;
        target.mEtSearch = null;
        target.mVDismiss = null;
        target.mLvData = null;
        target.mLlData = null;
        target.mLlSearch = null;
        target.mLlEmpty = null;
    }
}
