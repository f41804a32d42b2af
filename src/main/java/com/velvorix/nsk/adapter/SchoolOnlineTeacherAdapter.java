/*
 * Shows course rows as list items, each holding a video player sized to 16:9, with live and VIP
 * status, name, and a count of people. bindItem fills the holder from the Course at that position.
 * It sets up the player options once per holder, and on every bind it refreshes the thumbnail,
 * play position, URL and start hooks. Before playback the player asks CourseStartCheck whether the
 * course may start, and then StartPrepareListener for the asynchronous request. Both hooks defer
 * to the optional CourseListener. With no listener set, playback is allowed and proceeds at once.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.ui.bilibili.ListVideoPlayer;
import com.velvorix.nsk.ui.bilibili.PlayChecker;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.VideoPlayCallback;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SchoolOnlineTeacherAdapter extends BaseListAdapter {
    public static final String TAG = SchoolOnlineTeacherAdapter.class.getSimpleName();
    LayoutInflater inflater;
    /**
     * Optional hook set through setListener. While it is null, every start check passes and the
     * preparation step runs without a request.
     */
    CourseListener listener;

    public SchoolOnlineTeacherAdapter(Context context){
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(CourseListener listener) {
        this.listener = listener;
    }

    /**
     * The position must index getItems(), and the element there is cast to
     * CourseListResponse2.Course.
     */
    public void bindItem(final InnerViewHolder holder, int position) {

        final CourseListResponse2.Course course = (CourseListResponse2.Course) getItems().get(position);
        // The player's width is only known after layout, so the height is fixed just before the
        // first draw. For example, a width of 1080 gives 9 * 1080 / 16 = 607 after integer
        // division.
        holder.videoPlayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // 按 16:9 设置播放器高度
                int width = holder.videoPlayer.getWidth();
                int height = 9 * width/16;
                ViewGroup.LayoutParams params = holder.videoPlayer.getLayoutParams();
                // If the player has no layout params yet, new ones are made at the measured width;
                // otherwise only the height is changed, so the width rule from the layout stays.
                if (params == null)
                    params = new ViewGroup.LayoutParams(width, height);
                else
                    params.height = height;
                holder.videoPlayer.setLayoutParams(params);

                // Each bind registers a new listener, so it removes itself after one pass and
                // resizes only once.
                holder.videoPlayer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        // Only a live status of 1 gets the red dot and the fixed open-status string; every other
        // value shows the course's own status text beside a black dot.
        if (course.getLiveStatus() == 1) {
            holder.ivStatus.setBackgroundResource(R.mipmap.img_small_circle_red);
            holder.txtStatus.setText(R.string.live_status_open);
        } else {
            holder.ivStatus.setBackgroundResource(R.mipmap.img_small_circle_black);
            holder.txtStatus.setText(course.getStatusText());
        }

        // Level 0 and level 1 get their own badges, and any level of 2 or more shares the level-2
        // badge. A negative level clears the background by passing resource 0.
        if (course.getVipLevel() == 0) {
            holder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_0);
        } else if (course.getVipLevel() == 1) {
            holder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_1);
        } else if (course.getVipLevel() >= 2) {
            holder.ivLvl.setBackgroundResource(R.mipmap.img_user_vip_lvl_2);
        } else {
            holder.ivLvl.setBackgroundResource(0);
        }
        holder.txtName.setText(course.getName());
        holder.txtPlusPeople.setText(String.valueOf(course.getPlusPeople()));

        holder.layoutTemp.setVisibility(View.GONE);


        holder.videoPlayer.setCourse(course);
        String url = course.getVideoUrl();
        // A null video URL becomes the empty string, so the builder and setOriginUrl below always
        // get a non-null value.
        if (url == null) {
            url = "";
        }


        // The builder is applied only on the first bind of a holder. The URL, title and position
        // it stores come from that first course; later binds update the position and URL through
        // setPlayPosition and setOriginUrl further down.
        if (!holder.prepared) {
            holder.optionBuilder.setIsTouchWiget(false)
                    .setUrl(url)
                    .setVideoTitle(course.getName())
                    .setCacheWithPlay(false)
                    .setNeedShowWifiTip(true)
                    .setRotateViewAuto(true)
                    .setNeedLockFull(false)
                    .setPlayTag(TAG)
                    .setDismissControlTime(2500)
                    .setShowFullAnimation(true)
                    .setPlayPosition(position)
                    .setStandardVideoAllCallBack(new VideoPlayCallback() {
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
                    .build(holder.videoPlayer);

            holder.prepared = true;
        }


        // A new ImageView is made on each bind. Picasso fills it asynchronously with the cover
        // image at the With_500 style, and it becomes the player's thumbnail.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context)
                .load(AppUtils2.buildImageUrl(course.getCoverImage(), ImageUploader.ImageStyle.With_500))
                .into(imageView);
        holder.videoPlayer.setThumbImageView(imageView);

        holder.videoPlayer.setPlayPosition(position);
        holder.videoPlayer.setOriginUrl(url);
        holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.videoPlayer.getBackButton().setVisibility(View.GONE);
        // The fullscreen button is rewired on each bind so it opens fullscreen for this holder's
        // player.
        holder.videoPlayer.getFullscreenButton().setOnClickListener((view) -> enterFullscreen(holder.videoPlayer));
        // The check captures the course bound now, so canPlay answers for this row's course even
        // after the holder is rebound.
        holder.videoPlayer.setPreStartBtn(new CourseStartCheck(course) {
            @Override
            public boolean checkCourse(CourseListResponse2.Course course) {
                if (listener == null) return true;
                else return listener.canStart(course);
            }
        });
        // A new preparer is attached on each bind, replacing the one from any earlier bind of this
        // holder.
        StartPrepareListener startPrepare = new StartPrepareListener();
        holder.videoPlayer.setStartPrepare(startPrepare);
    }

    /**
     * Opens fullscreen using the adapter's context, passing true for both of the player's boolean
     * flags.
     */
    private void enterFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(context, true, true);
    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int index) {
        return new InnerViewHolder(context, inflater.inflate(R.layout.item_school_online_course_list, parent, false));
    }

    /**
     * Holds one GSYVideoOptionBuilder per holder; the prepared flag records whether it has already
     * been applied to videoPlayer.
     */
    static class InnerViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.layout_temp)
        View layoutTemp;

        GSYVideoOptionBuilder optionBuilder;
        boolean prepared;

        public InnerViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionBuilder = new GSYVideoOptionBuilder();
        }
    }


    /**
     * 播放前的检查与申请
     */
    public interface CourseListener {
        /**
         * Asynchronous request before playback. StartPrepareListener reacts to the callback's
         * success and failure in the same way.
         */
        void requestStart(CourseListResponse2.Course course, ResultCallback<Boolean> callback);
        /**
         * Synchronous gate consulted by CourseStartCheck before playback starts.
         */
        boolean canStart(CourseListResponse2.Course course);
    }

    /**
     * Adapts PlayChecker to a per-course check: canPlay passes the stored course to checkCourse.
     */
    abstract class CourseStartCheck implements PlayChecker {
        private CourseListResponse2.Course course;

        public CourseStartCheck(CourseListResponse2.Course course) {
            this.course = course;
        }

        @Override
        public boolean canPlay() {
            return checkCourse(course);
        }

        public abstract boolean checkCourse(CourseListResponse2.Course course);

    }

    class StartPrepareListener extends ListVideoPlayer.CoursePreparer {

        /**
         * The pending work runs in every case: at once when no listener is set, otherwise after
         * requestStart reports either success or failure.
         */
        @Override
        public void prepare(CourseListResponse2.Course course) {
            if (listener == null) {
                runPending();
                return;
            }
            listener.requestStart(course, new ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    runPending();
                }

                @Override
                public void onFailure(String message, Throwable extra) {
                    runPending();
                }
            });
        }
    }

    /**
     * Bridges the base adapter's generic bind to the typed overload; every holder here comes from
     * createInnerViewHolder, so the cast holds.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on as the index argument.
        return createInnerViewHolder(parent, viewType);
    }
}
