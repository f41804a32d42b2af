/*
 * Supplies a ViewPager with pages from a fragment list given at construction, one page per element
 * and in list order. FragmentStatePagerAdapter may destroy pages and ask for them again, and
 * getItem then returns the same list element for that position.
 */
package com.velvorix.nsk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velvorix.nsk.ui.RecommendTab;

import java.util.List;

public class RecommendTabPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;
    List<RecommendTab> tabs;

    public RecommendTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<RecommendTab> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public RecommendTabPagerAdapter(FragmentManager fm) {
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

}
