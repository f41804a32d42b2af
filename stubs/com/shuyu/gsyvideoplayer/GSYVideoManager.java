// Stand-in for GSYVideoPlayer 2.x com.shuyu.gsyvideoplayer.GSYVideoManager: the one media player shared
// by every video view. The real core (ijkplayer/ExoPlayer) is native; here it is Android's own
// android.media.MediaPlayer with no surface attached, so sound plays but no picture is drawn. Its events
// reach the view that started playback on the main looper.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class GSYVideoManager {

    /** What the manager reports to the view that owns playback. */
    public interface MediaListener {
        void onPrepared();

        void onAutoCompletion();

        void onError(int what, int extra);

        void onInfo(int what, int extra);

        /** Playback was taken from this view: another view started, or all videos were released. */
        void onCompletion();

        void onVideoPause();

        void onVideoResume();
    }

    private static GSYVideoManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private MediaListener listener;
    private int playPosition = -22;
    private String playTag = "";
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Pauses whichever view is playing. */
    public static void onPause() {
        MediaListener l = instance().listener;
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        MediaListener l = instance().listener;
        if (l != null) {
            l.onVideoResume();
        }
    }

    public MediaListener listener() {
        return listener;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    /**
     * Opens url in a new player (the old one is released) and prepares it asynchronously. A source
     * that cannot be opened is reported as an error, like a failed prepare.
     */
    public void prepare(Context context, String url) {
        releaseMediaPlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == mediaPlayer && listener != null) {
                    applyVolume();
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && listener != null) {
                    listener.onAutoCompletion();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer && listener != null) {
                    listener.onError(what, extra);
                }
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer && listener != null) {
                    listener.onInfo(what, extra);
                }
                return false;
            }
        });
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player == mediaPlayer && listener != null) {
                        listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
                // a player in its error state takes no volume
            }
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }
}
