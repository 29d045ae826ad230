/*
 * Searches merchants by keyword near the user's position and keeps a newest-first history of past
 * keywords. initData wires the views and calls initSearch, which parses the stored history JSON
 * into list and shows it in the history panel. A search, whether typed or picked from the panel,
 * reorders list, writes it back as JSON under "history" and sends merchantSearch with tag 1;
 * onSuccess then fills the result list from merchant_list, and tapping a result opens
 * BusinessTabAty for that merchant. list, mSearchAdapter and the stored string are shared by every
 * handler, and the panel's item and clear listeners are attached only when the adapter is first
 * created.
 */
package com.alsavo.user.sgg.ui.index;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.util.SPUtils;
import com.orhanobut.logger.Logger;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.GoodInfoAdapter;
import com.alsavo.user.sgg.adapter.SearchAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodInfo;
import com.alsavo.user.sgg.domain.SearchInfo;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class IndexSearchAty extends BaseAty {
    @Bind(R.id.lv_data)
    ListView mLvData;

    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    @Bind(R.id.iv_finish)
    ImageView mIvFinish;

    @Bind(R.id.iv_search)
    ImageView mIvSearch;

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Bind(R.id.lv_hository)
    ListView mLvHository;

    @Bind(R.id.tv_clear)
    TextView mTvClear;


    @Bind(R.id.ll_search_hository)
    LinearLayout mLlSearchHository;



    /**
     * Adapter for the search results. It is created on the first reply, and on each later reply it
     * is emptied and refilled.
     */
    private GoodInfoAdapter infoAdapter;
    private SPUtils spUtils;
    /**
     * Holds the last keyword typed into the search box. History taps use a local key instead and
     * leave this field unchanged.
     */
    private String key;
    /**
     * In-memory history, newest first. It stays null until the first saved search or a non-empty
     * stored history is loaded, and each initSearch that finds stored data replaces it with a
     * freshly parsed list.
     */
    private List<SearchInfo> list;
    /**
     * History adapter, created at most once and later handed new lists through setDatas.
     */
    private SearchAdapter mSearchAdapter;

    @Override
    public int getLayoutId() {
       return R.layout.index_search_layout;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils("history");

        // Because history is loaded at start, a screen opened with saved keywords shows the panel
        // straight away.
        initSearch();

        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row item is the GoodInfo shown at that position, and its merchant id and
                // shop name go to BusinessTabAty in a bundle.
                GoodInfo goodInfo = (GoodInfo) parent.getItemAtPosition(position);
                Bundle bundle=new Bundle();
                bundle.putString("merchant_id",goodInfo.getMerchant_id());
                bundle.putString("shop_name",goodInfo.getShop_name());
                startActivity(BusinessTabAty.class,bundle);
            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing. If no view has focus, getCurrentFocus
                // returns null and the resulting exception is caught, so the screen still closes.
                try{
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }catch (Exception e){
                    e.printStackTrace();
                }

                IndexSearchAty.this.finish();
            }
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty box is rejected; text made only of spaces is searched and
                // saved as a key.
                if (mEtSearch.getText().toString().equals("")){
                    showToast("请输入关键字");
                    mEtSearch.requestFocus();
                }else {
                    key = mEtSearch.getText().toString();

                    if (list == null) {
                        list = new ArrayList<SearchInfo>();
                    } else {
                        // An older entry with the same key is removed before the key is added
                        // again at the top. For example, [b, a] searched with a becomes [a, b].
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getKey().equals(key)) {
                                list.remove(i);

                            }

                        }
                    }

                    // The list is kept newest-first, as shown and as saved, so the new key goes
                    // to the top.
                    SearchInfo searchInfo = new SearchInfo(key);
                    list.add(0, searchInfo);
                    // The cap is checked only when the list reaches exactly 7, removing the entry
                    // at index 6, which is the oldest.
                    if (list.size() == 7) {
                        list.remove(6);

                    }
                    // The whole list is saved as one JSON array string, which initSearch rebuilds.
                    // For example, six saved keys plus a new one reach seven, the oldest is cut,
                    // and six are written.
                    spUtils.put("history", JSON.toJSONString(list));

                    // On a first search with no stored history, the adapter is created and the
                    // panel's listeners are attached here, just as initSearch does when history
                    // exists.
                    if (mSearchAdapter == null) {
                        mSearchAdapter = new SearchAdapter(IndexSearchAty.this, list, R.layout.index_search_item);

                        mLvHository.setAdapter(mSearchAdapter);

                        mLvHository.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking a past key hides the panel, copies the key into the box
                                // and runs the same search as the search button.
                                mLlSearchHository.setVisibility(View.GONE);
                                SearchInfo s = (SearchInfo) parent.getItemAtPosition(position);
                                String key = s.getKey();
                                mEtSearch.setText(key);
                                // The position is an index into the displayed list, and the tapped
                                // key is moved to the top before saving.
                                list.remove(position);

                                SearchInfo searchInfo = new SearchInfo(key);
                                list.add(0, searchInfo);
                                spUtils.put("history", JSON.toJSONString(list));
                                showLoadingDialog(null);
                                // This request uses the tapped key, not the key field, which keeps
                                // the last typed keyword.
                                doHttp(RetrofitUtils.createApi(Merchant.class).merchantSearch(UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), key), 1);

                            }
                        });

                        mTvClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Clearing deletes the stored string and the in-memory list that
                                // the adapter shows.
                                spUtils.remove("history");
                                list.clear();
                                mSearchAdapter.notifyDataSetChanged();
                                mLlSearchHository.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // The adapter already exists, so it is given the current list, which after
                        // an initSearch may be a different object from the one it was built with.
                        mSearchAdapter.setDatas(list);
                    }


                    // Every typed search is sent with the user's longitude, latitude and tag 1,
                    // the tag that onSuccess matches.
                    showLoadingDialog(null);
                    doHttp(RetrofitUtils.createApi(Merchant.class).merchantSearch(UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), key), 1);

                }

            }
        });


        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box reloads history from storage, so the panel reappears after a
                // search hid it, unless the history was cleared.
                initSearch();

            }
        });



    }

    /**
     * Builds the history panel from storage: hidden when nothing is stored, otherwise parsed
     * (stored newest-first) and shown.
     */
    private void initSearch() {
        // The stored value is either a JSON array string or the default empty string, which is
        // returned when nothing was saved or after clearing removed the key.
        String history = (String) spUtils.get("history", "");
        if (history.equals("")) {
            mLlSearchHository.setVisibility(View.GONE);
        } else {
            mLlSearchHository.setVisibility(View.VISIBLE);
            // The previous list is emptied before the parsed one replaces it. An existing adapter
            // is switched to the new list by setDatas below.
            if (list!=null){
                list.clear();
                list=null;
            }
            Logger.v(history);
            // fastjson maps each array element onto a SearchInfo; text that is not a valid JSON
            // array makes this call throw.
            list = JSON.parseArray(history, SearchInfo.class);
            if (mSearchAdapter == null) {
                mSearchAdapter = new SearchAdapter(IndexSearchAty.this, list, R.layout.index_search_item);
                mLvHository.setAdapter(mSearchAdapter);

                // These listeners repeat the ones in the search handler. Whichever path creates
                // the adapter first attaches them, and only once.
                mLvHository.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mLlSearchHository.setVisibility(View.GONE);
                        SearchInfo s = (SearchInfo) parent.getItemAtPosition(position);
                        String key = s.getKey();
                        mEtSearch.setText(key);
                        list.remove(position);
                        SearchInfo searchInfo = new SearchInfo(key);
                        list.add(0, searchInfo);
                        spUtils.put("history", JSON.toJSONString(list));
                        showLoadingDialog(null);
                        doHttp(RetrofitUtils.createApi(Merchant.class).merchantSearch(UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), key), 1);

                    }
                });

                mTvClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removing the stored key makes the next initSearch hide the panel until a
                        // new search is saved.
                        spUtils.remove("history");
                        list.clear();
                        mSearchAdapter.notifyDataSetChanged();
                        mLlSearchHository.setVisibility(View.GONE);
                    }
                });
            } else {
                mSearchAdapter.setDatas(list);
            }
        }
    }


    @Override
    public void requestData() {

    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        switch (what) {
            case 1:
                // Any reply with tag 1 hides the history panel, and the empty view appears when
                // merchant_list yields no entries.
                mLlSearchHository.setVisibility(View.GONE);
                mLvData.setEmptyView(ll_empty);
                // Later replies empty the existing adapter and add the new entries, so only the
                // latest search's merchants are listed.
                if (infoAdapter == null) {
                    infoAdapter = new GoodInfoAdapter(IndexSearchAty.this, AppJsonUtil.getArrayList(result, "merchant_list", GoodInfo.class), R.layout.index_good_item);
                    mLvData.setAdapter(infoAdapter);

                } else {
                    infoAdapter.removeAll();
                    infoAdapter.addAll(AppJsonUtil.getArrayList(result, "merchant_list", GoodInfo.class));
                }

                break;
        }
        // The base class handling runs after the list is filled, for every tag including 1.
        super.onSuccess(result, call, response, what);
    }

}
