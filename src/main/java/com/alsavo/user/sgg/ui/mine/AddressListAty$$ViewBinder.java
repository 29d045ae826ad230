/*
 * Binds the address list screen's views: the swipe list, the empty-state text and layout, and the
 * add button. A click on the add button reaches btnClick through a debouncing listener. unbind
 * nulls the four fields after the base unbind.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

public class AddressListAty$$ViewBinder<T extends AddressListAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The empty-state views are used by AddressListAty, which sets the text and attaches the
    // layout as the list's empty view.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // The add button is bound both as a field and as the click source for btnClick.
    view = finder.findRequiredView(source, R.id.fbtn_add_address, "field 'fbtnAddAddress' and method 'btnClick'");
    target.fbtnAddAddress = finder.castView(view, R.id.fbtn_add_address, "field 'fbtnAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listview = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.fbtnAddAddress = null;
  }
}
