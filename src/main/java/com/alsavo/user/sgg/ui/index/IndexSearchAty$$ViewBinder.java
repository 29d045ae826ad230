/*
 * Attaches the search screen's views to the fields of an IndexSearchAty and detaches them again.
 * bind looks up each of eight views by its layout id in source and casts it into the matching
 * field, and unbind sets the same eight fields to null. So bind must run before any of these
 * fields is used, and unbind drops the view references once the screen is torn down.
 */
package com.alsavo.user.sgg.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alsavo.user.sgg.R;

public class IndexSearchAty$$ViewBinder<T extends IndexSearchAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then casts the view, reporting the same field name if the type
    // does not match.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'mLvData'");
    target.mLvData = finder.castView(view, R.id.lv_data, "field 'mLvData'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish'");
    target.mIvFinish = finder.castView(view, R.id.iv_finish, "field 'mIvFinish'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.lv_hository, "field 'mLvHository'");
    target.mLvHository = finder.castView(view, R.id.lv_hository, "field 'mLvHository'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'");
    target.mTvClear = finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
    view = finder.findRequiredView(source, R.id.ll_search_hository, "field 'mLlSearchHository'");
    target.mLlSearchHository = finder.castView(view, R.id.ll_search_hository, "field 'mLlSearchHository'");
  }

  /**
   * Once the fields are cleared, the views can be collected after the screen is gone, and any
   * later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mLvData = null;
    target.ll_empty = null;
    target.mIvFinish = null;
    target.mIvSearch = null;
    target.mEtSearch = null;
    target.mLvHository = null;
    target.mTvClear = null;
    target.mLlSearchHository = null;
  }
}
