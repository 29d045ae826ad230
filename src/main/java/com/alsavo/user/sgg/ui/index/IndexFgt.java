/*
 * Runs the home screen: it fills a banner, a category grid and a merchant list from one index
 * request, sending the device's coordinates with it. A cached result from UserManger is shown
 * first, if there is one, and location then triggers a fresh request. Pull-to-refresh and a return
 * from the address picker repeat that request with the coordinates stored in UserManger. Every
 * request uses what = 1. onSuccess parses the reply, passes it to setData and caches it.
 * onSuccess, onFailure and onError all end the refresh animation. setData creates the banner pages
 * and both adapters on its first call and refills them in place on later calls.
 */
package com.alsavo.user.sgg.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.gradview.GridViewForScrolview;
import com.normelor.yzy.frame.view.listview.ListViewForScrollView;
import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.adapter.GoodInfoAdapter;
import com.alsavo.user.sgg.adapter.IndexSortAdapter;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodInfo;
import com.alsavo.user.sgg.domain.IndexResult;
import com.alsavo.user.sgg.domain.IndexSort;
import com.alsavo.user.sgg.http.Merchant;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.util.AppJsonUtil;
import com.alsavo.user.sgg.util.MyLocationUtil;
import com.alsavo.user.sgg.util.PtrInitHelper;
import com.alsavo.user.sgg.view.NotifyingScrollView;
import com.alsavo.user.sgg.view.UriImageHolderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页
 */
public class IndexFgt extends BaseFgt {
    //滚动的banner轮播
    @Bind(R.id.ban_index_title)
    ConvenientBanner mb_title;

    @Bind(R.id.lv_data)
    ListViewForScrollView mLvData;

    /**
     * Its scroll offset sets the header's transparency, and it also decides whether
     * pull-to-refresh may begin.
     */
    @Bind(R.id.sv_data)
    NotifyingScrollView mScrollView;
    /**
     * Header bar holding the address text; its background alpha runs from 90 up to 255 as the
     * content scrolls.
     */
    @Bind(R.id.ll_title_address)
    RelativeLayout mLayoutAddress;

    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPtrFrame;

    @Override
    public int getLayoutId() {
        //整体的布局
        return R.layout.index_layout;
    }

    @Bind(R.id.gv_data)
    GridViewForScrolview mGvData;

    @Override
    public boolean setIsInitRequestData() {
        return true;
    }

    /**
     * Both adapters stay null until the first setData call; after that they are emptied and
     * refilled rather than replaced.
     */
    IndexSortAdapter indexSortAdapter;

    GoodInfoAdapter infoAdapter;

    @Bind(R.id.tv_address)
    TextView mTvAddress;

    @Bind(R.id.iv_search)
    ImageView mIvSearch;


