/*
 * Runs the checkout screen for one merchant's cart. initData reads the cart lines, fee, count and
 * merchant_id from the launching intent, lists the lines and serialises them into goods_json.
 * requestData then asks the server (request 1) for the saved address and any spend-threshold
 * promotion, which fill the address panel and price labels. The user may pick another address
 * through AddressListAty or a delivery slot through a picker. The commit tap sends request 2 with
 * address_id, delivery_time, goods_json and the promotion fields, and on success opens PayOrderAty
 * and closes this screen.
 */
package com.alsavo.user.sgg.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.DateTool;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.listview.ListViewForScrollView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.OrderCommitAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.AddressInfo;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.domain.JoinInfo;
import com.alsavo.user.sgg.event.AddressEvent;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.ui.mine.AddressListAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交订单页
 */
public class CommitOrderAty extends BaseToolbarAty {
    @Bind(R.id.lv_data)
    ListViewForScrollView mLv;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.ll_have_address)
    LinearLayout mLlHaveAddress;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @Bind(R.id.et_beizhu)
    EditText mEtBeizhu;
    @Bind(R.id.tv_take_price)
    TextView mTvTakePrice;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_price_2)
    TextView mTvPrice2;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_youhui_price)
    TextView mTvYouhuiPrice;
    @Bind(R.id.rl_con)
    RelativeLayout mRlCon;
    @Bind(R.id.v_xu01)
    View mVXu01;


    /*配送时间*/
    private OptionsPickerView pvOptions;
    /**
     * The value "-1" means no address is chosen: submit refuses to send while it holds, and the
     * removal event resets it to this value.
     */
    private String address_id = "-1";// 地址ID
    /**
     * Stays "0" until a slot is picked; picking the immediate option sets it to an empty string,
     * and any timed slot sets it to "yyyy-MM-dd HH:mm".
     */
    private String delivery_time = "0";// 配送时间
    private String goods_json;// 提交的商品信息
    private String merchant_id;// 商家ID
    @Bind(R.id.tv_string)
    TextView mTvString;
    /**
     * Picker labels: the immediate option followed by one "HH:mm" label per entry of slotTimeList.
     */
    ArrayList<String> times;
    /**
     * Copy of the promotion text from the lookup; empty means no promotion, and submit chooses its
     * price branch on this.
     */
    private String promotionText = "";
    /**
     * Amount taken off the order total when the promotion applies; stays 0 until a lookup returns
     * a promotion.
     */
    private float minus_price;
    /**
     * Set by initTime to the current day as yyyy-MM-dd and prefixed to a chosen slot, so every
     * slot is taken as today's.
     */
    private String today;
    /**
     * Order total needed for the promotion: a price equal to or above it gets minus_price
     * deducted.
     */
    private float full_price;


    public int getLayoutId() {
        return R.layout.index_commit_order_layout;
    }

    /**
     * Registers with EventBus first so address-removal events reach onEventMainThread; onDestroy
     * unregisters. Extras are read without null checks, so the launching screen must supply
     * delivery_fee, count, merchant_id, price and the data list.
     */
    public void initData() {
        EventBus.getDefault().register(this);
        mToolbar.setTitle("提交订单");
        mTvTakePrice.setText("￥" + getIntent().getExtras().getDouble
                ("delivery_fee"));
        mTvNumber.setText("共" + getIntent().getExtras().getString
                ("count") + "份");
        merchant_id = getIntent().getExtras().getString("merchant_id");


        List<BusinessSortInfo> data = getIntent()
                .getExtras().getParcelableArrayList("data");


        OrderCommitAdapter adapter = new OrderCommitAdapter(this, data, R
                .layout.index_commit_order_lv_item);
        mLv.setAdapter(adapter);

        // Builds the goods array by hand, one object per cart line with both values quoted: goods
        // 7 ×2 and goods 9 ×1 give [{"goods_id":"7","number":"2"},{"goods_id":"9","number":"1"}].
        StringBuffer goods_json_sb = new StringBuffer();
        goods_json_sb.append("[");
        for (BusinessSortInfo info : data) {
            goods_json_sb.append("{\"goods_id\":\"" + info.getGoods_id() +
                    "\",\"number\":\"" + info.getNumber() + "\"");
            goods_json_sb.append("},");
        }
        // Removes the comma left after the last object before the closing bracket is appended.
        goods_json_sb.delete(goods_json_sb.length() - 1, goods_json_sb
                .length());
        goods_json_sb.append("]");

        goods_json = goods_json_sb.toString();

    }

    /**
     * Fills the picker with the immediate option plus today's slots. It must run after pvOptions
     * is created, because it ends by handing the labels to the picker.
     */
    private void initTime() {
        times = new ArrayList<String>();
        times.add("立即送出");


        Date date = new Date();

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        today = sd.format(date);

        // Both bounds are parsed from strings built from today's date, and the loop below compares
        // and steps them as milliseconds.
        String endTime = sd.format(date) + " 22:00:00";
        long endTimeMillis = DateTool.strTimeToTimestamp(endTime);
        int min = Integer.parseInt(DateTool.getNowMin());
        // Rounds the current minute up to the next multiple of ten: 37 becomes 37 + 10 - 7 = 40,
        // while 30 stays 30.
        if (min % 10 != 0) {
            min = min + 10 - (min % 10);
        }
        // The first slot is the current hour with the rounded minute; at 21:23 it is 21:30.
        String strTime = DateTool.timesToStrTime(System
                .currentTimeMillis() + "", "yyyy-MM-dd HH:") + min +
                ":00";
        long slotTimeMillis = DateTool.strTimeToTimestamp(strTime);
        slotTimeList = new ArrayList<Long>();

        // 每 20 分钟一个可选时间点，直到 22:00
        while (slotTimeMillis < endTimeMillis) {
            slotTimeList.add(slotTimeMillis);
            slotTimeMillis += 1000 * 60 * 20;
        }

        // The end time is always appended as the last slot. At 21:23 the loop adds 21:30 and
        // 21:50, and this line adds 22:00.
        slotTimeList.add(endTimeMillis);

        for (int i = 0; i < slotTimeList.size(); i++) {
            times.add(DateTool.timesToStrTime(slotTimeList.get
                    (i) + "", "HH:mm"));
        }

        // The first entry "immediately" sits at index 0, ahead of the timed slots, so picker index
        // and slotTimeList index differ by one.
        pvOptions.setPicker(times);

        pvOptions.setCyclic(false, false, false);

    }

    public boolean setIsInitRequestData() {
        return true;
    }

    /**
     * Maps the chosen picker row back to its label and stores the delivery_time that the submit
     * request sends.
     */
    private OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener = new
            OptionsPickerView.OnOptionsSelectListener() {
                public void onOptionsSelect(int options1, int option2,
                                            int options3) {
                    mTvTime.setText(times.get(options1));

                    // The immediate option is recognised by its label, not by index 0, and sends
                    // an empty delivery time. A slot such as 21:50 becomes today's date, a space
                    // and 21:50.
                    if (times.get(options1).equals("立即送出")) {
                        delivery_time = "";
                    } else {
                        delivery_time = today + " " + times.get(options1);
                    }

                }
            };
    List<Long> slotTimeList;

    @Override
    @OnClick({R.id.ll_have_address, R.id.ll_empty, R.id.rl_time, R.id.tv_commit})
    public void btnClick(View v) {
        super.btnClick(v);
        switch (v.getId()) {
            case R.id.rl_time://配送时间
                // The picker and its slots are built only on the first tap and reused afterwards,
                // so the slot list reflects the time of that first tap. initTime is called only
                // after pvOptions is assigned.
                if (pvOptions == null) {
                    pvOptions = new OptionsPickerView<String>(this);
                    pvOptions.setTitle("送达时间");
                    initTime();
                    pvOptions.setOnoptionsSelectListener
                            (onOptionsSelectListener);
                }
                pvOptions.show();
                break;
            case R.id.tv_commit://提交订单
                // Submitting is blocked until an address is chosen, either by the lookup or from
                // the address list.
                if (address_id.equals("-1")) {
                    showToast("请选择地址");
                } else {
                    // Set for the order request, whereas requestData clears it for the lookup.
                    isShowToast = true;
                    showLoadingDialog(null);

                    // There are three ways to send the price. With no promotion, the intent's
                    // price string goes as is with an empty discount. When the total reaches
                    // full_price, the discounted total and minus_price are sent. Otherwise the
                    // undiscounted price goes with an empty discount.
                    if (promotionText.equals("")) {
                        Call<ResponseBody> call = RetrofitUtils.createApi
                                (Order
                                        .class).addOrder(UserManger.getM_id
                                        (), merchant_id, address_id,
                                goods_json,
                                getIntent().getExtras().getString("price"),// 订
                                // 单金额
                                "", UserManger.getBaiDuCity(),
                                mEtBeizhu.getText().toString(),
                                delivery_time);
                        doHttp(call, 2);
                    } else {
                        // Worked case: price 50, full_price 40 and minus_price 5 send "45.0" as
                        // the amount and "5.0" as the discount, since float concatenation adds the
                        // decimal.
                        float price = Float.parseFloat(getIntent()
                                .getExtras().getString("price"));
                        if (price >= full_price) {
                            Call<ResponseBody> call = RetrofitUtils
                                    .createApi(Order
                                            .class).addOrder(UserManger.getM_id
                                            (), merchant_id, address_id,
                                    goods_json,
                                    price - minus_price + "",// 订
                                    // 单金额
                                    minus_price + "", UserManger
                                            .getBaiDuCity(),
                                    mEtBeizhu.getText().toString(),
                                    delivery_time);

                            doHttp(call, 2);
                        } else {

                            Call<ResponseBody> call = RetrofitUtils
                                    .createApi(Order
                                            .class).addOrder(UserManger.getM_id
                                            (), merchant_id, address_id,
                                    goods_json,
                                    getIntent().getExtras().getString("price"),// 订
                                    // 单金额
                                    "", UserManger.getBaiDuCity(),
                                    mEtBeizhu.getText().toString(),
                                    delivery_time);
                            doHttp(call, 2);
                        }

                    }

                }
                break;
            // Both address panels open AddressListAty with request code 1, the code that
            // onActivityResult checks for.
            case R.id.ll_have_address:
                startActivityForResult(AddressListAty.class, new Bundle(), 1);
                break;
            case R.id.ll_empty:
                startActivityForResult(AddressListAty.class, new Bundle(), 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the currently selected address is removed elsewhere, the panel switches back to the empty
     * state and no address is selected any more.
     */
    public void onEventMainThread(AddressEvent event) {
        // Because the activity registers in initData and unregisters in onDestroy, removals are
        // seen only while this screen exists.
        if (event.getAddress_id().equals(address_id)) {
            address_id = "-1";
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlHaveAddress.setVisibility(View.GONE);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        // Only a result for request 1 that was confirmed and carries data is used; a cancelled
        // pick keeps the previous address.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data !=
                null) {
            // The chosen address arrives as a serialised AddressInfo under "info" and replaces
            // address_id and the panel text.
            AddressInfo info = (AddressInfo) data.getExtras()
                    .getSerializable("info");
            address_id = info.getAddress_id();
            mLlEmpty.setVisibility(View.GONE);
            mLlHaveAddress.setVisibility(View.VISIBLE);
            mTvName.setText("收货人:" + info.getConsignee());
            mTvPhone.setText(info.getMobile());
            mTvAddress.setText("收货地址:" + info.getAddress());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestData() {
        isShowToast = false;
        showLoadingContentDialog();
        Call<ResponseBody> call = RetrofitUtils.createApi(Order.class).isJoin
                (merchant_id, UserManger.getM_id());
        doHttp(call, 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call,
                          Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // An empty address string shows the empty panel and leaves address_id unchanged;
                // otherwise the server's address becomes the selected one.
                JoinInfo info = AppJsonUtil.getObject(result, JoinInfo.class);
                if (info.getAddress().equals("")) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mLlHaveAddress.setVisibility(View.GONE);
                } else {
                    address_id = info.getId();
                    mLlEmpty.setVisibility(View.GONE);
                    mLlHaveAddress.setVisibility(View.VISIBLE);
                    mTvName.setText("收货人:" + info.getConsignee());
                    mTvPhone.setText(info.getMobile());
                    mTvAddress.setText("收货地址:" + info.getAddress());
                }

                // The promotion text decides the price display and, through promotionText, the
                // submit branch.
                promotionText = info.getString();
                if (info.getString().equals("")) {//等于
                    mRlCon.setVisibility(View.GONE);
                    mVXu01.setVisibility(View.GONE);
                    mTvPrice.setText("￥" + getIntent().getExtras().getString
                            ("price"));
                    mTvPrice2.setText("￥" + getIntent().getExtras().getString
                            ("price"));
                } else {
                    mRlCon.setVisibility(View.VISIBLE);
                    mVXu01.setVisibility(View.VISIBLE);
                    minus_price = info.getMinus_price();
                    full_price = info.getFull_price();
                    mTvString.setText(info.getString());
                    mTvYouhuiPrice.setText("￥-" + info.getMinus_price());
                    float price = Float.parseFloat(getIntent()
                            .getExtras().getString("price"));
                    // Same threshold rule as submit: at or above full_price the labels show the
                    // reduced total, so 50 with 5 off shows ￥45.0.
                    if (price >= info.getFull_price()) {
                        mTvPrice.setText("￥" + (price - info.getMinus_price
                                ()));
                        mTvPrice2.setText("￥" + (price - info
                                .getMinus_price()));
                    } else {
                        mTvPrice.setText("￥" + getIntent()
                                .getExtras().getString("price"));
                        mTvPrice2.setText("￥" + getIntent().getExtras().getString
                                ("price"));
                    }
                }
                break;
            case 2://下单
                // Hands order_price, order_sn and order_id from the response to PayOrderAty, then
                // finishes so going back does not return to a submitted checkout.
                showToast("下单成功");
                Bundle bundle = new Bundle();
                bundle.putString("price", AppJsonUtil.getString(result, "order_price"));
                bundle.putString("order_sn", AppJsonUtil.getString(result, "order_sn"));
                bundle.putString("order_id", AppJsonUtil.getString(result, "order_id"));
                startActivity(PayOrderAty.class, bundle);
                setHasAnimiation(false);
                finish();
                break;

        }
        super.onSuccess(result, call, response, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // A failed lookup still carries a body, which is parsed and applied exactly as on success,
        // so the address and prices appear either way. A failed order submission gets no handling
        // here beyond the base call.
        if (what == 1) {
            JoinInfo info = AppJsonUtil.getObject(result, JoinInfo.class);
            if (info.getAddress().equals("")) {
                mLlEmpty.setVisibility(View.VISIBLE);
                mLlHaveAddress.setVisibility(View.GONE);
            } else {
                address_id = info.getId();
                mLlEmpty.setVisibility(View.GONE);
                mLlHaveAddress.setVisibility(View.VISIBLE);
                mTvName.setText("收货人:" + info.getConsignee());
                mTvPhone.setText(info.getMobile());
                mTvAddress.setText("收货地址:" + info.getAddress());
            }

            promotionText = info.getString();
            if (info.getString().equals("")) {//等于
                mRlCon.setVisibility(View.GONE);
                mVXu01.setVisibility(View.GONE);
                mTvPrice.setText("￥" + getIntent().getExtras().getString
                        ("price"));
                mTvPrice2.setText("￥" + getIntent().getExtras().getString
                        ("price"));
            } else {
                mRlCon.setVisibility(View.VISIBLE);
                mVXu01.setVisibility(View.VISIBLE);
                minus_price = info.getMinus_price();
                full_price = info.getFull_price();
                mTvString.setText(info.getString());
                mTvYouhuiPrice.setText("￥-" + info.getMinus_price());
                float price = Float.parseFloat(getIntent()
                        .getExtras().getString("price"));
                if (price >= info.getFull_price()) {
                    mTvPrice.setText("￥" + (price - info.getMinus_price
                            ()));
                    mTvPrice2.setText("￥" + (price - info
                            .getMinus_price()));
                } else {
                    mTvPrice.setText("￥" + getIntent()
                            .getExtras().getString("price"));
                    mTvPrice2.setText("￥" + getIntent().getExtras().getString
                            ("price"));
                }
            }

        }
        super.onFailure(result, call, response, what);
    }
}
