/*
 * Shows the member's delivery addresses in a swipe list whose rows reveal edit and delete buttons.
 * onResume reloads the list with tag 0 each time the screen returns, so changes made in
 * AddaddressAty show up. Delete asks for confirmation and sends a tag 1 request; on success the
 * row is removed locally. When the screen was opened with extras, tapping a row returns that
 * address as the result, and a successful delete posts an AddressEvent carrying the removed id.
 */
package com.alsavo.user.sgg.ui.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.DensityUtils;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.AddressAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.AddressInfo;
import com.alsavo.user.sgg.event.AddressEvent;
import com.alsavo.user.sgg.http.Address;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收货地址列表
 */
public class AddressListAty extends BaseToolbarAty implements SwipeMenuListView.OnMenuItemClickListener{
    @Bind(R.id.listview)
    SwipeMenuListView listview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.fbtn_add_address)
    TextView fbtnAddAddress;
    /**
     * The adapter holds this same list, so the code clears and refills it in place and then
     * notifies the adapter.
     */
    private List<AddressInfo> list;
    private AddressAdapter adapter;
    /**
     * The address whose delete request is pending; set in the confirm callback and read in the tag
     * 1 branch of onSuccess.
     */
    private AddressInfo info;
    @Override
    public int getLayoutId() {
        return R.layout.address_list_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("收货地址");

        this.initListMenu();
        tvEmpty.setText("暂无收货地址");
        list = new ArrayList<>();
        adapter = new AddressAdapter(this, list, R.layout.address_item);
        listview.setAdapter(adapter);
        // The list shows llEmpty whenever the adapter has no rows.
        listview.setEmptyView(llEmpty);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras mark picker mode; without extras a row tap does nothing.
                if (getIntent().getExtras()!=null)
                {
                    AddressInfo info = (AddressInfo) parent.getItemAtPosition(position);
                    // Reuses the launching intent to carry the chosen address back in the result.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info",info);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    private void initListMenu() {
        // Items are added edit first, then delete, so the edit button gets index 0 and the delete
        // button gets index 1, and onMenuItemClick relies on that order.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem createItem = new SwipeMenuItem(
                        AddressListAty.this);
                // set item background
                createItem.setBackground(new ColorDrawable(getResources()
                        .getColor(R.color.toolbar_bg)));

                // set item width
                createItem.setWidth(DensityUtils.dp2px(AddressListAty.this, 80));
                // set item icon
                createItem.setIcon(R.drawable.bianji);
                createItem.setTitle("编辑");
                // add to menu
                menu.addMenuItem(createItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AddressListAty.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources()
                        .getColor(R.color.text_gray)));
                // set item width
                deleteItem.setWidth(DensityUtils.dp2px(AddressListAty.this, 80));
                // set item icon
                deleteItem.setIcon(R.drawable.fabu_delete);
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // set creator
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so the list is refreshed after an add or
        // edit.
        doHttp(RetrofitUtils.createApi(Address.class).addressList(UserManger.getM_id()),0);
    }

    @Override
    public void requestData() {
        // Only the loading view is shown here; the list request itself is sent in onResume.
        showLoadingContentDialog();
    }
    @Override
    @OnClick(R.id.fbtn_add_address)
    public void btnClick(View v)
    {
        super.btnClick(v);
        switch (v.getId())
        {
            case R.id.fbtn_add_address:
                // No bundle is passed, so AddaddressAty opens in add mode.
                startActivity(AddaddressAty.class,null);
                break;
        }
    }
    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // swipe menu item click listener

        if (index==1)
        {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setMDTitle("提示");
            dialog.setMDMessage("确定要删除该地址");
            dialog.setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                @Override
                public void dialogBtnOnClick() {
                    // The row is read when the user confirms, using the position captured when the
                    // menu was tapped.
                    info = adapter.getItem(position);
                    showLoadingDialog(null);
                    doHttp(RetrofitUtils.createApi(Address.class).deleteAddress(info.getAddress_id())
                            ,1

                    );
                }
            });
            dialog.show();
        }else {
            Bundle bundle = new Bundle();
            AddressInfo info = adapter.getItem(position);
            bundle.putSerializable("info",info);
            // Type "1" makes AddaddressAty open in edit mode and prefill the fields from the
            // address in the bundle.
            bundle.putString("type","1");
            startActivity(AddaddressAty.class,bundle);
        }
        // Returning false lets the swipe list close the open menu after the click.
        return false;
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // For the list load only, isShowToast is turned off so the base failure handler shows no
        // toast; it is set back to true afterwards for every tag.
        if (what==0)
            isShowToast=false;
        super.onFailure(result, call, response, what);
        isShowToast=true;
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        if (what == 0) {
            // The whole list is replaced with the parsed response, so rows deleted elsewhere do
            // not remain.
            this.list.clear();
            this.list.addAll(AppJsonUtil.getArrayList(result, AddressInfo.class));
            adapter.notifyDataSetChanged();

        }else if (what==1)
        {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // The deleted row is removed from the adapter directly instead of reloading the list.
            adapter.removeInfo(info);
            if (getIntent().getExtras()!=null)
            {
                // Posted on the default EventBus only when the screen was opened with extras,
                // carrying the id of the address just removed.
                EventBus.getDefault().post(new AddressEvent(info.getAddress_id()));
            }
        }
        // The base onSuccess runs after the tag handling, for all tags.
        super.onSuccess(result, call, response, what);
    }
}