    @Override
    public void initData() {
        // A cached result is shown at once. The automatic refresh is posted 1100 ms later, so it
        // runs after the refresh handler below has been installed, and it fetches fresh data with
        // the stored coordinates.
        if (UserManger.getIndexResult() != null) {
            setData(UserManger.getIndexResult());
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrame.autoRefresh();
                }
            }, 1100);
        }
        //定位
        new MyLocationUtil(getActivity(), new MyLocationUtil.MyLocationListener() {
            @Override
            public void sussessLocation(double lat, double lon, BDLocation location) {
                // A request is sent only when the latitude is positive, the city is known and an
                // address string exists. With a latitude of 0 or a null city nothing happens at
                // all; with a null address only the error text is shown.
                if (lat > 0 && location.getCity() != null) {
                    if (location.getAddrStr() == null) {
                        mTvAddress.setText("送至:定位有误");
                    } else {
                        mTvAddress.setText("送至:" + location.getStreet());
                        // The coordinates are stored as strings so that pull-to-refresh and the
                        // address-picker return can repeat the request without locating again.
                        UserManger.setBaiDuLat(lat + "");
                        UserManger.setBaiDuLon(lon + "");
                        Logger.v("city==" + location.getCity());
                        UserManger.setBaiDuCity(location.getCity());
                        doHttp(RetrofitUtils.createApi(Merchant.class).index(lon + "", lat + ""), 1);
                    }
                }
            }

            //获取不到经纬度时的错误
            @Override
            public void error() {

                // When no position is available, fixed strings are sent in the same
                // longitude-then-latitude order; they are not stored in UserManger.
                doHttp(RetrofitUtils.createApi(Merchant.class).index("117.159644", "39.098411"), 1);
            }
        }, 10);


        //相应的属性比如位置
        mScrollView.scrollTo(0, 0);
        // 90 out of 255 is the starting alpha, and the scroll listener never drops below it.
        mLayoutAddress.getBackground().setAlpha(90);
        PtrInitHelper.initPtr(getContext(), mPtrFrame);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doHttp(RetrofitUtils.createApi(Merchant.class).index(UserManger.getBaiDuLon(), UserManger.getBaiDuLat()), 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when mScrollView itself is at its top, not when the
                // passed content view is.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }
        });

        //滑动监听
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Example: if the dimension is 400 px, t = 100 gives 100/400*255 = 63, which is
                // held at 90; t = 300 gives 191; t = 500 is past the height, so 255. The float
                // cast stops integer division from yielding 0.
                int lHeight = (int) getResources().getDimension(R.dimen.y200);
                if (t <= lHeight) {
                    int progress = (int) ((float) t / lHeight * 255);
                    if (progress <= 90) {
                        mLayoutAddress.getBackground().setAlpha(90);
                    } else {
                        mLayoutAddress.getBackground().setAlpha(progress);
                    }
                } else {
                    mLayoutAddress.getBackground().setAlpha(255);
                }
            }
        });

        mGvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the IndexSortAdapter set up in setData; its type id and name
                // are passed on to the category screen.
                IndexSort indexSort = (IndexSort) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("merchant_type_id", indexSort.getMerchant_type_id());
                bundle.putString("merchant_type_name", indexSort.getMerchant_type_name());
                startActivity(GoodSortAty.class, bundle);
            }
        });

        mLvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodInfo goodInfo = (GoodInfo) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", goodInfo.getMerchant_id());
                startActivity(BusinessTabAty.class, bundle);
            }
        });

        // The banner turns every 5000 ms. onPause stops it and onResume restarts it.
        mb_title.startTurning(5000);


        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one that onActivityResult checks for.
                startActivityForResult(DingWeiAty.class, null, 1);
            }
        });


        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IndexSearchAty.class, null);
            }
        });

    }

    @Override
    public void requestData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts only after banner data has been loaded at least once.
        if (mb_title != null && mBannerImages != null) {
            mb_title.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mb_title != null)
            mb_title.stopTurning();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The blocking loading dialog is shown only on a cold start, with no cached result to
        // display.
        if (UserManger.getIndexResult() == null) {
            showLoadingContentDialog();
        }
    }

    //设置滚动的banner效果
    List<IndexResult.AdvertEntity> mBannerImages;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 that carries data is handled. The returned address
        // text is shown, and the index is requested again with the coordinates currently stored in
        // UserManger.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mTvAddress.setText(data.getStringExtra("address"));
                showLoadingContentDialog();
                doHttp(RetrofitUtils.createApi(Merchant.class).index(UserManger.getBaiDuLon(), UserManger.getBaiDuLat()), 1);
            }
        }
    }

    @Override
    public void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        super.onFailure(result, call, response, what);
        // The refresh header must be closed on failure as well, or it would keep spinning.
        mPtrFrame.refreshComplete();
    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what) {
        // The parsed result fills the views and is then cached through UserManger.setIndex, so
        // that the next initData can show it before any network reply. The base handler runs last.
        IndexResult indexResult = AppJsonUtil.getObject(result, IndexResult.class);
        setData(indexResult);
        mPtrFrame.refreshComplete();
        mb_title.startTurning(5000);
        UserManger.setIndex(indexResult);
        super.onSuccess(result, call, response, what);
    }


    //接口数据
    private void setData(IndexResult indexResult) {

        // The first call hands the banner the list object itself. Later calls clear and refill
        // that same list, so the banner's pages and the click handler, which reads mBannerImages
        // by position, both see the new items.
        if (mBannerImages == null) {
            mBannerImages = indexResult.getAdvert();

            mb_title.setPages(new CBViewHolderCreator<UriImageHolderView>() {
                @Override
                public UriImageHolderView createHolder() {
                    return new UriImageHolderView();
                }
            }, mBannerImages).setPageIndicator(new int[]{R.drawable.shouye_banner, R.drawable.shouye_banner2}, 0)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            IndexResult.AdvertEntity advertEntity = mBannerImages.get(position);
                            // Type "1" opens the URL in the web screen. Any other type treats the
                            // same URL field as a merchant id and opens the merchant screen.
                            if (advertEntity.getType().equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", advertEntity.getUrl());
                                startActivity(IndexWebAty.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("merchant_id", advertEntity.getUrl());
                                startActivity(BusinessTabAty.class, bundle);
                            }
                        }
                    });
        } else {
            mBannerImages.clear();
            mBannerImages.addAll(indexResult.getAdvert());
            mb_title.notifyDataSetChanged();
        }

        // The grid adapter is built once with the category layout; later results replace its
        // contents through removeAll and addAll.
        if (indexSortAdapter == null) {
            indexSortAdapter = new IndexSortAdapter(getActivity(), indexResult.getMerchant_type_list(), R.layout.index_sort_item);
            mGvData.setAdapter(indexSortAdapter);
        } else {
            indexSortAdapter.removeAll();
            indexSortAdapter.addAll(indexResult.getMerchant_type_list());
        }

        // The merchant list follows the same rule: build once, then empty and refill with each new
        // merchant_list.
        if (infoAdapter == null) {
            infoAdapter = new GoodInfoAdapter(getActivity(), indexResult.getMerchant_list(), R.layout.index_good_item);
            mLvData.setAdapter(infoAdapter);
        } else {
            infoAdapter.removeAll();
            infoAdapter.addAll(indexResult.getMerchant_list());
        }

    }

    @Override
    public void onError(Call<ResponseBody> call, Throwable t, int what) {
        super.onError(call, t, what);
        // Like onFailure, this ends the refresh animation when the request errors.
        mPtrFrame.refreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the fields annotated with @Bind from the root view returned by BaseFgt; they must
        // be set before initData touches them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed, so later code must not use them
        // until the view is created again.
        ButterKnife.unbind(this);
    }
}
