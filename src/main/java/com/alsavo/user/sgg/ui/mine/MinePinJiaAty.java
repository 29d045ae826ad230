/*
 * Shows the signed-in member's comment list in a paged ListView with load-more. requestData
 * fetches page 1 with request code 1, which creates or refills the adapter and switches between
 * the list and the empty view. Reaching the end of the list calls the load-more handler, which
 * fetches the current page with request code 2 and appends the result. The callbacks share two
 * fields: page holds the next page to fetch, and isLoadMoreFinish stays false while a code-2
 * request is pending, so only one such request runs at a time.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.MinePinJiaAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.PinJiaInfo;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MinePinJiaAty extends BaseToolbarAty {

    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * The next page to request for load-more. It becomes 2 after a non-empty first page and goes
     * up by one after each non-empty appended page, so after pages 1 and 2 have loaded it is 3.
     */
    private int page = 1;
    private MinePinJiaAdapter adapter;
    /**
     * True while no load-more request is pending. onLoadMore clears it, and the code-2 paths of
     * onSuccess and onFailure set it back, as does onError for any request code.
     */
    private boolean isLoadMoreFinish = true;

    @Override
    public int getLayoutId() {
        return R.layout.mine_pinjia_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("我的评价");
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(true);
        // The footer starts as not empty with more to load (loadMoreFinish(false, true)), so
        // scrolling to the end can trigger onLoadMore.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // A trigger that arrives while the previous page is still loading is skipped, so
                // the same page is not requested twice.
                if (isLoadMoreFinish) {
                    isLoadMoreFinish = false;
                    doHttp(RetrofitUtils.createApi(Member.class).commentList(UserManger.getM_id(), page + ""), 2);
                }
            }
        });
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        isShowToast = false;
        // Always asks for page "1" regardless of page, so a reload starts the list over.
        doHttp(RetrofitUtils.createApi(Member.class).commentList(UserManger.getM_id(), "1"), 1);
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                List<PinJiaInfo> list = AppJsonUtil.getArrayList(result, "comment_list", PinJiaInfo.class);
                // The adapter is built once, from the first result. Later code-1 results replace
                // its contents instead of creating a new adapter.
                if (adapter == null) {
                    adapter = new MinePinJiaAdapter(this, list, R.layout.index_business_pinjia_item);
                    mLvData.setAdapter(adapter);
                } else {
                    adapter.removeAll();
                    adapter.addAll(list);
                }
                if (list.size() > 0) {
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    loadMoreListViewContainer.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    // Only a non-empty first page makes page 2 the next one; an empty result shows
                    // the empty view and turns load-more off.
                    page = 2;
                } else {
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                    loadMoreListViewContainer.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                List<PinJiaInfo> infoList = AppJsonUtil.getArrayList(result, "comment_list", PinJiaInfo.class);
                // An empty page marks the end. hasMore becomes false, which stops auto-loading,
                // and page is left unchanged.
                if (infoList.size() > 0) {
                    loadMoreListViewContainer.loadMoreFinish(false, true);
                    adapter.addAll(infoList);
                    page++;
                } else {
                    loadMoreListViewContainer.loadMoreFinish(false, false);
                }
                // Set back in both branches so the next scroll can request again.
                isLoadMoreFinish = true;
                break;
        }
        super.onSuccess(result, call, response, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // A failed first load is handled like an empty one: load-more is turned off and
                // the empty view is shown.
                loadMoreListViewContainer.loadMoreFinish(false, false);
                loadMoreListViewContainer.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                break;
            case 2:
                // A failed page request also ends load-more by setting hasMore to false, then
                // releases the guard.
                loadMoreListViewContainer.loadMoreFinish(false, false);
                isLoadMoreFinish = true;
                break;
        }
        super.onFailure(result, call, response, what);
    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        // On a transport error the footer keeps hasMore true, unlike onFailure, so scrolling again
        // retries. This runs for either request code.
        loadMoreListViewContainer.loadMoreFinish(false, true);
        isLoadMoreFinish = true;
        super.onError(call, t, what);
    }
}
