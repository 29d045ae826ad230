/*
 * Shows one merchant's goods as a grouped, pinned-header list with a category menu beside it, and
 * keeps cart totals in a bottom bar and in a pop-up dialog. The goods list is fetched at start and
 * again for each search event. onSuccess builds the menu and its row maps, then the goods adapter,
 * then recomputes the totals. Quantities live on the BusinessSortInfo objects themselves, so the
 * goods list, the cart list and the totals all read the same objects; adapters report menu taps
 * and quantity changes through adapterInfotoActiity. Both commit buttons send the merchant, fee,
 * count, total and cart items to the order screen, or open login.
 */
package com.alsavo.user.sgg.ui.index;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.util.Arith;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.FormBotomDialogBuilder;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.BuinessNoSortAdapter;
import com.alsavo.user.sgg.adapter.BusinessSortAdapter;
import com.alsavo.user.sgg.adapter.LeftMenuAdapter;
import com.alsavo.user.sgg.adapter.ShopCarAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.BusinessSortChoose;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.domain.LeftMenuInfo;
import com.alsavo.user.sgg.event.SerachEvent;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.ui.order.CommitOrderAty;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.view.pinnedheaderlistview.PinnedHeaderListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家商品分类选择页
 */
public class BusinessSortChooseFgt extends BaseFgt implements AdapterCallback {
    @Bind(R.id.lv_Left)
    ListView lv_Left;
    @Bind(R.id.lv_right)
    PinnedHeaderListView lv_right;
    /**
     * Filled only by initNoSort, which gives it a flat adapter with no category menu.
     */
    @Bind(R.id.lv_right_on_sort)
    ListView mRight_no_sort;
    @Bind(R.id.tv_number)
    TextView mTvNumber;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_take_price)
    TextView mTvTakePrice;
    @Bind(R.id.ll_have)
    LinearLayout mLlHave;
    @Bind(R.id.tv_empey_message)
    TextView mTvEmpeyMessage;
    /**
     * Enabled only when the goods total reaches lowest_price; below that it shows the shortfall
     * instead.
     */
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * 底部购物车栏
     */
    @Bind(R.id.ll_add_car)
    LinearLayout ll_add_car;
    /**
     * 没有商品时显示
     */
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Created on the first initMenu call; later loads refill this same adapter.
     */
    private LeftMenuAdapter mMenuAdapter;
    /**
     * 左侧菜单序号对应右侧列表起始位置
     */
    private HashMap<Integer, Integer> menuFirstRow = new HashMap<>();
    /**
     * 右侧列表位置对应左侧菜单项
     */
    private HashMap<Integer, Integer> rowMenuType = new HashMap<>();

    /**
     * 右侧菜单
     */
    private BusinessSortAdapter rightAdapter;
    /**
     * 商家的id
     */
    private String merchant_id;
    /**
     * 起送价格
     */
    private double lowest_price;
    /**
     * 配送费
     */
    private double delivery_fee;
    /**
     * 购物车
     */
    private ShopCarAdapter shopCarAdapter;
    /**
     * 购物车的数量
     */
    private int count;
    /**
     * 商品总额
     */
    private double price;

    /**
     * Built on the first cart tap together with the dialog view fields below and shopCarAdapter;
     * until then all of them are null.
     */
    FormBotomDialogBuilder mDialogBuilder;
    private ListView listView_dialog;
    private TextView tv_dialog_commit;
    private TextView tv_dialog_price;
    private TextView tv_dialog_clear;
    /**
     * onSuccess treats this field being non-null as the sign that the dialog has been built.
     */
    private TextView tv_dialog_select_number;
    private TextView tv_dialog_take_price;
    /**
     * 购物车的数据
     */
    ArrayList<BusinessSortInfo> shopCarInfos;
    /**
     * layoutinflate
     */
    private LayoutInflater inflater;


    @Override
    public int getLayoutId() {
        return R.layout.business_good_sort_choose_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading indicator is shown as soon as the hosting activity exists, before any goods
        // reply arrives.
        showLoadingContentDialog();
    }

    @Override
    public void requestData() {
        //商品列表
        doHttp(RetrofitUtils.createApi(Merchant.class).merchantGoodsList(merchant_id, UserManger.getM_id(),null), 1);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; onEventMainThread receives the
        // SerachEvent posts.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(getActivity());
        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusinessSortInfo sortInfo = (BusinessSortInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", sortInfo.getGoods_id());
                bundle.putString("good_name", sortInfo.getGoods_name());
                startActivity(GoodDetailAty.class, bundle);
            }
        });
        // requestData, the search handler and both order bundles all send this id.
        merchant_id = getActivity().getIntent().getExtras().getString("merchant_id");

        isShowToast = false;
        // With the empty view set, the list swaps itself for ll_empty whenever its adapter holds
        // no rows.
        lv_right.setEmptyView(ll_empty);
    }

    @OnClick({R.id.rl_gouwuche, R.id.tv_commit})
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            //点击购物车
            case R.id.rl_gouwuche:
                // The first tap builds the dialog, its views, the cart list and its adapter; later
                // taps only refresh them.
                if (mDialogBuilder == null) {
                    mDialogBuilder = new FormBotomDialogBuilder(getActivity());
                    View cartView = LayoutInflater.from(getActivity()).inflate(R.layout.index_add_shopcar_pop, null, false);
                    listView_dialog = (ListView) cartView.findViewById(R.id.lv_car);
                    tv_dialog_commit = (TextView) cartView.findViewById(R.id.tv_commit);
                    tv_dialog_price = (TextView) cartView.findViewById(R.id.tv_price);
                    tv_dialog_clear = (TextView) cartView.findViewById(R.id.tv_clear);
                    tv_dialog_select_number = (TextView) cartView.findViewById(R.id.tv_select_num);
                    tv_dialog_take_price = (TextView) cartView.findViewById(R.id.tv_take_price);
                    tv_dialog_commit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A logged-out user is sent to login instead of the order screen.
                            if (UserManger.isLogin()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("merchant_id", merchant_id);
                                bundle.putDouble("delivery_fee", delivery_fee);
                                bundle.putString("count", "" + count);
                                // The price sent is goods total plus delivery fee, e.g. 30.0 goods
                                // and 5.0 fee give "35.0"; delivery_fee is also sent on its own.
                                bundle.putString("price", "" + Arith.add(delivery_fee, price));
                                bundle.putParcelableArrayList("data", shopCarInfos);
                                startActivity(CommitOrderAty.class, bundle);

                            } else {
                                startActivity(LoginAty.class, null);
                            }

                        }
                    });
                    RelativeLayout rl_dialog_cart = (RelativeLayout) cartView.findViewById(R.id.rl_gouwuche);
                    rl_dialog_cart.setOnClickListener(new View.OnClickListener() {
                        // This dismisses the dialog and empties the cart: totals, bottom bar and
                        // the item numbers in the goods list.
                        @Override
                        public void onClick(View v) {
                            mDialogBuilder.dismiss();
                            count = 0;
                            price = 0.0;
                            //清空购物车
                            shopCarInfos.clear();
                            for (BusinessSortInfo info : rightAdapter.findAll()) {
                                info.setNumber(0);
                            }
                            rightAdapter.notifyDataSetChanged();
                            mLlHave.setVisibility(View.GONE);
                            mTvEmpeyMessage.setVisibility(View.VISIBLE);
                            // With the cart emptied the shortfall is the whole minimum, so the
                            // text shows lowest_price itself.
                            mTvCommit.setText("还差￥" + lowest_price);
                            mTvCommit.setBackgroundColor(getResources().getColor(R.color.empty_bg));
                            mTvCommit.setEnabled(false);
                        }
                    });
                    tv_dialog_clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shopCarAdapter.removeAll();
                            shopCarInfos.clear();
                            // Zeroing the numbers on the goods objects is what really empties the
                            // cart, because updatePrice sums from rightAdapter's items.
                            for (BusinessSortInfo info : rightAdapter.findAll()) {
                                info.setNumber(0);
                            }
                            rightAdapter.notifyDataSetChanged();
                            // updatePrice must run first: updateDialogPrice only displays the
                            // count and price that updatePrice leaves behind.
                            updatePrice();
                            updateDialogPrice();
                            mDialogBuilder.dismiss();

                        }
                    });
                    // The cart holds the same objects as the goods list, filtered to number > 0,
                    // so quantity changes made in the dialog show in the goods list after a
                    // refresh.
                    shopCarInfos = new ArrayList<>();
                    for (BusinessSortInfo businessSortInfo : rightAdapter.findAll()) {
                        if (businessSortInfo.getNumber() > 0) {
                            shopCarInfos.add(businessSortInfo);
                        }
                    }
                    // This is safe to call before the adapter exists, because it touches only the
                    // dialog text views assigned above.
                    updateDialogPrice();

                    // The fragment is the callback, and case 3 of adapterInfotoActiity reads cart
                    // rows back from this adapter by position.
                    shopCarAdapter = new ShopCarAdapter(getActivity(), shopCarInfos, R.layout.index_add_car_item, this);
                    listView_dialog.setAdapter(shopCarAdapter);
                    // The custom view is set once; later opens reuse it with refreshed data.
                    mDialogBuilder.setFB_AddCustomView(cartView);


                } else {
                    // On later opens the cart is rebuilt from current item numbers, so changes
                    // made in the goods list since the last open are picked up. The adapter keeps
                    // showing this same list.
                    shopCarInfos.clear();
                    for (BusinessSortInfo businessSortInfo : rightAdapter.findAll()) {
                        if (businessSortInfo.getNumber() > 0) {
                            shopCarInfos.add(businessSortInfo);
                        }
                    }
                    shopCarAdapter.notifyDataSetChanged();
                    updateDialogPrice();
                }

                // Each cart tap toggles the dialog: it closes it if open and opens it otherwise.
                if (mDialogBuilder.isShowing()) {
                    mDialogBuilder.dismiss();
                } else {
                    mDialogBuilder.show();
                }
                break;

            case R.id.tv_commit:
                if (UserManger.isLogin()) {
                    // shopCarInfos is still null when the cart dialog was never opened.
                    if (shopCarInfos == null) {
                        shopCarInfos = new ArrayList<>();
                    }
                    // The cart is rebuilt from current numbers so the order screen gets the latest
                    // quantities even if the dialog is stale.
                    shopCarInfos.clear();
                    for (BusinessSortInfo businessSortInfo : rightAdapter.findAll()) {
                        if (businessSortInfo.getNumber() > 0) {
                            shopCarInfos.add(businessSortInfo);
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("merchant_id", merchant_id);
                    bundle.putDouble("delivery_fee", delivery_fee);
                    bundle.putString("count", "" + count);
                    bundle.putString("price", "" + Arith.add(delivery_fee, price));
                    bundle.putParcelableArrayList("data", shopCarInfos);
                    startActivity(CommitOrderAty.class, bundle);
                } else {
                    startActivity(LoginAty.class, null);
                }
                break;

        }
    }

    /**
     * 更新popupDialog的数据
     */
    private void updateDialogPrice() {
        // Shows count and price as last computed by updatePrice, so callers run updatePrice before
        // this.
        tv_dialog_select_number.setText("" + count);
        tv_dialog_price.setText("￥" + price);
        tv_dialog_take_price.setText("(配送费￥" + delivery_fee + ")");
        //提交订单
        if (price < lowest_price) {
            tv_dialog_commit.setText("还差￥" + Arith.sub(lowest_price, price));
            tv_dialog_commit.setBackgroundColor(getResources().getColor(R.color.empty_bg));
            tv_dialog_commit.setEnabled(false);
        } else {
            tv_dialog_commit.setText("选好了");
            tv_dialog_commit.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            tv_dialog_commit.setEnabled(true);
        }
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    @Override
    public void adapterInfotoActiity(Object data, int what) {
        // what 0 is a left-menu tap, what 1 a quantity change in the goods list, and what 3 a
        // quantity change in the cart dialog; other values do nothing.
        switch (what) {
            case 0:
                // data is the tapped left-menu index; menuFirstRow maps it to the first row of that
                // group.
                int position = (int) data;
                BusinessSortAdapter.isScroll = false;
                // setSelection jumps the pinned list so that the group's first row is at the top.
                lv_right.setSelection(menuFirstRow.get(position));
                break;

            case 1:
                //添加或者移除购物车
                updatePrice();
                break;

            case 3:
                //删除购物车
                int pos = (int) data;
                // pos is a row of the cart adapter, not of the goods list.
                BusinessSortInfo carInfo = shopCarAdapter.getItem(pos);

                // An item leaves the cart only when its number has dropped to zero, and the dialog
                // closes once the cart has no rows left.
                if (carInfo.getNumber() == 0) {
                    shopCarAdapter.removeInfo(carInfo);
                    if (shopCarAdapter.findAll().size() == 0) {
                        mDialogBuilder.dismiss();
                    }
                }
                // The goods list is refreshed because it shares these objects, then totals are
                // recomputed before the dialog text reads them.
                rightAdapter.notifyDataSetChanged();
                updatePrice();
                updateDialogPrice();


                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so a destroyed fragment gets no more search
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新价格
     */
    private void updatePrice() {

        // Totals are rebuilt from scratch on every call. For example, 2 items at "3.5" and 1 at
        // "10" give count 3 and price 17.0. A goods_price that is not a number makes parseDouble
        // throw.
        price = 0;
        count = 0;
        for (BusinessSortInfo businessSortInfo : rightAdapter.findAll()) {
            count += businessSortInfo.getNumber();
            price = Arith.add(Arith.mul(businessSortInfo.getNumber(), Double.parseDouble(businessSortInfo.getGoods_price())), price);
        }


        // With nothing chosen, the amount block is hidden and the empty-cart message is shown in
        // its place.
        if (count == 0) {
            mLlHave.setVisibility(View.GONE);
            mTvEmpeyMessage.setVisibility(View.VISIBLE);
            mTvCommit.setText("还差￥" + lowest_price);
            mTvCommit.setBackgroundColor(getResources().getColor(R.color.empty_bg));
            mTvCommit.setEnabled(false);
        } else {
            mLlHave.setVisibility(View.VISIBLE);
            mTvNumber.setText("" + count);
            mTvPrice.setText("￥" + price);
            mTvTakePrice.setText("(配送费￥" + delivery_fee + ")");
            mTvEmpeyMessage.setVisibility(View.GONE);
            // This applies the same threshold rule as the dialog's commit button, but to the
            // bottom bar.
            if (price < lowest_price) {
                mTvCommit.setText("还差￥" + Arith.sub(lowest_price, price));
                mTvCommit.setBackgroundColor(getResources().getColor(R.color.empty_bg));
                mTvCommit.setEnabled(false);
            } else {
                mTvCommit.setText("选好了");
                mTvCommit.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                mTvCommit.setEnabled(true);
            }
        }


    }

    /**
     * 搜索事件，按关键字重新加载商品列表
     *
     * @param event
     */
    public void onEventMainThread(SerachEvent event) {
        // Null events are ignored; otherwise the event's key is sent as the search keyword for the
        // same merchant.
        if (event != null) {
            //搜索商品
            showLoadingContentDialog();
            doHttp(RetrofitUtils.createApi(Merchant.class).merchantGoodsList(merchant_id, UserManger.getM_id(),event.getKey()), 1);
        }

    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        BusinessSortChoose sortChoose = AppJsonUtil.getObject(result, BusinessSortChoose.class);
        // An empty reply hides both lists and the cart bar and shows only the empty view.
        if (sortChoose.getGoods_list().size() == 0) {
            lv_right.setVisibility(View.GONE);
            lv_Left.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            ll_add_car.setVisibility(View.GONE);
        } else {
            ll_add_car.setVisibility(View.VISIBLE);
            lv_right.setVisibility(View.VISIBLE);
            lv_Left.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            // The minimum and fee come as strings and are parsed here, before updatePrice below
            // reads them.
            lowest_price = Double.parseDouble(sortChoose.getLowest_price());
            delivery_fee = Double.parseDouble(sortChoose.getDelivery_fee());
            // initMenu must run before initGoods so that rowMenuType is filled by the time it is
            // handed to the right adapter.
            initMenu(sortChoose.getGoods_list());
            initGoods(sortChoose.getGoods_list());
            // Totals are recomputed from the numbers carried on the freshly loaded goods objects.
            updatePrice();
            // The dialog text is refreshed only once the dialog views exist.
            if (tv_dialog_select_number != null) {
                updateDialogPrice();
            }
        }
        // The base handler runs after this fragment's own handling.
        super.onSuccess(result, call, response, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The failure body is parsed as a goods reply too; only an empty goods list changes the
        // views.
        BusinessSortChoose sortChoose = AppJsonUtil.getObject(result, BusinessSortChoose.class);
        if (sortChoose.getGoods_list().size() == 0) {
            ll_add_car.setVisibility(View.GONE);
            lv_right.setVisibility(View.GONE);
            lv_Left.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
        super.onFailure(result, call, response, what);

    }

    /**
     * Flat alternative to the grouped view: it hides both grouped lists and marks the final item
     * as last before handing the list to its own adapter.
     */
    private void initNoSort(List<BusinessSortInfo> take_out_list) {
        lv_Left.setVisibility(View.GONE);
        lv_right.setVisibility(View.GONE);
        if (take_out_list.size() > 0) {
            take_out_list.get(take_out_list.size() - 1).setIsLast(true);
        }
        BuinessNoSortAdapter outAdapter = new BuinessNoSortAdapter(getActivity(), take_out_list, R.layout.buiness_good_sort_choose_item, this);
        mRight_no_sort.setAdapter(outAdapter);

    }

    private void initGoods(List<BusinessSortInfo> take_out_list) {

        // The first load creates and attaches the adapter; later loads replace its content and
        // keep the same adapter.
        if (rightAdapter == null) {
            rightAdapter = new BusinessSortAdapter(getActivity(), take_out_list, this);
            lv_right.setAdapter(rightAdapter);
        } else {
            rightAdapter.removeAll();
            rightAdapter.addAll(take_out_list);
        }

        // A new pinned header view is inflated and set on every load.
        View headerView = inflater.inflate(R.layout.index_business_title_item,
                lv_right, false);
        lv_right.setPinnedHeader(headerView);
        // The adapter also serves as the scroll listener and is given the left list and the
        // row-to-menu map, the same map object that initMenu fills.
        lv_right.setOnScrollListener(rightAdapter);

        rightAdapter.setAdapterCallback(this);
        rightAdapter.setLeftListView(lv_Left, rowMenuType);

    }

    /**
     * 初始化左侧的菜单
     *
     * @param take_out_list
     */
    private void initMenu(List<BusinessSortInfo> take_out_list) {
        // Menu names are collected without duplicates, in order of first appearance; for example,
        // goods typed A, B, A give the menu A, B. The i == 0 entry is then found by the inner
        // search, so it is not added twice.
        List<LeftMenuInfo> take_out_menu = new ArrayList<LeftMenuInfo>();
        //拿出左侧的菜单集合
        for (int i = 0; i < take_out_list.size(); i++) {
            String menuString = take_out_list.get(i).getG_t_name();
            if (i == 0) {
                LeftMenuInfo leftMenuInfo = new LeftMenuInfo();
                leftMenuInfo.setMenu_name(menuString);
                take_out_menu.add(leftMenuInfo);
            }
            boolean isHava = false;
            for (int j = 0; j < take_out_menu.size(); j++) {
                String old = take_out_menu.get(j).getMenu_name();
                if (old.equals(menuString)) {
                    isHava = true;
                    break;
                }
            }
            if (!isHava) {
                LeftMenuInfo leftMenuInfo = new LeftMenuInfo();
                leftMenuInfo.setMenu_name(menuString);
                take_out_menu.add(leftMenuInfo);
            }
        }

        // get(0) needs at least one menu entry; onSuccess calls this only when the goods list is
        // non-empty.
        take_out_menu.get(0).setIsSelect(true);
        if (mMenuAdapter == null) {
            mMenuAdapter = new LeftMenuAdapter(getActivity(), take_out_menu, R.layout.index_left_menu_item, this);
            lv_Left.setAdapter(mMenuAdapter);
        } else {
            mMenuAdapter.removeAll();
            mMenuAdapter.addAll(take_out_menu);
        }

        // Each menu name gets the goods of that type, in the order they appear in the full list.
        List<List<BusinessSortInfo>> goodsByMenu = new ArrayList<>();
        for (int i = 0; i < take_out_menu.size(); i++) {
            List<BusinessSortInfo> temp = new ArrayList<BusinessSortInfo>();
            for (int j = 0; j < take_out_list.size(); j++) {
                if (take_out_menu.get(i).getMenu_name().equals(
                        take_out_list.get(j).getG_t_name())) {
                    temp.add(take_out_list.get(j));
                }
            }
            goodsByMenu.add(temp);

        }

        //初始化正真的数据
        int tempSize = 0;

        // Both maps are cleared and refilled in place, so holders of these same objects see the
        // new rows.
        menuFirstRow.clear();
        rowMenuType.clear();

        // Menu numbers run from 1 here. Take two groups of 2 and 3 goods: menuFirstRow becomes
        // {0:0, 1:2}, rowMenuType becomes {0:1, 2:2}, and the items get type 1,1,2,2,2. rowMenuType
        // holds only group start rows. A group with no goods adds no entry.
        for (int i = 1; i <= take_out_menu.size(); i++) {
            int goodSize = goodsByMenu.get(i - 1).size();
            Log.i("result", "size==" + goodSize);
                for (int j = 0; j < goodSize; j++) {
                    menuFirstRow.put(i - 1, tempSize);
                    rowMenuType.put(tempSize, i);
                    // goodsByMenu holds the same objects as the goods list, so setType and
                    // setIsLast change the rows the right adapter shows.
                    goodsByMenu.get(i - 1).get(j).setType(i);
                    if (j == goodSize - 1) {
                        goodsByMenu.get(i - 1).get(j).setIsLast(true);
                    }
                }
                // tempSize advances by the group's size, so it becomes the first row of the next
                // group.
                tempSize += goodSize;
            }
        }
}
