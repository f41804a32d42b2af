/*
 * Runs the home screen: a banner carousel, up to three course entries, two news items and a set of
 * shortcut icons, all inside a pull-to-refresh layout. onViewCreated binds the views, sets up the
 * banner and refresh layout, shows the loading state and calls loadHomeData. loadHomeData fires
 * banner, course and news requests that complete independently. Every callback ends the refresh
 * and hides loading, so whichever reply arrives first clears them. A pull to refresh runs
 * loadHomeData again. Banner taps open links, and most icons first check for a stored user and
 * send logged-out users to LoginActivity.
 */
package com.velvorix.nsk.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.home.Banner;
import com.velvorix.nsk.model.school.ArticleItem;
import com.velvorix.nsk.model.school.CourseItem;
import com.velvorix.nsk.model.course.CourseListResponse;
import com.velvorix.nsk.model.course.PageResult;
import com.velvorix.nsk.model.user.SignStatus;
import com.velvorix.nsk.app.JPushCustomReceiver;
import com.velvorix.nsk.repository.ContentRepository;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.request.content.Ads;
import com.velvorix.nsk.params.course.CourseListRequest;
import com.velvorix.nsk.request.school.ListRequest;
import com.velvorix.nsk.ui.CustomMaterialSmoothRefreshLayout;
import com.velvorix.nsk.ui.UserHomeworkUndoDialog;
import com.velvorix.nsk.ui.activity.ActivityShopActivity;
import com.velvorix.nsk.ui.activity.DiaryListActivity;
import com.velvorix.nsk.ui.activity.EveryDaySignActivity;
import com.velvorix.nsk.ui.activity.FriendCenterActivity;
import com.velvorix.nsk.ui.activity.HopeWelfareListActivity;
import com.velvorix.nsk.ui.activity.JifenExchangeActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.SchoolClassDetailActivity;
import com.velvorix.nsk.ui.activity.SchoolInformationActivity;
import com.velvorix.nsk.ui.activity.StarStudentListActivity;
import com.velvorix.nsk.ui.activity.cardCoupon.CardCouponsCenterActivity;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, Banner>, BGABanner.Delegate<ImageView, Banner>,
        SmoothRefreshLayout.OnRefreshListener {

    /**
     * Repository singletons taken in onCreate, before any view exists.
     */
    ContentRepository bannerRepository;
    SchoolRepository schoolRepository;

    /**
     * Bound fields are package-private because HomeFragment_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.banner)
    BGABanner bgaBanner;

    @BindView(R.id.refreshLayout)
    CustomMaterialSmoothRefreshLayout refreshLayout;

    @BindView(R.id.layout_hot_class)
    View layoutHotClass;
    @BindView(R.id.layout_hot_style)
    View layoutHotStyle;

    /**
     * Half the screen width, set in initBannerAndRefresh to give the banner a 2:1 shape.
     */
    int bannerHeight;

    @BindView(R.id.gif_user_unsign)
    GifImageView gifImageView;

    /**
     * Kept from onCreateView for the findViewById lookups in showInfoList and showCourseEntries.
     */
    View rootView;
    UserHomeworkUndoDialog undoHomeworkDialog;

    /**
     * Formats news times as month-day hour:minute in the default locale and zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerRepository = ContentRepository.getInstance(getContext());
        schoolRepository = SchoolRepository.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before initBannerAndRefresh, which reads bgaBanner and refreshLayout.
        ButterKnife.bind(this, view);

        initBannerAndRefresh();
        showLoading();

        loadHomeData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the hidden state changes, so this runs each time the
        // fragment is shown again after being hidden, not on its first display.
        if(!hidden)
            refreshPushRegistration();
    }

    public void refreshPushRegistration() {
        JPushCustomReceiver.onActivityForeground(this.getActivity());
    }

    private void loadHomeData(){
        // Each callback checks isAdded() because the fragment may already be detached when the
        // reply arrives; replies that come after that change nothing.
        bannerRepository.loadBanners(new Ads(), new ResultCallback<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> result) {
                if (isAdded()) {
                    // An empty result is replaced by one Banner with image URL "-1", so the
                    // carousel always has an item; the failure path below builds the same single
                    // placeholder.
                    if (result.size() == 0) {
                        Banner banner = new Banner();
                        banner.setImageUrl("-1");
                        result.add(banner);
                    }
                    bgaBanner.setData(result, null);
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                //错误直接显示默认广告
                if (isAdded()) {
                    List<Banner> data = new ArrayList<>();
                    Banner banner = new Banner();
                    banner.setImageUrl("-1");
                    data.add(banner);
                    bgaBanner.setData(data, null);
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }
        });



        CourseListRequest courseListRequest = new CourseListRequest();
        courseListRequest.setType(1);
        schoolRepository.loadCourses(courseListRequest, new ResultCallback<CourseListResponse>() {
            @Override
            public void onSuccess(CourseListResponse result) {
                if (isAdded()) {
                    // The section is made visible only on success; a failure leaves its visibility
                    // as it was.
                    layoutHotClass.setVisibility(View.VISIBLE);
                    showCourseEntries(result.getCourses());
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                if (isAdded()) {
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }
        });

        ListRequest listRequest = new ListRequest();
        listRequest.setPage(1);
        // Page size 2 matches the two news slots that showInfoList fills.
        listRequest.setPageSize(2);
        schoolRepository.getNewsList(listRequest, new ResultCallback<PageResult>() {
            @Override
            public void onSuccess(PageResult result) {
                if (isAdded()) {
                    layoutHotStyle.setVisibility(View.VISIBLE);
                    showInfoList(result.getItems());
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                if (isAdded()) {
                    refreshLayout.refreshComplete();
                    hideLoading();
                }
            }
        });
        // Starts alongside the three requests above without waiting for any of them.
        loadUserState();
    }

    /**
     * Asks for today's sign status only when a user is stored; nothing is requested for logged-out
     * users.
     */
    public void loadUserState(){
        if (UserRepository.getInstance(getContext()).getUser() != null) { //加载已登录用户的积分
            UserRepository.getInstance(getContext()).isSignedInToday(new ResultCallback<SignStatus>() {
                @Override
                public void onSuccess(SignStatus userState) {

                }

                @Override
                public void onFailure(String message, Throwable cause) {

                }
            });
        }
    }

    /**
     * 显示最新动态信息
     */
    private void showInfoList(List<ArticleItem> results) {
        // Null or empty input returns early, leaving whatever the two slots showed before.
        if (results == null || results.size() < 1) {
            return;
        }
        // Only the first two items fill the fixed slots: with three results, the third is ignored.
        for (int i = 0; i < results.size() && i < 2; i++) {
            ArticleItem item = results.get(i);
            ImageView iv = null;
            TextView title = null;
            TextView time = null;
            if (i == 0) {
                iv = (ImageView) rootView.findViewById(R.id.iv_info_1);
                title = (TextView) rootView.findViewById(R.id.txt_info_title_1);
                time = (TextView) rootView.findViewById(R.id.txt_time_1);
            } else {
                iv = (ImageView) rootView.findViewById(R.id.iv_info_2);
                title = (TextView) rootView.findViewById(R.id.txt_info_title_2);
                time = (TextView) rootView.findViewById(R.id.txt_time_2);
            }
            Picasso.with(getActivity())
                       .load(AppUtils2.buildImageUrl200(item.getImageUrl()))
                       .placeholder(R.mipmap.placeholder_square)
                       .into(iv);
            title.setText(item.getTitle());
            // getTime() is treated as epoch milliseconds by Date(long).
            Date datetime = new Date(item.getTime());
            time.setText(dateFormat.format(datetime));
        }
    }

    private void showCourseEntries(List<CourseItem> results){
        if(results == null || results.size() < 1)
            return;

        // Fills up to three fixed slots; with two courses, the third slot keeps its earlier text
        // and listener.
        for(int i=0; i < results.size() && i<3; i++) {
            // course is final so each slot's listener captures its own item.
            final CourseItem course = results.get(i);
            View layout = null;
            TextView txt = null;
            if (i == 0) {
                layout = (View)rootView.findViewById(R.id.layout_course_1);
                txt = (TextView) rootView.findViewById(R.id.txt_course_1);
                txt.setText("开发课程");
            } else if(i == 1){
                layout = (View)rootView.findViewById(R.id.layout_course_2);
                txt = (TextView) rootView.findViewById(R.id.txt_course_2);
                txt.setText("高阶课程");
            }else if(i == 2){
                layout = (View)rootView.findViewById(R.id.layout_course_3);
                txt = (TextView) rootView.findViewById(R.id.txt_course_3);
                txt.setText("特色课程");
            }else{
                txt = null;
            }

            // The title passed on is the slot's fixed label set just above, not a name from the
            // CourseItem.
            final String title = txt.getText().toString();
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle params = new Bundle();
                    params.putString(SchoolClassDetailActivity.EXTRA_CLASS_ID, course.getId());
                    params.putString(SchoolClassDetailActivity.EXTRA_CLASS_NAME, title);
                    ActivityUtils.startActivity(params, getActivity(), SchoolClassDetailActivity.class);
                }
            });
        }

    }


    private void initBannerAndRefresh(){
        // For example, a screen 1080 px wide gives a banner 540 px tall.
        bannerHeight =  ScreenUtils.getScreenWidth() / 2;
        ViewGroup.LayoutParams lp =  bgaBanner.getLayoutParams();
        lp.height = bannerHeight;
        bgaBanner.setLayoutParams(lp);

        // The fragment is both the banner's item filler (fillBannerItem) and its click delegate
        // (onBannerItemClick).
        bgaBanner.setAdapter(this);
        bgaBanner.setDelegate(this);

        refreshLayout.setMode(1);
        refreshLayout.setEnablePinContentView(true);
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setEnablePinRefreshViewWhileLoading(true);
        // onRefreshBegin then reloads every section.
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefreshComplete() {}

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Banner item, int position) {
        // fit() resizes the image to the ImageView's measured bounds, waiting for layout if
        // needed, and the placeholder shows while it loads.
        Picasso.with(getContext()).load(Uri.parse(AppUtils2.buildImageUrl(item.getImageUrl(), ImageUploader.ImageStyle.With_Max)))
                .placeholder(R.mipmap.placeholder_banner).fit().into(itemView);
    }
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, Banner item, int position) {
        // Null or blank links do nothing; the link is trimmed before the prefix check, so leading
        // spaces don't change which handler gets it.
        if(item.getLink() != null && item.getLink().trim().length() != 0){
            String link = item.getLink().trim();
            if(link.startsWith("xxdd"))
                AppUtils2.handleSchemeUrl(link, false);
            else
                AppUtils2.openWebUrl(link,false);
        }
    }

    @Override
    public void onRefreshBegin(boolean b) {
        // Each reply in loadHomeData calls refreshComplete, which ends this refresh.
        loadHomeData();
    }

    @OnClick(R.id.iv_jifen2book)
    public void onClickJifen2Book(View view){
        // Opens without a login check, as do the welfare and star student entries.
        ActivityUtils.startActivity(getActivity(), JifenExchangeActivity.class);
    }
    @OnClick(R.id.iv_gongyi)
    public void onClickGongYi(View view){
        ActivityUtils.startActivity(getActivity(), HopeWelfareListActivity.class);
    }
    @OnClick(R.id.iv_diary)
    public void onClickDiary(View view){
        // Login-gated: with no stored user, LoginActivity opens instead of the target screen, and
        // the same pattern repeats in the handlers below.
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), DiaryListActivity.class);
        }

    }
    @OnClick(R.id.iv_shop)
    public void onClickHomework(View view){
        UserRepository.getInstance(getActivity()).getUser();
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), ActivityShopActivity.class);
        }

    }
    //星学生
    @OnClick(R.id.iv_start_students)
    public void onClikcStartStudents(View view){
        ActivityUtils.startActivity(getActivity(), StarStudentListActivity.class);
    }
    @OnClick(R.id.iv_everyday_sign)
    public void onClickEverydaySign(View view){
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), EveryDaySignActivity.class);
        }
    }
    //卡券中心
    @OnClick(R.id.iv_card_coupon)
    public void onClickCardCoupon(View view){
        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), CardCouponsCenterActivity.class);
        }

    }
    @OnClick(R.id.iv_friend)
    public void onClickDaoShuoRenSheng(View view){

        if (UserRepository.getInstance(getContext()).getUser() == null) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), FriendCenterActivity.class);
        }
    }

    /**
     * The click target is the whole section view that showInfoList fills, not a single news item.
     */
    @OnClick(R.id.layout_hot_style)
    void onClickInfo() {
        ActivityUtils.startActivity(getActivity(), SchoolInformationActivity.class);
    }
}
