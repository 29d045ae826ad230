/*
 * Lets the user choose a location, either by typing a place name or by using the device's current
 * position. Typed text runs a Baidu POI search in the city stored in UserManger, and the results
 * arrive in the listener, which shows the list or the dismiss overlay. Picking a result or getting
 * a location fix saves latitude, longitude and city to UserManger, puts an address in the
 * launching intent, returns RESULT_OK and closes. mSearch is created in initData and destroyed in
 * onDestroy. The search panel mLlSearch is opened by tv_search and closed by iv_finish or
 * v_dismiss.
 */
package com.alsavo.user.sgg.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.view.other.ClearEditText;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.DingWeiAdapter;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.MyLocationUtil;
import com.alsavo.user.sgg.util.StatusBarCompat;

/**
 * 城市定位
 */

public class DingWeiAty extends BaseToolbarAty {
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.v_dismiss)
    View mVDismiss;
    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.ll_data)
    LinearLayout mLlData;
    @Bind(R.id.ll_search)
    LinearLayout mLlSearch;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * mSearch lives from initData until onDestroy.
     */
    private PoiSearch mSearch;
    /**
     * mAdapter is created on the first non-empty result and then reused by replacing its contents.
     */
    private DingWeiAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.index_dingwei_aty;
    }

    @Override
    public void initData() {
        StatusBarCompat.compat(this, Color.parseColor("#ffffff"));
        mSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A null result, a null list or an empty list all show the dismiss overlay, hide
                // the list and clear any old rows.
                if (result == null || result.getAllPoi() == null || result.getAllPoi().size() <= 0) {
                    mVDismiss.setVisibility(View.VISIBLE);
                    mLlData.setVisibility(View.GONE);
                    if (mAdapter != null) {
                        mAdapter.removeAll();
                    }
                } else {
                    mVDismiss.setVisibility(View.GONE);
                    mLlData.setVisibility(View.VISIBLE);
                    // The first hit list creates the adapter; later ones remove everything and add
                    // the new list.
                    if (mAdapter == null) {
                        mAdapter = new DingWeiAdapter(DingWeiAty.this, result.getAllPoi(), R.layout.index_dingwei_item);
                        mLvData.setAdapter(mAdapter);
                    } else {
                        mAdapter.removeAll();
                        mAdapter.addAll(result.getAllPoi());
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mSearch.setOnGetPoiSearchResultListener(poiListener);
        mToolbar.setTitle("城市定位");
        // The empty panel appears whenever the list's adapter has no rows.
        mLvData.setEmptyView(mLlEmpty);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke with text enables commit and searches at once; clearing the field
                // disables commit but leaves the last results in place.
                if (s.toString().length() > 0) {
                    mTvCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_orange_round_bg));
                    mTvCommit.setEnabled(true);
                    searchAddress(s.toString());
                } else {
                    mTvCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_gray_solid_round_bg));
                    mTvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
                // Results with no coordinates and line-type results get the same toast and nothing
                // is saved.
                if(poiInfo.location==null){
                    showToast("该地址没坐标信息，请选择其他地址");
                }else if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    showToast("该地址没坐标信息，请选择其他地址");
                } else {
                    // Coordinates are saved as strings built by concatenating the doubles.
                    UserManger.setBaiDuLat("" + poiInfo.location.latitude);
                    UserManger.setBaiDuLon("" + poiInfo.location.longitude);
                    // The launching intent is reused as the result intent, so the caller gets back
                    // its own extras plus "address".
                    Intent intent = getIntent();
                    // An empty address falls back to the place name.
                    if(poiInfo.address.equals("")){
                        intent.putExtra("address", poiInfo.name);
                    }else {
                        intent.putExtra("address", poiInfo.address);
                    }
                    UserManger.setBaiDuCity(poiInfo.city);
                    setResult(Activity.RESULT_OK, intent);
                    // The keyboard is hidden before closing; a null focus throws, and the
                    // exception is caught so finish still runs.
                    try {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        });
    }

    private void searchAddress(String address) {
        // All spaces are stripped; the text is searched in the current city; page 0 is the first page.
        address = address.replaceAll(" ", "");
        mSearch.searchInCity(new PoiCitySearchOption().city(UserManger.getBaiDuCity()).keyword(address).pageNum(0));
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if initData never created the search.
        if (mSearch != null) {
            mSearch.destroy();
        }
    }


    @Override
    @OnClick({R.id.tv_commit, R.id.iv_finish, R.id.tv_search, R.id.ll_dingwei, R.id.v_dismiss})
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.tv_commit:
                // Commit searches the current text again, the same way typing does.
                searchAddress(mEtSearch.getText().toString());
                break;
            case R.id.iv_finish:
                mLlSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                mLlSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_dingwei://点击定位
                showLoadingDialog("正在定位");
                new MyLocationUtil(DingWeiAty.this, new MyLocationUtil.MyLocationListener() {
                    @Override
                    public void sussessLocation(double lat, double lon, BDLocation location) {
                        // A fix is accepted only with a positive latitude and a known city;
                        // otherwise the loading dialog closes and the screen stays.
                        dismissLoadingDialog();
                        // The street from the fix is returned as the address.
                        if (lat > 0 && location.getCity() != null) {
                            UserManger.setBaiDuLat(lat + "");
                            UserManger.setBaiDuLon(lon + "");
                            UserManger.setBaiDuCity(location.getCity());
                            Intent intent = getIntent();
                            intent.putExtra("address", location.getStreet());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void error() {
                        // The dialog closes and the screen stays open so the user can tap to
                        // locate again.
                        dismissLoadingDialog();
                        showToast("定位失败,请点击重试");
                    }
                }, 10);
                break;
            case R.id.v_dismiss:
                // Tapping the overlay closes the search panel, the same as iv_finish.
                mLlSearch.setVisibility(View.GONE);
                break;
        }

    }
}
