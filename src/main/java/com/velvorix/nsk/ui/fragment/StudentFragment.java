/*
 * Shows the "我的" tab for the stored user, or a logged-out placeholder state, and sends taps either
 * to login or to the tapped screen. ButterKnife binds the fields and click methods in
 * onViewCreated. refreshUserInfo then fills them from UserRepository, again on each onResume, and
 * again when MainActivity calls it. An offset listener on the app bar shows the toolbar's small
 * avatar and name only while the header is fully collapsed. Each tap that needs an account
 * re-reads the stored user at click time, so a logout takes effect with no reload.
 */
package com.velvorix.nsk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.ui.activity.BrowseImageActivity;
import com.velvorix.nsk.ui.activity.CollectCourseListActivity;
import com.velvorix.nsk.ui.activity.DiaryListActivity;
import com.velvorix.nsk.ui.activity.JobListActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MySettingActivity;
import com.velvorix.nsk.util.extra.AppUtils2;

/**
 * "我的" tab: avatar, name, points (积分) and wisdom beans (智慧豆) of the logged-in user, with
 * entries to settings, diary, homework records and collected courses. When the header collapses,
 * a small avatar and the name appear in the toolbar.
 */
public class StudentFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onViewCreated; they are null before that, which
     * refreshUserInfo checks for.
     */
    @BindView(R.id.iv_head)
    ImageView ivMyHead;
    @BindView(R.id.txt_jifen)
    TextView txtJifen;
    @BindView(R.id.txt_zhihuidou)
    TextView txtZhihuidou;
    @BindView(R.id.layout_danteng)
    View layoutDanteng;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tool_custom)
    View layoutToolbarCustom;
    @BindView(R.id.iv_toolbar_img)
    ImageView ivToolImg;
    @BindView(R.id.txt_toolbar_name)
    TextView txtToolName;
    @BindView(R.id.layout_jifen)
    View layoutJifen;
    @BindView(R.id.layout_zhihuidou)
    View layoutZhihuidou;
    @BindView(R.id.top_fuck)
    View topFuck;
    @BindView(R.id.layout_content_diary)
    RelativeLayout layoutContentDiary;
    @BindView(R.id.layout_content_homework)
    RelativeLayout layoutContentHomework;
    @BindView(R.id.layout_content_collect)
    RelativeLayout layoutContentCollect;
    @BindView(R.id.txt_login_info)
    TextView txtLoginInfo;
    @BindView(R.id.txt_self_info)
    TextView txtSelfInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bind must come before any use of the fields below; it also attaches the @OnClick methods
        // of this class.
        ButterKnife.bind(this, view);

        // The small avatar and name in the toolbar only show once the header has fully collapsed.
        layoutToolbarCustom.setVisibility(View.GONE);
        // verticalOffset is 0 when the header is expanded and grows negative as it collapses. With
        // a scroll range of 300, an offset of -300 shows the toolbar layout, while -299 still
        // hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
                layoutToolbarCustom.setVisibility(collapsed ? View.VISIBLE : View.GONE);
            }
        });
        // First fill right after binding, so the header is not left blank before onResume runs.
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Name, points or avatar may have changed on another screen.
        refreshUserInfo();
    }

    /**
     * Shows the stored user, or the logged-out state. Called by MainActivity after login, register
     * or a token timeout.
     */
    public void refreshUserInfo() {
        // Returns early when the views are not bound yet, because MainActivity may call this
        // before the fragment has created its view.
        if (ivMyHead == null) return;
        UserRepository userRepository = UserRepository.getInstance(getContext());
        UserInfo user = userRepository.getUser();
        // Logged out: both avatars fall back to the placeholder, the name line becomes the login
        // prompt, and both counters read "0".
        if (user == null) {
            ivMyHead.setImageResource(R.mipmap.placeholder_head);
            ivToolImg.setImageResource(R.mipmap.placeholder_head);
            txtLoginInfo.setText("点击登录");
            txtSelfInfo.setVisibility(View.GONE);
            txtToolName.setText("");
            txtJifen.setText("0");
            txtZhihuidou.setText("0");
        } else {
            // The large header avatar is loaded with a border and the toolbar copy without one;
            // both come from the same user.
            userRepository.loadAvatarWithBorder(user, ivMyHead, 80);
            userRepository.loadAvatar(user, ivToolImg);
            txtLoginInfo.setText(user.getName());
            txtToolName.setText(user.getName());
            // A null or empty class hides the line instead of showing a blank row.
            if (user.getSchoolClass() != null && user.getSchoolClass().length() > 0) {
                txtSelfInfo.setVisibility(View.VISIBLE);
                txtSelfInfo.setText(user.getSchoolClass());
            } else {
                txtSelfInfo.setVisibility(View.GONE);
            }
            // Points go through formatDecimal while wisdom beans are shown as a plain integer
            // string.
            txtJifen.setText(AppUtils2.formatDecimal(user.getJifen()));
            txtZhihuidou.setText(String.valueOf(user.getWisdomBeans()));
        }
    }

    /**
     * Head image, name and class line: the avatar screen, or login when logged out.
     */
    @OnClick({R.id.iv_head, R.id.txt_login_info, R.id.txt_self_info})
    public void onClickHead(View view) {
        // The login state is checked at tap time, so a user who logged out elsewhere is sent to
        // login rather than to the avatar screen.
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), BrowseImageActivity.class);
        }
    }

    @OnClick(R.id.iv_toolbar_setting)
    public void onClickSetting(View view) {
        ActivityUtils.startActivity(getActivity(), MySettingActivity.class);
    }

    @OnClick(R.id.layout_diary)
    public void onClickDiary(View view) {
        startWithLogin(DiaryListActivity.class);
    }

    @OnClick(R.id.layout_job)
    public void onClickJob(View view) {
        startWithLogin(JobListActivity.class);
    }

    @OnClick(R.id.layout_collect)
    public void onClickCollect(View view) {
        startWithLogin(CollectCourseListActivity.class);
    }

    /**
     * Shared gate for the diary, homework and collect entries: with no stored user it opens login
     * instead of the target screen; otherwise it opens cls.
     */
    private void startWithLogin(Class<?> cls) {
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), cls);
        }
    }
}
