/*
 * Connects MinePinJiaAty's list, load-more container and empty view to the matching views in its
 * layout. bind first lets the parent binder run, then looks up each id in source, casts the view
 * and stores it on the target. unbind clears the same three fields after the parent's unbind.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class MinePinJiaAty$$ViewBinder<T extends MinePinJiaAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing rather than returning null, and the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.mLvData = null;
    target.loadMoreListViewContainer = null;
    target.llEmpty = null;
  }
}
