/*
 * Invitation screen showing two DailiUserFgt lists as tabs in a ViewPager. initData creates each
 * fragment with a "type" argument and collects them with matching titles. It then hands both lists
 * to the inner PageAdapter, whose getPageTitle labels the tabs set up by TabLayout.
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

public class MineDailiAty extends BaseToolbarAty {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<String> titles;
    private List<BaseFgt> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.mine_daili_aty;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("邀请人数");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // The first tab gets type 1, so its fragment sends "1" to agentList. The second gets type
        // 2 and sends an empty string. The arguments must be set here because DailiUserFgt reads
        // them in onActivityCreated.
        DailiUserFgt registeredFgt = new DailiUserFgt();
        Bundle registeredBundle = new Bundle();
        registeredBundle.putInt("type", 1);
        registeredFgt.setArguments(registeredBundle);
        DailiUserFgt agentFgt = new DailiUserFgt();
        Bundle agentBundle = new Bundle();
        agentBundle.putInt("type", 2);
        agentFgt.setArguments(agentBundle);
        fragments.add(registeredFgt);
        fragments.add(agentFgt);

        // Titles follow the fragment order: index 0 labels the type 1 list and index 1 the type 2
        // list.
        titles.add("已注册成为用户");
        titles.add("已成为推广代理");

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager());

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
     * Reads the outer lists by position. getCount is 2 here, so only positions 0 and 1 are valid.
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
