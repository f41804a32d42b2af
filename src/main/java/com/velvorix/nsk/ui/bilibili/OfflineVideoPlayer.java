/*
 * Extends the GSY standard player to play one item from a list of named URLs, where each entry is
 * a selectable quality. The index and name of the current entry are copied into the fullscreen
 * player and back again, so a switch made in either view carries over. startPlayLogic,
 * startButtonLogic and the mobile-data dialog consult an optional PlayChecker, showing a toast
 * instead of playing when canPlay() is false. Switching quality while playing or paused releases
 * the player and, after a 500 ms delay, sets up the new URL and resumes at the saved position.
 */
package com.velvorix.nsk.ui.bilibili;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.app.MyApplication;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineVideoPlayer extends StandardGSYVideoPlayer {

	private TextView switchSizeView;
	/**
	 * Each entry's name is shown as a quality label and its URL is what gets played; the list is
	 * shared by reference with the fullscreen copy.
	 */
	private List<NamedPair> episodes = new ArrayList<>();

	/**
	 * Index into episodes of the entry being played; it is not reset when a new list is passed in.
	 */
	private int currentIndex = 0;
	/**
	 * Label shown on switchSizeView; kept in step with episodes.get(currentIndex).getName() only
	 * by the quality dialog.
	 */
	private String currentQuality = "标清";

	public OfflineVideoPlayer(Context context) {
		super(context);
		setThumbPlay(true);
	}

	public OfflineVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setThumbPlay(true);
	}

	public OfflineVideoPlayer(Context context, Boolean fullFlag) {
		super(context, fullFlag);
		setThumbPlay(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_offline_video_player;
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		initViews();
	}

	@Override
	protected void touchDoubleUp() {

	}

	@Override
	protected void showWifiDialog() {
		if (!NetworkUtils.isAvailable(mContext)) {
			Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
			return;
		}

		AppCompatDialog dialog = new AppCompatDialog(MyApplication.currentActivity, R.style.jifen_rule_dialog);
		View dialogView = MyApplication.currentActivity.getLayoutInflater().inflate(R.layout.layout_inner_jpush_dialog, null, false);
		TextView txtContent = dialogView.findViewById(R.id.txt_content);
		Button btnIgnore = dialogView.findViewById(R.id.btn_ignore);
		Button btnSee = dialogView.findViewById(R.id.btn_see);

		txtContent.setText("您现在使用的是运营商网络\n继续观看可能产生超额流量费");
		txtContent.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewGroup.LayoutParams params = txtContent.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		txtContent.setLayoutParams(params);
		btnSee.setText("继续观看");
		btnIgnore.setText("取消观看");
		btnIgnore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		btnSee.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// With a checker present, the continue button reaches startPlayLogic only after
				// canPlay() passes; otherwise a toast is shown.
				if (playChecker == null) {
					startPlayLogic();
				} else {
					if (playChecker.canPlay()) {
						startPlayLogic();
					} else {
						ToastHelper.showToast(getActivityContext(), "会员等级不够或者尚未购买，不能播放");
					}
				}
			}
		});
		dialog.setContentView(dialogView, new ViewGroup.LayoutParams(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	private void initViews() {
		switchSizeView = (TextView) findViewById(R.id.switchSize);
		switchSizeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The quality menu opens only if no checker is set or canPlay() is true; otherwise
				// the tap is ignored silently.
				if (playChecker == null) {
					showQualityDialog();
				} else {
					if (playChecker.canPlay()) {
						showQualityDialog();
					}
				}
			}
		});
	}

	private PlayChecker playChecker;

	public void setPreStartBtn(PlayChecker preStartBtn) {
		this.playChecker = preStartBtn;
	}

	@Override
	public void startPlayLogic() {
		if (playChecker == null) {
			super.startPlayLogic();
		} else {
			if (playChecker.canPlay()) {
				super.startPlayLogic();
			} else {
				ToastHelper.showToast(getActivityContext(), "会员等级不够或者尚未购买，不能播放");
			}
		}
	}

	@Override
	protected void startButtonLogic() {
		if (playChecker == null) {
			super.startButtonLogic();
		} else {
			if (playChecker.canPlay()) {
				super.startButtonLogic();
			} else {
				ToastHelper.showToast(getActivityContext(), "会员等级不够或者尚未购买，不能播放");
			}
		}
	}

	public boolean playEpisodes(List<NamedPair> episodes, boolean cacheWithPlay, String title) {
		this.episodes = episodes;
		// Plays the entry at the current index, which is 0 unless a quality was switched, so the
		// list must hold that index or get throws.
		return setUp(episodes.get(currentIndex).getUrl(), cacheWithPlay, title);
	}

	public boolean playEpisodesFile(List<NamedPair> episodes, boolean cacheWithPlay, File cachePath, String title) {
		this.episodes = episodes;
		return setUp(episodes.get(currentIndex).getUrl(), cacheWithPlay, cachePath, title);
	}

	@Override
	public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
		// The fullscreen player is a separate instance, so the selected index, list and label are
		// copied onto it before its view is refreshed.
		OfflineVideoPlayer player = (OfflineVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
		player.currentIndex = currentIndex;
		player.episodes = episodes;
		player.currentQuality = currentQuality;
		player.refreshView();
		return player;
	}

	@Override
	protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
		super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
		// On leaving fullscreen, a switch made there is taken back, and setUp is redone with the
		// URL at the returned index and the stored cache flag, cache path and title.
		if (gsyVideoPlayer != null) {
			OfflineVideoPlayer gsyVideoPlayer2 = (OfflineVideoPlayer) gsyVideoPlayer;
			currentIndex = gsyVideoPlayer2.currentIndex;
			currentQuality = gsyVideoPlayer2.currentQuality;
			playEpisodesFile(episodes, mCache, mCachePath, mTitle);
			refreshView();
		}
	}

	private void refreshView() {
		// Until something has played there is nothing to resize, so the view and label are left as
		// they are.
		if (!mHadPlay) {
			return;
		}
		changeTextureViewShowType();
		if (mTextureView != null)
			mTextureView.requestLayout();
		switchSizeView.setText(currentQuality);
	}

	private void showQualityDialog() {
		// The menu is refused before first play, so there is always a current position to carry
		// across a switch.
		if (!mHadPlay) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
		CharSequence[] items = new CharSequence[episodes.size()];
		for (int i = 0; i < episodes.size(); i++) {
			items[i] = episodes.get(i).getName();
		}
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String quality = episodes.get(which).getName();
				// Picking the entry already playing only shows a toast; nothing is released or
				// restarted.
				if (currentIndex != which) {
					// In any other state, such as preparing or buffering, the pick is ignored and
					// neither the index nor the label changes.
					if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
						if (GSYVideoManager.instance().getMediaPlayer() == null) {
							return;
						}
						final String url = episodes.get(which).getUrl();
						onVideoPause();
						// Read after onVideoPause so the saved position is where playback stopped;
						// for example, at 65000 ms the new entry starts at 65000 ms.
						final long currentPosition = mCurrentPosition;
						GSYVideoManager.instance().releaseMediaPlayer();
						cancelProgressTimer();
						hideAllWidget();
						// The new setUp runs 500 ms after the player is released; the label and
						// index below are updated right away, before the new source starts.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								setUp(url, mCache, mCachePath, mTitle);
								setSeekOnStart(currentPosition);
								// Goes through this class's startPlayLogic, so the PlayChecker is
								// consulted again for the new URL.
								startPlayLogic();
								cancelProgressTimer();
								hideAllWidget();
							}
						}, 500);
						currentQuality = quality;
						switchSizeView.setText(quality);
						currentIndex = which;
					}
				} else {
					Toast.makeText(getContext(), "已经是 " + quality, Toast.LENGTH_LONG).show();
				}
			}
		});
		builder.create().show();

	}
}
