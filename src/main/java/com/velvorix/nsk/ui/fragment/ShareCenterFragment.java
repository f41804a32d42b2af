package com.velvorix.nsk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.RecommendTabPagerAdapter;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.ui.RecommendTab;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Share center tab: the user's points (积分) on top and three pages below it, "my share", "my
 * recommendations" and the points history.
 */
public class ShareCenterFragment extends BaseFragment {

    TextView txtJifen;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtJifen = (TextView) view.findViewById(R.id.txt_jifen);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        initPages();
        // txtJifen is set just above, so this first call is not skipped by the null check.
        refreshJifen();
    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecommendMyShareFragment());
        fragments.add(new RecommendMyRecommendFragment());
        // The order must match the tabs below, because page i belongs to tab i.
        fragments.add(new RecommendJifenDeatilsFragment());

        List<RecommendTab> tabs = new ArrayList<>();
        tabs.add(new RecommendTab("我的分享"));
        tabs.add(new RecommendTab("我的推荐"));
        tabs.add(new RecommendTab("积分明细"));

        // Child fragment manager, so the pages live and die with this fragment.
        viewPager.setAdapter(new RecommendTabPagerAdapter(getChildFragmentManager(), fragments, tabs));
        // Keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        for (RecommendTab tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTitle()));
        }
        // The two listeners keep the tab strip and the pager in step both ways: swiping selects
        // the tab, and tapping a tab turns the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points change on other screens (exchange, donation), so they are shown afresh.
        refreshJifen();
    }

    /**
     * Shows the stored user's points, 0 when logged out, then the server's once the user is
     * refreshed. Called by MainActivity after login, register or a token timeout.
     */
    public void refreshJifen() {
        // This is null before onViewCreated, so a call from MainActivity before the view exists
        // does nothing.
        if (txtJifen == null) return;
        UserRepository users = UserRepository.getInstance(getContext());
        UserInfo user = users.getUser();
        // The stored value is shown first, so a number appears at once before the server answers.
        txtJifen.setText(user == null ? "0" : AppUtils2.formatDecimal(user.getJifen()));
        if (user == null) return;
        users.getUserIntegral(new UserInfoRequest(), new ResultCallback<DonateResponse>() {
            @Override
            public void onSuccess(DonateResponse info) {
                // Only onSuccess is handled, so on an error the stored value stays shown.
                txtJifen.setText(AppUtils2.formatDecimal(info.getJifen()));
            }
        });
    }
}
