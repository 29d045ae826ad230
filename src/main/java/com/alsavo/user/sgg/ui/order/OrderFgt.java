/*
 * Shows one type of the user's orders as a pull-to-refresh, auto-loading list, and carries out the
 * actions the adapter reports for a row. Every network call goes through doHttp with a code that
 * onSuccess and onFailure switch on: 0 reloads page 1, 1 appends the next page, 2 cancels an order
 * and 3 confirms one. The first request, pull-to-refresh and becoming visible all issue code 0,
 * which replaces the list, and codes 2 and 3 reload through onUserVisible after success. The page
 * counter, the list and the adapter are shared by these paths, and the list is the adapter's
 * backing data, so it is changed in place and then notifyDataSetChanged is called.
 */
package com.alsavo.user.sgg.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.OrderAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.OrderInfo;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.PtrInitHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class OrderFgt extends BaseFgt implements AdapterCallback {


    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * Last page loaded; load-more asks for page+1 and only advances page on success, so a failed
     * page is retried with the same number.
     */
    private int page = 1;
    /**
     * Order type taken from the fragment arguments under "type"; every list request sends it as a
     * string.
     */
    private int type;
    private OrderAdapter adapter;
    private List<OrderInfo> list;
    private boolean isResume;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before calling super, so it is already set if the base call leads into initData or
        // requestData, both of which send it.
        type = getArguments().getInt("type");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_fgt;
    }

    @Override
    public void initData() {
        PtrInitHelper.initPtr(getActivity(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts at page 1; onSuccess resets page to 1.
                doHttp(RetrofitUtils.createApi(Order.class).orderList(UserManger.getM_id(),"1",type + ""), 0);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Tests listview rather than the given content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }
        });
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Starts the footer in the not-empty, more-available state; a success keeps it there, and
        // a failed load-more turns hasMore off.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                doHttp(RetrofitUtils.createApi(Order.class).orderList(UserManger.getM_id(),(page+1) + "",type+""), 1);
            }
        });
        // The adapter keeps this list instance, so later code clears and fills it rather than
        // replacing it.
        list = new ArrayList<>();
        adapter = new OrderAdapter(getContext(), list, R.layout.mine_order_item, this);
        listview.setAdapter(adapter);
        // The ListView shows llEmpty whenever the adapter has no rows, including after a failed
        // refresh clears the list.
        listview.setEmptyView(llEmpty);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Opens the details screen keyed only by the order id of the tapped row.
                bundle.putString("order_id", ((OrderInfo) adapter.getItem(position)).getOrder_id());
                startActivity(OrderDetailsAty.class, bundle);
            }
        });
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
       // Reloads page 1 each time the fragment becomes visible, but only for a logged-in user;
       // unlike requestData it shows no loading dialog.
       if(UserManger.isLogin()){
           doHttp(RetrofitUtils.createApi(Order.class).orderList(UserManger.getM_id(),"1",type+""), 0);
       }
    }

    @Override
    public void requestData() {
       // Skipped entirely when nobody is logged in, so no request is sent and no dialog is shown.
       if(UserManger.isLogin()){
           showLoadingContentDialog();
           doHttp(RetrofitUtils.createApi(Order.class).orderList(UserManger.getM_id(), "1",type + ""), 0);
       }
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    /**
     * Row the adapter last reported; every adapter callback overwrites it.
     */
    private OrderInfo item;

    @Override
    public void adapterInfotoActiity(Object data, int what) {
        item = (OrderInfo) data;
        // Adapter codes differ from request codes: 0 opens payment with the order_sn, order_id and
        // price extras that PayOrderAty reads, 1 sends cancel as request 2, 2 sends confirm as
        // request 3, and 3 opens the rating screen with the order id. Any other code does nothing.
        switch (what) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("order_sn",item.getOrder_sn());
                bundle.putString("order_id",item.getOrder_id());
                bundle.putString("price", item.getOrder_price());
                startActivity(PayOrderAty.class,bundle);
                //立即付款
                break;
            case 1:
                //取消订单
                showLoadingDialog("");
                doHttp(RetrofitUtils.createApi(Order.class).cancelOrder(item.getOrder_id()), 2);
                break;
            case 2:
                showLoadingDialog("");
                doHttp(RetrofitUtils.createApi(Order.class).confirmOrder(item.getOrder_id()), 3);
                //确认订单
                break;
            case 3:
                Bundle bundle1 = new Bundle();
                bundle1.putString("order_id", item.getOrder_id());
                startActivity(OrderPinjiaAty.class,bundle1);
                break;
        }
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // A failed refresh empties the list so stale orders are not left on screen; the toast flag
        // is off only while the base onFailure runs and is restored right after.
        if (what == 0) {
            isShowToast = false;
            ptrFrame.refreshComplete();
            list.clear();
            adapter.notifyDataSetChanged();
        } else if (what == 1) {
            // Marks that there is no more data, so automatic loading stops until a successful
            // refresh or page load sets hasMore back to true.
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
        super.onFailure(result, call, response, what);
        isShowToast = true;

    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        isShowToast = true;
        if (what == 0) {
            // Replaces rather than appends, and resets page so the next load-more asks for page 2.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, OrderInfo.class));
            adapter.notifyDataSetChanged();
            ptrFrame.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(false, true);
            page = 1;
        } else if (what == 1) {
            // Appends; hasMore is set back to true after every successful page, so automatic
            // loading only stops when a request fails.
            list.addAll(AppJsonUtil.getArrayList(result, OrderInfo.class));
            adapter.notifyDataSetChanged();
            ptrFrame.refreshComplete();
            loadMoreListViewContainer.loadMoreFinish(false, true);
            // Only a successful page advances the counter, e.g. page 2 loaded after page 1 gives page=2.
            page++;
        } else if (what == 2) {
            // Cancel and confirm both reload page 1 through onUserVisible, which skips the reload
            // when the user is not logged in.
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            onUserVisible();
        } else if (what == 3) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            onUserVisible();
        }
        super.onSuccess(result, call, response, what);
    }


}
