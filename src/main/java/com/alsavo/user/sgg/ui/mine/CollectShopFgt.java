/*
 * Lists the shops the user follows and lets a row unfollow its shop. The list is requested as
 * request 0 with collection type "1", on first load and again whenever the fragment becomes
 * invisible. A row callback sends request 1, which deletes by the shop's merchant id. onSuccess
 * tells the two replies apart by request id. initData must run first, because it creates the list
 * and the adapter that later replies update.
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
import com.alsavo.user.sgg.adapter.CollectAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.CollectGood;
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
 * 收藏的店铺
 */
public class CollectShopFgt extends BaseFgt implements AdapterCallback {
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

    private CollectAdapter adapter;
    private List<CollectGood> list;
    /**
     * Holds the shop row awaiting deletion. adapterInfotoActiity sets it, and the request-1 branch
     * of onSuccess removes it from the list.
     */
    private CollectGood item;

    @Override
    public int getLayoutId() {
        return R.layout.listview_layout;
    }

    @Override
    public void initData() {
        ptrFrame.setPullToRefresh(false);
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(false);
        // Paging is switched off. Both flags false mark a non-empty result with no further page,
        // so one request brings all followed shops.
        loadMoreListViewContainer.loadMoreFinish(false, false);

        tvEmpty.setText("您还没有关注任何商家~");
        list = new ArrayList<>();
        adapter = new CollectAdapter(getContext(), list, R.layout.mine_colloect_item, this);
        listview.setAdapter(adapter);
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
        doHttp(RetrofitUtils.createApi(Collection.class).collectionList(UserManger.getM_id(), "1"), 0);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Reloads silently, with no loading dialog. The reply refills the list through request 0.
        doHttp(RetrofitUtils.createApi(Collection.class).collectionList(UserManger.getM_id(), "1"), 0);
    }

    @Override
    public void adapterstartActivity(Class<?> className, Bundle options) {

    }

    @Override
    public void adapterstartActivityForResult(Class<?> className, Bundle options, int requestcode) {

    }

    @Override
    public void adapterInfotoActiity(Object data, int what) {
        item = (CollectGood) data;
        showLoadingDialog("");
        // The delete is keyed by merchant id and type "1", the same type used to fetch this list.
        doHttp(RetrofitUtils.createApi(Collection.class).deleteCollection(UserManger.getM_id(), item.getMerchant_id(), "1"), 1);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // During a failed list load, the base handler runs with the flag false. The flag then
        // stays true for any later failure.
        if (what == 0) {
            isShowToast = false;
        }
        super.onFailure(result, call, response, what);
        isShowToast = true;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // The rows are replaced on each reload, so a reply of zero items shows the empty view
            // with the followed-shops text.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, CollectGood.class));
            adapter.notifyDataSetChanged();
        } else if (what == 1) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // The row leaves the list only once the server confirms the delete.
            list.remove(item);
            adapter.notifyDataSetChanged();
        }
        super.onSuccess(result, call, response, what);
    }
}
