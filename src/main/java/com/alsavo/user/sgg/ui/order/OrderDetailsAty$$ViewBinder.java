/*
 * Binds the order-details screen's views to the matching fields of an OrderDetailsAty instance and
 * clears them again. bind() first lets the toolbar base binder handle its own views, then looks up
 * each view in the order-details layout by resource id and assigns it to its field. unbind()
 * reverses this by nulling the same fields after the base binder has cleared its own, so bind must
 * run before the fields are read and unbind only after the views are no longer used.
 */
package com.alsavo.user.sgg.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normelor.yzy.frame.view.linearlistview.LinearListView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

/**
 * The type parameter lets the same binder fill any subclass of OrderDetailsAty, because the fields
 * are reached through target and subclasses inherit them.
 */
public class OrderDetailsAty$$ViewBinder<T extends OrderDetailsAty> extends BaseToolbarAty$$ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fetches the view for the id from source, and
   * castView converts it to the field's declared type. For example, R.id.tv_pay_type becomes
   * tvPayType as a TextView. The quoted description is used only in the error raised when a view
   * is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the base binder first means the inherited toolbar fields are set before any
    // order-specific lookup can fail.
    super.bind(finder, target, source);

    View view;
    // findRequiredView does not return null: if the layout has no view with this id, binding stops
    // with an error that names the field.
    view = finder.findRequiredView(source, R.id.linerly_peisong_info, "field 'linerlyPeisongInfo'");
    target.linerlyPeisongInfo = finder.castView(view, R.id.linerly_peisong_info, "field 'linerlyPeisongInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.linerly_pay_type, "field 'linerlyPayType'");
    target.linerlyPayType = finder.castView(view, R.id.linerly_pay_type, "field 'linerlyPayType'");
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
    target.tvJian = finder.castView(view, R.id.tv_jian, "field 'tvJian'");
    view = finder.findRequiredView(source, R.id.tv_manjian_title, "field 'tvManjianTitle'");
    target.tvManjianTitle = finder.castView(view, R.id.tv_manjian_title, "field 'tvManjianTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.relatly_coupon, "field 'relatlyCoupon'");
    target.relatlyCoupon = finder.castView(view, R.id.relatly_coupon, "field 'relatlyCoupon'");
    view = finder.findRequiredView(source, R.id.linler_line_coupon, "field 'linlerLineCoupon'");
    target.linlerLineCoupon = finder.castView(view, R.id.linler_line_coupon, "field 'linlerLineCoupon'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    target.tvDeliveryPrice = finder.castView(view, R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    // vDivier is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.v_divier, "field 'vDivier'");
    target.vDivier = view;
    view = finder.findRequiredView(source, R.id.tv_buy_number, "field 'tvBuyNumber'");
    target.tvBuyNumber = finder.castView(view, R.id.tv_buy_number, "field 'tvBuyNumber'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_peisongyuan_name, "field 'tvPeisongyuanName'");
    target.tvPeisongyuanName = finder.castView(view, R.id.tv_peisongyuan_name, "field 'tvPeisongyuanName'");
    view = finder.findRequiredView(source, R.id.tv_peisongyuan_phone, "field 'tvPeisongyuanPhone'");
    target.tvPeisongyuanPhone = finder.castView(view, R.id.tv_peisongyuan_phone, "field 'tvPeisongyuanPhone'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tv_order_sn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryTime = finder.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft'");
    target.tvBtnLeft = finder.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'");
    view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight'");
    target.tvBtnRight = finder.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'");
  }

  /**
   * Every field that bind set is reset to null here, so the activity no longer keeps those views
   * once unbound.
   */
  @Override public void unbind(T target) {
    // The base binder clears its toolbar fields first, in the same order that bind set them.
    super.unbind(target);

    target.linerlyPeisongInfo = null;
    target.tvPayType = null;
    target.linerlyPayType = null;
    target.tvJian = null;
    target.tvManjianTitle = null;
    target.tvCouponPrice = null;
    target.relatlyCoupon = null;
    target.linlerLineCoupon = null;
    target.listview = null;
    target.tvDeliveryPrice = null;
    target.vDivier = null;
    target.tvBuyNumber = null;
    target.tvAllPrice = null;
    target.tvRemark = null;
    target.tvAddress = null;
    target.tvPeisongyuanName = null;
    target.tvPeisongyuanPhone = null;
    target.tvState = null;
    target.tvOrderSn = null;
    target.tvDeliveryTime = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;
  }
}
