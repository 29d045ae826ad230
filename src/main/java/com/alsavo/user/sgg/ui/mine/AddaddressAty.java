/*
 * Form for adding or editing a delivery address. initData reads the launch extras: type "1" with a
 * serialized AddressInfo means edit, and the fields are prefilled from it; any other type means
 * add. Save sends either a modify or an add request, both with tag 1. onSuccess shows the server's
 * message and closes the screen.
 */
package com.alsavo.user.sgg.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.AddressInfo;
import com.alsavo.user.sgg.http.Address;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import info.hoang8f.widget.FButton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddaddressAty extends BaseToolbarAty{

    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.cbox_defult)
    CheckBox cboxDefult;
    @Bind(R.id.fbtn_save)
    FButton fbtnSave;
    private AddressInfo info;
    /**
     * Starts as "" so the type checks choose add mode when the activity is opened without extras.
     */
    private String type="";
    @Override
    public int getLayoutId() {
        return R.layout.add_address_aty;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type=bundle.getString("type");
            info = (AddressInfo) bundle.getSerializable("info");
            // Prefill runs whenever extras are present and reads the AddressInfo under the key
            // "info".
            initViewData();
        }


        if (type.equals("1")){
            mToolbar.setTitle("编辑收货地址");
        }else {
            mToolbar.setTitle("添加收货地址");
        }

    }

    private void initViewData() {
        editName.setText(info.getConsignee());
        editPhone.setText(info.getMobile());
        editAddress.setText(info.getAddress());
        // Only the value "1" checks the box; any other value leaves it unchecked.
        if (info.getIs_default().equals("1"))
        {
            cboxDefult.setChecked(true);
        }else {
            cboxDefult.setChecked(false);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    @OnClick(R.id.fbtn_save)
    public void btnClick(View v)
    {
        super.btnClick(v);
        switch (v.getId())
        {
            case R.id.fbtn_save:
                // The three fields are sent as typed, with no trimming or checks here.
                String name = editName.getText().toString();
                String mobile = editPhone.getText().toString();
                String address = editAddress.getText().toString();
                String is_default;
                // The checkbox maps to the same "1"/"0" strings that initViewData reads back.
                if (cboxDefult.isChecked())
                {
                    is_default="1";
                }else {
                    is_default="0";
                }
                // Edit mode also sends the address_id of the prefilled address so the server
                // updates that record; both branches send the current member id from UserManger.
                if (type.equals("1"))
                {
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(Address.class).modifyAddress(
                            info.getAddress_id(),UserManger.getM_id(),name,mobile,address,is_default),1
                    );
                }else {
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(Address.class).addAddress(
                            UserManger.getM_id(),name,mobile,address,is_default),1
                    );
                }

                break;
        }
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // Tags 0 and 1 both show the server's message and close the screen; this screen sends only
        // tag 1.
        if (what==0||what==1)
        {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            finish();
        }
        super.onSuccess(result, call, response, what);
    }
}
