/*
 * Shows orders split by status as swipeable pages under a scrollable tab strip. initData builds
 * six OrderFgt pages, each told its status through a "type" argument, and a matching list of tab
 * titles. The inner adapter serves pages and titles by the same index, so the two lists must stay
 * the same length and order.
 */
package com.alsavo.user.sgg.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单（按状态分页）
 */
public class AllOrderFgt extends BaseFgt {
    private List<BaseFgt> fragments;
    private List<String> titles;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void requestData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.allorder_fgt;
    }

    @Override
    public void initData() {
        titles=new ArrayList<>();
        fragments = new ArrayList<>();

        // The first tab ("全部") gets type 5, while the loop below gives the other five tabs types 0
        // to 4, so tab index i maps to type i - 1 for i from 1 to 5.
        OrderFgt orderFgt=new OrderFgt();
        Bundle bundle=new Bundle();
        bundle.putInt("type", 5);
        orderFgt.setArguments(bundle);
        fragments.add(orderFgt);

        for (int i = 0; i < 5; i++) {
            OrderFgt orderFgt2=new OrderFgt();
            Bundle bundle1=new Bundle();
            bundle1.putInt("type", i);
            orderFgt2.setArguments(bundle1);
            fragments.add(orderFgt2);
        }

        titles.add("全部");
        titles.add("待付款");
        titles.add("待接单");
        titles.add("待配送");
        titles.add("待收货");
        titles.add("待评价");

        PageAdapter adapter = new PageAdapter(getChildFragmentManager());
        // With six pages, a limit of 6 keeps every other page alive while one is shown, so
        // switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
