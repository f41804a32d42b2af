// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer: the root of the
// video views (a FrameLayout) with the static calls that act on whatever is playing or in fullscreen.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    /** Id of the fullscreen copy inside the activity's content view (outside aapt's 0x7f range). */
    protected static final int FULLSCREEN_ID = 0x00fffff0;

    protected Context mContext;

    /** True for the fullscreen copy; set before init() so getLayoutId() can depend on it. */
    protected boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Stops and releases the shared player; the view that owned it returns to its normal state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoManager.MediaListener owner = manager.listener();
        manager.setListener(null);
        manager.releaseMediaPlayer();
        manager.setPlayPosition(-22);
        manager.setPlayTag("");
        if (owner != null) {
            owner.onCompletion();
        }
    }

    /**
     * Leaves fullscreen if a fullscreen player is showing in the activity of context.
     *
     * @return true if one was showing (and has been closed)
     */
    public static boolean backFromWindowFull(Context context) {
        View full = findFullscreenView(scanForActivity(context));
        if (full instanceof GSYVideoPlayer) {
            ((GSYVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    protected static View findFullscreenView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(FULLSCREEN_ID);
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected Context getActivityContext() {
        Activity activity = scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }
}
