/*
 * Builds a three-tab pager with one fragment each for unused, used and expired items; the tabs
 * take their titles from TITLES and are linked to the pager.
 */
package com.velvorix.nsk.ui.activity.cardCoupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velvorix.nsk.R;
import com.velvorix.nsk.ui.activity.BaseActivity;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponExpireFragment;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponUnusedFragment;
import com.velvorix.nsk.ui.fragment.cardCoupon.CardCouponUsedFragment;

/**
 * 卡券中心: the user's cards and coupons in three tabs, unused, used and expired.
 */
public class CardCouponsCenterActivity extends BaseActivity {
    /**
     * Matched by position to the pages array, so both must keep the same order and length.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_coupons_center);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Created once; getItem hands back these same instances whenever the adapter asks for a
        // position.
        final Fragment[] pages = {new CardCouponUnusedFragment(), new CardCouponUsedFragment(), new CardCouponExpireFragment()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(pages.length);
        // The tabs take their labels from getPageTitle and follow the pager's position.
        tabLayout.setupWithViewPager(viewPager);
    }
}
