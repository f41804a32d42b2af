/*
 * Shows courses in a RecyclerView, with an optional header row placed ahead of them. getItemCount,
 * getItemViewType and onCreateViewHolder together reserve position 0 for the header when one is
 * set. bindItem then shifts every later position down by one to index the course list. Each course
 * row shows status, VIP level, name and subscriber count, plus a subscribe toggle that sends a
 * request and then updates the stored course and the row. Each row also has a list video player
 * whose options are built once per holder. An optional PlayInterceptor decides whether playback
 * may start, and the preparer's runPending call waits on it.
 */
package com.velvorix.nsk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.app.MyApplication;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.params.course.SubscribeCourseRequest;
import com.velvorix.nsk.ui.SimpleDialog;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MyWebViewShowSchoolsActivity;
import com.velvorix.nsk.ui.activity.OnlineSchoolLiveActivity;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;
import com.velvorix.nsk.ui.bilibili.PlayChecker;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SchoolOnlineCourseAdapter extends
        BaseListAdapter<RecyclerView.ViewHolder, CourseListResponse2.Course> {
    public static final String TAG = "SchoolOnlineCourseAdapter";

    /**
     * May be null; then every play check passes and preparation goes ahead at once. It is set
     * through setItemLongClickListener.
     */
    PlayInterceptor actionListener;

    LayoutInflater inflater;

    /**
     * When non-null, it takes adapter position 0 and adds one to the item count.
     */
    View headerView;

    public SchoolOnlineCourseAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the interceptor that PermissionCheck and PrepareStarter consult on each row.
     */
    public void setItemLongClickListener(
            PlayInterceptor listener) {
        this.actionListener = listener;
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
        // The header row's click opens the school live room, the school list or login, depending
        // on the current user.
        if(headerView != null && position == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo user = UserRepository.getInstance(context).getUser();
                    // A logged-in user with school id 0 gets a dialog pointing to the school list
                    // instead of the live room. A null user falls through to the else branch,
                    // where the second null check sends them to login.
                    if (user != null && user.getSchoolId() == 0) {
                        final SimpleDialog dialog = new SimpleDialog(MyApplication.currentActivity);
                        dialog.getDescText().setText("您没有加入任何校区\n不能进入校区直播间");
                        dialog.getNextButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.startActivity(MyApplication.currentActivity, MyWebViewShowSchoolsActivity.class);
                                dialog.cancel();
                            }
                        });// 设置确认按钮的点击事件
                        dialog.show();

                        return;
                    }else{
                        if (UserRepository.getInstance(getContext2()).getUser() != null) {
                            Intent intent = new Intent(context, OnlineSchoolLiveActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is
                            // not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                }
            });
            // Removes any long-click listener so the header only reacts to plain clicks.
            headerHolder.itemView.setOnLongClickListener(null);
            return;
        }

        // Subtracts one to skip the header row when there is one.
        final int itemIndex = headerView == null ? position : position - 1;
        // With a header, position 3 reads course index 2; without one, it reads index 3.
        final CourseListResponse2.Course course = getItems().get(itemIndex);
        final InnerViewHolder innerHolder = (InnerViewHolder) holder;

        //通知系统刷新获取视频控件宽度
        innerHolder.videoPlayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int w = innerHolder.videoPlayer.getWidth();
                int h = w * 9 / 16;
                ViewGroup.LayoutParams layoutParams = innerHolder.videoPlayer.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(w, h);
                } else {
                    layoutParams.height = h;
                }
                innerHolder.videoPlayer.setLayoutParams(layoutParams);
                innerHolder.videoPlayer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // Live status 1 shows the red dot and the open-status string. Any other value shows a
        // black dot with the course's own status text.
        if(course.getLiveStatus() == 1){
            innerHolder.ivStatus.setBackgroundResource(R.mipmap.img_small_circle_red);
            innerHolder.txtStatus.setText(R.string.live_status_open);
        }else{
            innerHolder.ivStatus.setBackgroundResource(R.mipmap.img_small_circle_black);
            innerHolder.txtStatus.setText(course.getStatusText());
        }

        // Levels 0, 1 and 2-or-more each pick an image; a negative level clears the background
        // with resource 0.
        if(course.getVipLevel() == 0){
            innerHolder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_0);
        }else if(course.getVipLevel() == 1){
            innerHolder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_1);
        }else if(course.getVipLevel()>= 2){
            innerHolder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_2);
        }else{
            innerHolder.ivLvl.setBackgroundResource(0);
        }

        innerHolder.txtName.setText(course.getName());

        innerHolder.txtPlusPeople.setText(String.valueOf(course.getSubscribeCount()));
        // State 0 shows the plus icon with the live_status_unsubscribe text; any other state hides
        // the icon and shows live_status_subscribe.
        if(course.getSubscribeState() == 0){
            innerHolder.ivPlus.setVisibility(View.VISIBLE);
            innerHolder.txtPlus.setText(R.string.live_status_unsubscribe);
        }else{
            innerHolder.ivPlus.setVisibility(View.GONE);
            innerHolder.txtPlus.setText(R.string.live_status_subscribe);
        }

        innerHolder.layoutPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user the click opens login. This cast requires context to be
                // an Activity.
                if (UserRepository.getInstance(getContext2()).getUser() ==  null) {
                    ActivityUtils.startActivity((Activity) context, LoginActivity.class);
                } else {
                    final SubscribeCourseRequest request = new SubscribeCourseRequest();
                    request.setCourseId(course.getId());
                    // Requests the opposite of the current state: state 0 sends subscribe 1, any
                    // other state sends 0.
                    if(course.getSubscribeState() == 0){
                        request.setSubscribe(1);
                    }else{
                        request.setSubscribe(0);
                    }

                    SchoolRepository.getInstance(context).subscribeLiveCourse(request, new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            // Re-reads the course at the index captured at bind time. It then
                            // flips its state and moves the count by one: 10 subscribers at state
                            // 0 become 11 at state 1.
                            CourseListResponse2.Course course1 = getItems().get(itemIndex);
                            if(course1.getSubscribeState() == 0){
                                course1.setSubscribeCount(course1.getSubscribeCount()+1);
                                course1.setSubscribeState(1);
                                ToastHelper.showToastById(context, R.string.tip_subscribe_success);
                            }else{
                                course1.setSubscribeCount(course1.getSubscribeCount()-1);
                                course1.setSubscribeState(0);
                                ToastHelper.showToastById(context, R.string.tip_unsubscribe_success);
                            }

                            // Repeats the bind-time display rules so the row matches the updated
                            // course without a rebind.
                            if(course1.getSubscribeState() == 0){
                                innerHolder.ivPlus.setVisibility(View.VISIBLE);
                                innerHolder.txtPlus.setText(R.string.live_status_unsubscribe);
                            }else{
                                innerHolder.ivPlus.setVisibility(View.GONE);
                                innerHolder.txtPlus.setText(R.string.live_status_subscribe);
                            }

                            innerHolder.txtPlusPeople.setText(String.valueOf(course1.getSubscribeCount()));
                        }

                        @Override
                        public void onError(String errmsg, Throwable ex) {
                            // On failure the course and the row are left unchanged; only a toast
                            // is shown.
                            ToastHelper.showToastById(context, R.string.tip_request_subscribe_fail);
                        }
                    });

                }
            }
        });

        // 区分直播
        innerHolder.videoPlayer.setCourse(course);

        String url = course.getVideoUrl();
        // A null video URL becomes an empty string before it reaches setUrl and setOriginUrl.
        if(url == null) {
            url = "";
        }

        // The builder is applied only on a holder's first bind. Values set only here, such as the
        // title and the callbacks, stay from the first course bound to this holder. Per-row values
        // like the thumbnail, play position and origin URL are set again after this block.
        if(!innerHolder.initialized) {
            GSYVideoOptionBuilder gsyVideoOption = innerHolder.optionBuilder;
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(url)
                    .setVideoTitle(course.getName())
                    .setCacheWithPlay(false)
                    .setThumbPlay(true)
                    .setNeedShowWifiTip(true)
                    .setLockLand(true) //锁定横竖屏， 竖屏 -：开， 横屏 +：开
                    .setNeedLockFull(false)
                    .setPlayTag(TAG)
                    .setDismissControlTime(2500)
                    .setShowFullAnimation(true) //全屏动画
                    .setPlayPosition(position)
                    .setStandardVideoAllCallBack(new VideoPlayCallback(){
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                        }
                    })
                    .build(innerHolder.videoPlayer);
            innerHolder.initialized = true;
        }

        // A fresh thumbnail view is made on every bind, and Picasso fills it asynchronously from
        // the cover URL at the 500-width style.
        ImageView videoThumb = new ImageView(context);
        videoThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context)
                .load(AppUtils2.buildImageUrl(course.getCoverUrl(), ImageUploader.ImageStyle.With_500))
                .into(videoThumb);

        innerHolder.videoPlayer.setThumbImageView(videoThumb);
        // Refreshes the play position on recycled holders, because the builder's setPlayPosition
        // ran only on the first bind.
        innerHolder.videoPlayer.setPlayPosition(position);
        innerHolder.videoPlayer.setOriginUrl(url);
        innerHolder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        innerHolder.videoPlayer.getBackButton().setVisibility(View.GONE);
        // Routes the fullscreen button to playFullscreen, which opens the window fullscreen using
        // the adapter's context.
        innerHolder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playFullscreen(innerHolder.videoPlayer);
            }
        });

        // A new checker is built per bind around this row's course. Its canPlay returns true when
        // there is no interceptor; otherwise it returns the interceptor's isAllowed answer.
        innerHolder.videoPlayer
                .setPreStartBtn(new PermissionCheck(course) {
                    @Override
                    public boolean checkCourse(CourseListResponse2.Course item) {
                        if (actionListener == null) {
                            return true;
                        } else {
                            return actionListener.isAllowed(item);
                        }
                    }
                });

        // A new preparer per bind; it reads actionListener when prepare runs, not when it is
        // created.
        PrepareStarter preparer = new PrepareStarter();
        innerHolder.videoPlayer.setStartPrepare(preparer);
    }

    private void playFullscreen(StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(context, true, true);
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
    }

    public View getHeaderView(){
        return this.headerView;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 100 marks the header, and onCreateViewHolder checks for the same value.
        if(headerView != null && position == 0){
            return 100;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Five courses plus a header give six rows.
        return super.getItemCount() + (headerView == null ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100) {
            // Every header holder wraps the same headerView instance.
            return new HeaderViewHolder(headerView);
        }
        return new InnerViewHolder(context,
                inflater.inflate(R.layout.item_school_online_course_list, parent, false));
    }

    /**
     * The initialized flag and the option builder live on the holder, so they persist when
     * RecyclerView rebinds it to another course.
     */
    static class InnerViewHolder extends RecyclerView.ViewHolder {
        /**
         * False until bindItem has built the player options once for this holder.
         */
        boolean initialized;

        @BindView(R.id.iv_status)
        ImageView ivStatus;

        @BindView(R.id.video_player)
        ListVideoPlayer videoPlayer;

        @BindView(R.id.txt_status)
        TextView txtStatus;

        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_plus_people)
        TextView txtPlusPeople;

        @BindView(R.id.iv_lvl)
        ImageView ivLvl;

        @BindView(R.id.layout_plus)
        View layoutPlus;

        @BindView(R.id.iv_plus)
        ImageView ivPlus;

        @BindView(R.id.txt_plus)
        TextView txtPlus;


        /**
         * Created in the constructor and applied to the player on the first bind only.
         */
        GSYVideoOptionBuilder optionBuilder;

        public InnerViewHolder(Context context, View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
            optionBuilder = new GSYVideoOptionBuilder();
        }


    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 直播起播
     */
    class PrepareStarter extends ListVideoPlayer.CoursePreparer {

        /**
         * With no interceptor, runPending runs immediately. Otherwise it runs only once
         * onCourseAction calls back, on success or error alike, and the Boolean result is ignored.
         */
        @Override
        public void prepare(CourseListResponse2.Course course) {
            if (actionListener == null) {
                runPending();
            } else {

                actionListener.onCourseAction(course, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        runPending();
                    }

                    @Override
                    public void onError(String errmsg, Throwable ex) {
                        runPending();
                    }
                });

            }
        }
    }

    /**
     * Captures one course so that canPlay can hand it to the subclass's checkCourse each time the
     * player asks.
     */
    abstract class PermissionCheck implements PlayChecker {

        private CourseListResponse2.Course course;

        public PermissionCheck(CourseListResponse2.Course course) {
            this.course = course;
        }

        @Override
        public boolean canPlay() {
            return checkCourse(course);
        }

        public abstract boolean checkCourse(CourseListResponse2.Course course);

    }

    /**
     * isAllowed is a synchronous gate checked by canPlay. onCourseAction is an asynchronous step
     * that runs before the pending start.
     */
    public interface PlayInterceptor {

        boolean isAllowed(CourseListResponse2.Course course);

        /**
         * The callback must be invoked, on either path, for the start to continue, because
         * runPending is only called inside it.
         */
        void onCourseAction(CourseListResponse2.Course course, ResultCallback<Boolean> callback);
    }
}
