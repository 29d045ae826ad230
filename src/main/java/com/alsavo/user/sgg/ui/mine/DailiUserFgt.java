/*
 * Shows a list of DailiUserInfo records fetched for the current member, in one of two modes picked
 * by the "type" argument. requestData sends request 0. onSuccess refills the list shared with the
 * adapter built in initData, and onFailure handles request 0 with isShowToast cleared.
 * Pull-to-refresh and load-more callbacks are routed to this class.
 */
package com.alsavo.user.sgg.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.DailiAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.DailiUserInfo;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;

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

public class DailiUserFgt extends BaseFgt implements PtrHandler, LoadMoreHandler {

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
    private DailiAdapter adapter;
    private List<DailiUserInfo> list;
    private int type;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments must be set by the host. A missing "type" key reads as 0. The field is
        // assigned before the superclass call, so any work that call starts already sees it.
        type = getArguments().getInt("type");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_layout;
    }

    @Override
    public void initData() {
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setAutoLoadMore(false);
        // Finishes load-more with hasMore false, so the footer starts out with nothing further to
        // load.
        loadMoreListViewContainer.loadMoreFinish(false, false);
        loadMoreListViewContainer.setLoadMoreHandler(this);
        list = new ArrayList<>();
        adapter = new DailiAdapter(getContext(), list, R.layout.daili_yaoqing_item);
        listview.setEmptyView(llEmpty);
        listview.setAdapter(adapter);
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        showLoadingContentDialog();
        // Example: type 1 sends "1" as the second agentList argument. Type 2, or 0 from a missing
        // key, sends an empty string.
        if (type == 1) {
            doHttp(RetrofitUtils.createApi(Member.class).agentList(UserManger.getM_id(), "1"), 0);
        } else {
            doHttp(RetrofitUtils.createApi(Member.class).agentList(UserManger.getM_id(), ""), 0);
        }

    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // Only for request 0 is the flag cleared while the superclass handles the failure. It
            // is then set back to true for every request.
            isShowToast = false;
        }
        super.onFailure(result, call, response, what);
        isShowToast = true;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // The list is cleared and refilled in place rather than reassigned, keeping the
            // instance that initData passed to the adapter.
            list.clear();
            list.addAll(AppJsonUtil.getArrayList(result, DailiUserInfo.class));
            adapter.notifyDataSetChanged();
        }
        super.onSuccess(result, call, response, what);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the ListView itself, not the content argument, so pull-down is allowed only when
        // the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }
}
