/*
 * Binds the fragment's views for ButterKnife. bind looks up each required id in the source and
 * casts it into the matching field of the target. It also attaches debounced click listeners that
 * send taps on the commit text and on the cart area to the target's btnClick. unbind then clears
 * the same fields so the fragment stops holding the views.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.view.pinnedheaderlistview.PinnedHeaderListView;

public class BusinessSortChooseFgt$$ViewBinder<T extends BusinessSortChooseFgt>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.lv_Left, "field 'lv_Left'");
        // castView casts to the type of the field being assigned; a view of another type fails
        // with the same description.
        target.lv_Left = finder.castView(view, R.id.lv_Left, "field 'lv_Left'");
        view = finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
        target.lv_right = finder.castView(view, R.id.lv_right, "field 'lv_right'");
        view = finder.findRequiredView(source, R.id.lv_right_on_sort, "field 'mRight_no_sort'");
        target.mRight_no_sort = finder.castView(view, R.id.lv_right_on_sort, "field 'mRight_no_sort'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_take_price, "field 'mTvTakePrice'");
        target.mTvTakePrice = finder.castView(view, R.id.tv_take_price, "field 'mTvTakePrice'");
        view = finder.findRequiredView(source, R.id.ll_have, "field 'mLlHave'");
        target.mLlHave = finder.castView(view, R.id.ll_have, "field 'mLlHave'");
        view = finder.findRequiredView(source, R.id.tv_empey_message, "field 'mTvEmpeyMessage'");
        target.mTvEmpeyMessage = finder.castView(view, R.id.tv_empey_message, "field 'mTvEmpeyMessage'");
        // The description names both the field and the method because this one view gets both a
        // field and a click handler.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'btnClick'");
        target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
        // The debouncing listener ignores a click that arrives before the previous one's reset has
        // run, so a quick double tap reaches btnClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {

                        target.btnClick(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.ll_add_car, "field 'll_add_car'");
        target.ll_add_car = finder.castView(view, R.id.ll_add_car, "field 'll_add_car'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
        // rl_gouwuche has no field on the target; only its click listener is attached.
        view = finder.findRequiredView(source, R.id.rl_gouwuche, "method 'btnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {

                        target.btnClick(p0);
                    }
                }
        );

    }

    @Override
    public void unbind(T target) {
        // Only the eleven field references are cleared here; the listeners set in bind stay on
        // their views.
        target.lv_Left = null;
        target.lv_right = null;
        target.mRight_no_sort = null;
        target.mTvNumber = null;
        target.mTvPrice = null;
        target.mTvTakePrice = null;
        target.mLlHave = null;
        target.mTvEmpeyMessage = null;
        target.mTvCommit = null;
        target.ll_add_car = null;
        target.ll_empty = null;

    }
}
