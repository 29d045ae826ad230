/*
 * Connects the merchant tab screen's fields and click handlers to the views in its layout. bind
 * looks up each view by resource id, casts it into the matching field on the target, and attaches
 * click listeners. Every listener forwards to the target's single btnClick method, which branches
 * on the view id. unbind clears the same eight fields so the screen no longer holds its views.
 * bind must run after the layout is set and before any field is read.
 */
package com.alsavo.user.sgg.ui.index;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normelor.yzy.frame.view.other.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavo.user.sgg.R;

public class BusinessTabAty$$ViewBinder<T extends BusinessTabAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the quoted text names
        // the field or method in that error.
        view = finder.findRequiredView(source, R.id.tab, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.tab, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        // iv_like is both a stored field and a click source, so its listener is attached to the
        // same view after the cast.
        view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'btnClick'");
        target.mIvLike = finder.castView(view, R.id.iv_like, "field 'mIvLike'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so
        // btnClick is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_join, "field 'mTvJoin'");
        target.mTvJoin = finder.castView(view, R.id.tv_join, "field 'mTvJoin'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        // iv_finish, iv_share and iv_search only get listeners; they have no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_finish, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'btnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay on their views.
        target.mTab = null;
        target.mViewPager = null;
        target.mIvLike = null;
        target.mEtSearch = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvJoin = null;
        target.mTvTip = null;
    }
}
