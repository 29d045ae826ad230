/*
 * Lists a merchant's comments page by page, with pull to refresh and automatic load more. Requests
 * with what 1 (initial load and refresh) fetch page "1" and replace the list; requests with what 2
 * fetch the page held in page and append to the list. page names the next page to fetch and rises
 * by one after each non-empty answer. isLoadMoreFinish lets one load-more request run at a time
 * and is reset by every outcome of such a request. requestData reads the merchant_id that initData
 * stores from the host activity's intent extras.
 */
package com.alsavo.user.sgg.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.PinJiaAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.PinJiaInfo;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.PtrInitHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家评价
 */
public class BusinessPinJiaFgt extends BaseFgt {

    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    
    private String merchant_id;
    private PinJiaAdapter adapter;

    /**
     * Next page to request. Example: page 1 loads and success sets this to 2, so the first load
     * more asks for "2", and a non-empty answer then makes it 3.
     */
    private int page = 1;
    /**
     * true while no load-more request is in flight.
     */
    private boolean isLoadMoreFinish = true;

    @Override
    public int getLayoutId() {
        return R.layout.index_business_pinjia_layout;
    }

    @Override
    public void initData() {
        merchant_id = getActivity().getIntent().getExtras().getString("merchant_id");

        PtrInitHelper.initPtr(getActivity(), ptrFrame);

        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh resets to page 1 and reopens load more, since an earlier empty page
                // may have closed it. The success handler then sets page to 2.
                page = 1;
                loadMoreListViewContainer.loadMoreFinish(false, true);
                doHttp(RetrofitUtils.createApi(Merchant.class).merchantCommentList(merchant_id, UserManger.getM_id(), "1"), 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull to refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLvData, header);
            }
        });

        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(true);
        // Marks the container as having more to load before any data arrives, so automatic load
        // more can trigger.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Ignores load-more triggers while a request is still running, so the same page is
                // not fetched twice.
                if (isLoadMoreFinish) {
                    isLoadMoreFinish = false;
                    doHttp(RetrofitUtils.createApi(Merchant.class).merchantCommentList(merchant_id, UserManger.getM_id(), page + ""), 2);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoadingContentDialog();
        isShowToast = false;
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        // Loads the first page with what 1. Success then raises page from its initial 1 to 2.
        doHttp(RetrofitUtils.createApi(Merchant.class).merchantCommentList(merchant_id, UserManger.getM_id(), "1"), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                List<PinJiaInfo> pinJiaInfoList = AppJsonUtil.getArrayList(result, "comment_list", PinJiaInfo.class);
                // The refresh header is closed on every first-page answer, including the initial
                // load, where no pull took place.
                ptrFrame.refreshComplete();
                // The adapter is created on the first answer and reused after that, with its
                // contents replaced, so a refresh does not stack duplicate rows.
                if (adapter == null){
                    adapter = new PinJiaAdapter(getActivity(), pinJiaInfoList, R.layout.index_business_pinjia_item);
                    mLvData.setAdapter(adapter);
                }else {
                    adapter.removeAll();
                    adapter.addAll(pinJiaInfoList);
                }
                // A non-empty answer advances page; an empty first page shows the empty view and stops
                // load more.
                if(pinJiaInfoList.size() > 0){
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    loadMoreListViewContainer.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    page++;
                }else {
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                    loadMoreListViewContainer.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                List<PinJiaInfo> infoList = AppJsonUtil.getArrayList(result, "comment_list", PinJiaInfo.class);
                // An empty answer means no more comments, so load more stops and page stays.
                if (infoList.size() > 0) {
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    // Appending needs the adapter created by an earlier first-page answer.
                    adapter.addAll(infoList);
                    page++;
                } else {
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                }
                isLoadMoreFinish = true;
                break;
        }
        super.onSuccess(result, call, response, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // A failed first page closes the refresh, stops load more and shows the empty
                // view, the same as an empty answer.
                ptrFrame.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, false);
                loadMoreListViewContainer.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                break;

            case 2:
                // A failed later page stops load more and clears the in-flight flag. page is
                // unchanged, so the same page is requested next time.
                loadMoreListViewContainer.loadMoreFinish(false, false);
                isLoadMoreFinish = true;
                break;
        }
        super.onFailure(result, call, response, what);
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {

        // On a transport error, for any request, the refresh header closes, load more reopens and
        // the flag clears. The next scroll to the end can then retry the same page, since page did
        // not change.
        ptrFrame.refreshComplete();
        loadMoreListViewContainer.loadMoreFinish(false, true);
        isLoadMoreFinish = true;
        super.onError(call, t, what);
    }
}
