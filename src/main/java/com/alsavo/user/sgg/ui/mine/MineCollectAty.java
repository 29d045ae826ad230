/*
 * Collections screen with two tabs backed by a ViewPager. initData builds parallel lists of
 * fragments and titles. The inner PageAdapter reads them by position, and TabLayout takes its tab
 * labels from getPageTitle.
 */
package com.alsavo.user.sgg.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseFgt;
import com.alsavo.user.sgg.ui.BaseToolbarAty;

import java.util.ArrayList;
import java.util.List;

public class MineCollectAty extends BaseToolbarAty {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<String> titles;
    private List<BaseFgt> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.mine_collect_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("我的收藏");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Fragments and titles are matched by index: CollectShopFgt pairs with the first title and
        // CollectGoodFgt with the second.
        fragments.add(new CollectShopFgt());
        fragments.add(new CollectGoodFgt());
        titles.add("店铺");
        titles.add("商品");

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());

        // A limit of 2 keeps both pages alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * getItem returns the prebuilt instances rather than creating new ones, and getCount follows
     * the fragments list size, so both lists must be filled before setAdapter.
     */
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
