/*
 * Wires the four views of the balance-details screen after the base toolbar binder runs: the list,
 * its load-more container, the empty-state layout and the pull-to-refresh frame. Each view is
 * looked up by id and cast to its field's type. findRequiredView fails with an error naming the
 * field when an id is absent from the layout. unbind nulls the same four fields after the base
 * unbind.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class ShouzhiMingxiAty$$ViewBinder<T extends ShouzhiMingxiAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.loadMoreListViewContainer = null;
    target.llEmpty = null;
    target.ptrFrame = null;
  }
}
