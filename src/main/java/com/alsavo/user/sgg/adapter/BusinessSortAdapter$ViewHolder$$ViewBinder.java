/*
 * ButterKnife binder for BusinessSortAdapter.ViewHolder. bind looks up each child by id in the row
 * view, casts it to the field's type and stores it in the matching holder field; unbind clears all
 * eight fields. findRequiredView fails with the quoted field name when an id is missing, so the
 * row layout must contain every id used here.
 */
package com.alsavo.user.sgg.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.view.CircleSelectNumberBtn;

/**
 * Generic over the holder type, so the same binder also accepts subclasses of the holder.
 */
public class BusinessSortAdapter$ViewHolder$$ViewBinder<T extends BusinessSortAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'mSale'");
    target.mSale = finder.castView(view, R.id.tv_sale_num, "field 'mSale'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mUnit'");
    target.mUnit = finder.castView(view, R.id.tv_unit, "field 'mUnit'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'mGood'");
    target.mGood = finder.castView(view, R.id.iv_good, "field 'mGood'");
    view = finder.findRequiredView(source, R.id.btn_number, "field 'mBtn_number'");
    target.mBtn_number = finder.castView(view, R.id.btn_number, "field 'mBtn_number'");
    // The divider field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_divier, "field 'mVDivier'");
    target.mVDivier = view;
  }

  /**
   * Setting each field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mName = null;
    target.mSale = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mGood = null;
    target.mBtn_number = null;
    target.mVDivier = null;
  }
}
