/*
 * Lists the member's balance income and expense records, with pull-to-refresh and a load-more
 * footer that loads only on tap. Every fetch calls balancePayments for the current member. The
 * first load (setIsInitRequestData returns true) and pull-to-refresh use request code 0, and
 * load-more uses 1. onSuccess replaces the shared list, notifies the adapter and ends the matching
 * indicator, while onFailure only ends the indicator. initData builds the list and adapter before
 * any response can arrive.
 */
package com.alsavo.user.sgg.ui.mine.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.ShouzhiAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.ShouZhiInfo;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.PtrInitHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ShouzhiMingxiAty extends BaseToolbarAty implements PtrHandler, LoadMoreHandler {


    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    /**
     * Shared with the adapter; responses clear and refill it in place, so the adapter always holds
     * this same list.
     */
    private List<ShouZhiInfo> list;

    private ShouzhiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.shouzhi_mingxi_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("收支明细");

        PtrInitHelper.initPtr(this, ptrFrame);
        // This activity is the handler, so checkCanDoRefresh and onRefreshBegin drive
        // pull-to-refresh.
        ptrFrame.setPtrHandler(this);

        loadMoreListViewContainer.useDefaultFooter();
        // With auto load off, the footer loads only when tapped.
        loadMoreListViewContainer.setAutoLoadMore(false);
        // Starts the footer as not empty and with nothing more to load.
        loadMoreListViewContainer.loadMoreFinish(false, false);
        loadMoreListViewContainer.setLoadMoreHandler(this);

        list = new ArrayList<>();
        adapter = new ShouzhiAdapter(this, list, R.layout.shouzhi_mingxi_item);
        listView.setAdapter(adapter);
        // ListView shows llEmpty whenever the adapter has no rows, including after a response with
        // no records.
        listView.setEmptyView(llEmpty);
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        // Only the first load shows this loading dialog; refresh and load-more show progress in
        // the pull header and the footer.
        showLoadingContentDialog();
        doHttp(RetrofitUtils.createApi(Member.class).balancePayments(UserManger.getM_id()), 0);

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks listView rather than the given content view, so a pull starts a refresh only when
        // the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        doHttp(RetrofitUtils.createApi(Member.class).balancePayments(UserManger.getM_id()), 0);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // No page number is sent, so load-more fetches the same records as refresh; they replace
        // the list and the footer then shows no more.
        doHttp(RetrofitUtils.createApi(Member.class).balancePayments(UserManger.getM_id()), 1);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // isShowToast is false only while super.onFailure runs for requests 0 and 1, and it is
            // set back to true afterwards.
            isShowToast = false;
            // Ends the pull header even though the request failed, so the header does not stay
            // open.
            ptrFrame.refreshComplete();
        } else if (what == 1) {
            isShowToast = false;
            loadMoreListViewContainer.setAutoLoadMore(false);
            // The footer returns to its idle state of nothing more to load, the same as after a
            // success.
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
        super.onFailure(result, call, response, what);
        isShowToast = true;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // A refresh replaces the whole list with the response instead of appending to it.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, ShouZhiInfo.class));
            adapter.notifyDataSetChanged();
            ptrFrame.refreshComplete();
        } else {
            // The load-more response replaces the list too, the same as a refresh.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, ShouZhiInfo.class));
            adapter.notifyDataSetChanged();
            loadMoreListViewContainer.setAutoLoadMore(false);
            // Arguments are (empty, hasMore): every record has come, so no more follows.
            loadMoreListViewContainer.loadMoreFinish(false, false);
        }
        // The base handler runs after the list and indicators have been updated.
        super.onSuccess(result, call, response, what);
    }

}
