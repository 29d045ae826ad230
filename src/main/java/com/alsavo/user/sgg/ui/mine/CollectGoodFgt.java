/*
 * Lists the user's collected goods on one page and lets a row remove its entry. The list is loaded
 * as request 0 with collection type "2", both on first load and each time the fragment becomes
 * invisible. A row's adapter callback sends request 1, a delete. onSuccess routes each reply by
 * request id, and the list, adapter and pending item fields connect these steps. initData has to
 * run before any request, because it creates the list and the adapter.
 */
package com.alsavo.user.sgg.ui.mine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.CollectGoodAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodDetailInfo;
import com.alsavo.user.sgg.http.Collection;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收藏的商品
 */
public class CollectGoodFgt extends BaseFgt implements AdapterCallback {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    private CollectGoodAdapter adapter;
    private List<GoodDetailInfo> list;
    /**
     * Holds the row whose delete was sent last. It is set in adapterInfotoActiity and read when
     * request 1 succeeds.
     */
    private GoodDetailInfo item;

    @Override
    public int getLayoutId() {
        return R.layout.listview_layout;
    }

    @Override
    public void initData() {
        ptrFrame.setPullToRefresh(false);
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(false);
        // With both flags false the footer reports a non-empty result and no further page, and
        // auto load is off, so the single request supplies the whole list.
        loadMoreListViewContainer.loadMoreFinish(false, false);

        tvEmpty.setText("您还没有收藏任何商品~");
        // The list is created once and handed to the adapter. Later replies refill this same list
        // in place and then notify the adapter.
        list = new ArrayList<>();
        adapter = new CollectGoodAdapter(getContext(), list, R.layout.mine_colloect_good_item, this);
        listview.setAdapter(adapter);
        // When the adapter has no rows, the ListView shows llEmpty with the text set above.
        listview.setEmptyView(llEmpty);
        isShowToast = false;
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Collection.class).collectionList(UserManger.getM_id(), "2"), 0);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Sends the same request as requestData but without the loading dialog. The reply goes
        // through the request-0 branch of onSuccess.
        doHttp(RetrofitUtils.createApi(Collection.class).collectionList(UserManger.getM_id(), "2"), 0);
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    @Override
    public void adapterInfotoActiity(Object data, int what) {
        item = (GoodDetailInfo) data;
        showLoadingDialog("");
        // The goods id is sent together with type "2", as the goods page adds it; request id 1 marks a delete.
        doHttp(RetrofitUtils.createApi(Collection.class).deleteCollection(UserManger.getM_id(), item.getGoods_id(), "2"), 1);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The flag is false only while the base handler deals with a failed list load. It is then
        // set true, so a later delete failure reaches the base handler with it true.
        if (what == 0) {
            isShowToast = false;
        }
        super.onFailure(result, call, response, what);
        isShowToast = true;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // Clearing before addAll means each reload replaces the rows. If the reply holds no
            // items, the list stays empty and the empty view appears.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, GoodDetailInfo.class));
            adapter.notifyDataSetChanged();
        } else if (what == 1) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // The row is removed only after the server confirms, so a failed delete leaves it on
            // screen.
            list.remove(item);
            adapter.notifyDataSetChanged();
        }
        super.onSuccess(result, call, response, what);
    }
}
