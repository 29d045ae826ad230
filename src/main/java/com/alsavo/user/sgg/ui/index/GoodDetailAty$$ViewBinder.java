/*
 * Connects GoodDetailAty's views after its layout is set. The base binder first fills the
 * toolbar-level fields, then this one looks up the picture, name and price views and routes taps
 * on the collect view to btnClick. unbind reverses the field assignments, so the activity stops
 * holding those views.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

/**
 * Binds the goods picture, name and price, and the favourite click.
 */
public class GoodDetailAty$$ViewBinder<T extends GoodDetailAty> extends BaseToolbarAty$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout, so each id here must exist in good_detail_aty.
        view = finder.findRequiredView(source, R.id.iv_good, "field 'mIvGood'");
        target.mIvGood = finder.castView(view, R.id.iv_good, "field 'mIvGood'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_collect, "method 'btnClick'");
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
        target.mIvGood = null;
        target.mTvName = null;
        target.mTvPrice = null;
    }
}
