/*
 * Shows a pull-to-refresh list of merchants for one category, with three header tabs that open a
 * shared dropdown popup to change the order or the category. initData wires the tabs, the list and
 * the refresh handler. btnClick fills the popup with the clicked tab's keys and shows it. Choosing
 * an item updates merchant_type_id or sort_order and sends the same merchantTypePage request
 * again. Every request uses code 1, and onSuccess reads both the middle tab's category list and
 * the merchant list from that one response.
 */
package com.alsavo.user.sgg.ui.index;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.adapter.CommonAdapter;
import com.normelor.yzy.frame.adapter.ViewHolder;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.GoodInfoAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodInfo;
import com.alsavo.user.sgg.domain.SortKey;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.PtrInitHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商家分类
 */
public class GoodSortAty extends BaseToolbarAty {

    @Bind(R.id.lv_data)
    ListView mLvData;
    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPtrFrame;
    @Bind(R.id.iv_tab_01)
    ImageView mIvTab01;
    @Bind(R.id.iv_tab_02)
    ImageView mIvTab02;
    @Bind(R.id.iv_tab_03)
    ImageView mIvTab03;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.tv_tab_01)
    TextView mTvTab01;
    @Bind(R.id.tv_tab_02)
    TextView mTvTab02;
    @Bind(R.id.tv_tab_03)
    TextView mTvTab03;

    /**
     * Built once in initPop and reused by all three tabs; only its list contents change, never the
     * window itself.
     */
    private PopupWindow mWindow;
    /**
     * Its item clicks read tabType to decide which tab label and which request parameter the
     * choice updates, so tabType must be set before the popup is shown.
     */
    private CommonAdapter<SortKey> mPopAdapter;
    private int tabType = 0; //0 综合排序 1 分类 2 排序

    private GoodInfoAdapter infoAdapter;
    /**
     * tabs and ivs are index-aligned, with tab i paired with marker i; updateTab relies on that
     * pairing.
     */
    private List<TextView> tabs;

    private List<ImageView> ivs;
    /**
     * Selection flags live on the SortKey objects themselves, so each list keeps its own choice
     * between popup openings.
     */
    private List<SortKey> typeKeys02; //分类 数据
    private List<SortKey> sortKeys01; //排序
    private List<SortKey> sortKeys03; //排序

    private String merchant_type_id = "0"; //商家类型ID
    private String sort_order = "0"; //排序 0 综合排序 1 销量最高 2 速度最快 3 评分最高 4 距离最近
    @Override
    public int getLayoutId() {
        return R.layout.index_sort_layout;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("分类");
        // The launching intent must carry extras, since getExtras() is used without a null check;
        // missing keys fall back to "0" and the generic category label.
        merchant_type_id = getIntent().getExtras().getString("merchant_type_id", "0");
        mTvTab02.setText(getIntent().getExtras().getString("merchant_type_name", "分类"));

        // initPop fills sortKeys01 and sortKeys03, and btnClick reads them, so it must run
        // before any tab can be clicked.
        initPop();
        tabs = new ArrayList<>();
        tabs.add(mTvTab01);
        tabs.add(mTvTab02);
        tabs.add(mTvTab03);

        ivs = new ArrayList<>();
        ivs.add(mIvTab01);
        ivs.add(mIvTab02);
        ivs.add(mIvTab03);

        PtrInitHelper.initPtr(this, mPtrFrame);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Sends the same request as requestData but shows no loading dialog, because the
                // pull header already shows progress.
                doHttp(RetrofitUtils.createApi(Merchant.class).merchantTypePage(merchant_type_id, UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), sort_order), 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mLvData rather than the content view passed in, so a pull only starts
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLvData, header);
            }
        });

        // ll_empty is shown in place of the list whenever the adapter is missing or empty.
        mLvData.setEmptyView(ll_empty);
        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's adapter holds GoodInfo items, so this cast holds; the merchant id and
                // shop name are handed to BusinessTabAty.
                GoodInfo goodInfo = (GoodInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", goodInfo.getMerchant_id());
                bundle.putString("shop_name", goodInfo.getShop_name());
                startActivity(BusinessTabAty.class, bundle);
            }
        });

    }

    private void initPop() {
        // Full screen width, with a height that fits the current list of keys.
        mWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View pop = getLayoutInflater().inflate(R.layout.index_sort_pop, null, false);
        ListView listView = (ListView) pop.findViewById(R.id.lv_pop);
        LinearLayout ll_close = (LinearLayout) pop.findViewById(R.id.ll_close);
        View dismiss = pop.findViewById(R.id.v_dismiss);
        // Both the close row and the v_dismiss area close the popup, and the dismiss listener then
        // hides the tab markers.
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
            }
        });
        sortKeys01 = new ArrayList<>();
        sortKeys03 = new ArrayList<>();

        sortKeys01.add(new SortKey("综合排序", true));
        sortKeys01.add(new SortKey("销量最高", false));
        sortKeys01.add(new SortKey("速度最快", false));
        sortKeys01.add(new SortKey("评分最高", false));
        sortKeys01.add(new SortKey("距离最近", false));

        sortKeys03.add(new SortKey("配送最快", false));
        sortKeys03.add(new SortKey("评价最高", false));

        // Starts on sortKeys01 with its first key selected, which matches the initial sort_order
        // of "0". Selected keys are drawn in the toolbar colour and the rest in grey.
        mPopAdapter = new CommonAdapter<SortKey>(this, sortKeys01, R.layout.index_sort_pop_item) {
            @Override
            public void convert(ViewHolder holder, final SortKey item, int positon) {
                holder.setTextViewText(R.id.tv_sort, item.getMerchant_type_name());
                if (item.isSelect()) {
                    holder.setTextViewTextColor(R.id.tv_sort, getResources().getColor(R.color.toolbar_bg));
                } else {
                    holder.setTextViewTextColor(R.id.tv_sort, getResources().getColor(R.color.black_gray));
                }

                holder.setOnClick(R.id.tv_sort, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mDatas is the list currently shown, so only the open tab's keys change.
                        // For example, picking the third sort key sets its flag and clears the
                        // other four.
                        for (SortKey data : mDatas) {
                            if (item == data) {
                                data.setIsSelect(true);
                            } else {
                                data.setIsSelect(false);
                            }
                        }
                        switch (tabType) {
                            case 0:
                                mTvTab01.setText(item.getMerchant_type_name());
                                break;
                            case 1:
                                mTvTab02.setText(item.getMerchant_type_name());
                                merchant_type_id = item.getMerchant_type_id();
                                break;
                            case 2:
                                mTvTab03.setText(item.getMerchant_type_name());
                                break;
                        }
                        // A category pick changes only merchant_type_id, and the other two tabs
                        // change only sort_order. The third tab's first key maps to 2 and its
                        // second to 3, the same codes as the first tab's third and fourth keys. A
                        // label outside this switch leaves sort_order unchanged.
                        if (tabType != 1) {
                            switch (item.getMerchant_type_name()) {
                                case "综合排序":
                                    sort_order = "0";
                                    break;
                                case "销量最高":
                                    sort_order = "1";
                                    break;
                                case "速度最快":
                                    sort_order = "2";
                                    break;
                                case "评分最高":
                                case "评价最高":
                                    sort_order = "3";
                                    break;
                                case "距离最近":
                                    sort_order = "4";
                                    break;
                                case "配送最快":
                                    sort_order = "2";
                                    break;
                            }
                        }
                        // Dismissing the popup triggers hideIvs; notifyDataSetChanged then
                        // repaints the selection colours for the next time it opens.
                        mWindow.dismiss();
                        notifyDataSetChanged();
                        showLoadingContentDialog(96, 0);
                        // The current merchant_type_id and sort_order are always sent together, so
                        // a new order keeps the chosen category and a new category keeps the
                        // order.
                        doHttp(RetrofitUtils.createApi(Merchant.class).merchantTypePage(merchant_type_id, UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), sort_order), 1);
                    }
                });
            }
        };
        listView.setAdapter(mPopAdapter);

        mWindow.setContentView(pop);
        mWindow.setOutsideTouchable(true);
        // On older platform versions a PopupWindow only closes on an outside touch if it has a
        // background, so an empty one is set alongside setOutsideTouchable.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideIvs();
            }
        });
    }

    /**
     * Hides the small markers under all tabs when the popup closes, however it is closed.
     */
    private void hideIvs() {
        mIvTab01.setVisibility(View.INVISIBLE);
        mIvTab02.setVisibility(View.INVISIBLE);
        mIvTab03.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.rl_tab_01, R.id.rl_tab_02, R.id.rl_tab_03})
    @Override
    public void btnClick(View view) {
        // The base handling runs before the tab-specific popup is opened.
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.rl_tab_01:
                // Each case marks its tab, loads that tab's key list into the shared adapter and
                // shows the popup below the tab row.
                tabType = 0;
                updateTab(mTvTab01);
                mPopAdapter.setDatas(sortKeys01);
                mWindow.showAsDropDown(mTvTab01);
                break;
            case R.id.rl_tab_02:
                // typeKeys02 stays null until the first response arrives, so the category tab
                // cannot open before data is loaded.
                if (typeKeys02 == null) {
                    showToast("暂无分类");
                    return;
                }
                tabType = 1;
                updateTab(mTvTab02);
                mPopAdapter.setDatas(typeKeys02);
                mWindow.showAsDropDown(mTvTab01);
                break;
            case R.id.rl_tab_03:
                tabType = 2;
                updateTab(mTvTab03);
                mPopAdapter.setDatas(sortKeys03);
                mWindow.showAsDropDown(mTvTab01);
                break;
        }
    }

    /**
     * The chosen tab gets the toolbar colour, the shangjiatou2 arrow and a visible marker; the
     * other two get grey text, the xiaojiantou arrow and a hidden marker. The match is by
     * reference, so the view passed in must be one of the three tab TextViews.
     */
    private void updateTab(TextView view) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i) == view) {
                tabs.get(i).setTextColor(getResources().getColor(R.color.toolbar_bg));
                tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.shangjiatou2), null);
                ivs.get(i).setVisibility(View.VISIBLE);
            } else {
                tabs.get(i).setTextColor(getResources().getColor(R.color.black_gray));
                tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.xiaojiantou), null);
                ivs.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    @Override
    public void requestData() {
        // Shows the loading dialog with the same arguments used after a popup pick, then sends the
        // request.
        showLoadingContentDialog(96, 0);
        doHttp(RetrofitUtils.createApi(Merchant.class).merchantTypePage(merchant_type_id, UserManger.getBaiDuLon(), UserManger.getBaiDuLat(), sort_order), 1);
    }


    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        // Ends the pull animation on errors as well, otherwise the header would stay open after a
        // failed refresh.
        mPtrFrame.refreshComplete();
        super.onError(call, t, what);
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        mPtrFrame.refreshComplete();
        super.onFailure(result, call, response, what);
    }


    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // Only code 1 is handled here; any other code goes straight to the base handler.
        switch (what) {
            case 1:
                // The category list is rebuilt from each response. If the category popup is the
                // one in use, the adapter is switched to the new list so it stops showing the old
                // one.
                if (typeKeys02 == null) {
                    typeKeys02 = AppJsonUtil.getArrayList(result, "merchant_type_list", SortKey.class);
                } else {
                    typeKeys02.clear();
                    typeKeys02 = AppJsonUtil.getArrayList(result, "merchant_type_list", SortKey.class);
                    if (tabType == 1) {
                        mPopAdapter.setDatas(typeKeys02);
                    }
                }
                // The chosen category stays marked in the new list.
                for (SortKey key : typeKeys02) {
                    key.setIsSelect(key.getMerchant_type_id().equals(merchant_type_id));
                }

                // The first response creates the adapter and attaches it; later responses replace
                // its contents in place, so the list keeps the same adapter and empty view.
                if (infoAdapter == null) {
                    infoAdapter = new GoodInfoAdapter(this, AppJsonUtil.getArrayList(result, "merchant_list", GoodInfo.class), R.layout.index_good_item);
                    mLvData.setAdapter(infoAdapter);
                } else {
                    infoAdapter.removeAll();
                    infoAdapter.addAll(AppJsonUtil.getArrayList(result, "merchant_list", GoodInfo.class));
                }
                // Completes the refresh whether it was started by a pull or by a popup choice.
                mPtrFrame.refreshComplete();
                break;
        }
        // The base handling runs only after the lists have been updated.
        super.onSuccess(result, call, response, what);
    }




}
