/*
 * Shows one day's homework record as a dated header, a list of zero to two content items and an
 * optional score-and-comment block. The record is fetched by an id passed in the launching intent.
 * onCreate binds views, then init sets up the list with a Homework100DayDetailAdapter and starts
 * loadContent, and the refresh button repeats that load with the same id. On success loadContent
 * swaps the no-data layout for the content layout and hands the record to showContent. The class
 * also receives share callbacks and forwards activity results to the share SDK.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.adapter.BaseListAdapter;
import com.velvorix.nsk.adapter.Homework100DayDetailAdapter;
import com.velvorix.nsk.adapter.Homework100DayDetailAdapter.DetailItem;
import com.velvorix.nsk.model.homework.RecordDetail;
import com.velvorix.nsk.net.request.CodeRequest;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Homework100DayContentDetailActivity extends BaseActivity implements UMShareListener {
  /**
   * Intent extra holding the record id that init reads and wraps in a CodeRequest; init does not
   * null-check it.
   */
  public static final String EXTRA_ID = "id";
  @BindView(R.id.toolbar)
  MyToolBar toolBar;
  @BindView(R.id.txt_time)
  TextView txtTime;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.layout_no_data)
  View layoutNoNet;
  @BindView(R.id.sv)
  View layoutSV;
  @BindView(R.id.layout_comment)
  View layoutComment;
  @BindView(R.id.txt_scroe)
  TextView txtScore;
  @BindView(R.id.txt_comment)
  TextView txtComment;
  private String contentId;
  /**
   * Set on the first successful load and never reset, so it separates "nothing shown yet" from "a
   * reload failed".
   */
  private boolean dataLoaded;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homework_100day_content_detail);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    contentId = getIntent().getStringExtra(EXTRA_ID);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(layoutManager);
    Homework100DayDetailAdapter adapter = new Homework100DayDetailAdapter(this);
    rvList.setAdapter(adapter);
    loadContent(contentId);
  }

  @OnClick(R.id.btn_refresh)
  public void onClickRefresh() {
    // A missing id extra leaves contentId null, and refresh then does nothing.
    if (contentId != null) {
      loadContent(contentId);
    }
  }

  private void loadContent(String id) {
    // The loading indicator is shown before the request and hidden in both callbacks, so every
    // outcome ends with it hidden.
    showLoading();
    HomeworkRepository repository = HomeworkRepository.getInstance(getApplicationContext());
    repository.loadRecordByCode(new CodeRequest(id), new ResultCallback<RecordDetail>() {
      @Override
      public void onSuccess(RecordDetail data) {
        dataLoaded = true;
        layoutNoNet.setVisibility(View.GONE);
        layoutSV.setVisibility(View.VISIBLE);
        showContent(data);
        hideLoading();
      }

      @Override
      public void onError(String errCode, Throwable ex) {
        // The "disconnect" error code gets the localized no-network text; any other code shows the
        // exception's message, which assumes ex is non-null.
        if ("disconnect".equals(errCode)) {
          ToastHelper.showToast(Homework100DayContentDetailActivity.this, getResources().getString(R.string.err_txt_no_net));
        } else {
          ToastHelper.showToast(Homework100DayContentDetailActivity.this, ex.getMessage());
        }
        // Only while nothing has loaded does a failure swap to the no-data layout; after a
        // success, a failed refresh keeps the old content and just toasts.
        if (!dataLoaded) {
          layoutNoNet.setVisibility(View.VISIBLE);
          layoutSV.setVisibility(View.GONE);
        }
        hideLoading();
      }
    });
  }

  private void showContent(RecordDetail detail) {
    //show time
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
    // Date(long) treats getTime() as milliseconds since the epoch; the formatter uses the default
    // locale, so the weekday name follows the device language.
    txtTime.setText(sdf.format(new Date(detail.getTime())));

    //show contents
    SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日作业");
    List<DetailItem> itemList = new ArrayList<>();

    String sentence = detail.getIdioms();
    // The idiom text becomes a type 2 item only if it has a non-whitespace character, so a string
    // of spaces adds nothing.
    if (sentence != null && sentence.trim().length() != 0) {
      DetailItem item = new DetailItem();
      item.setTitle("成语创作");
      item.setContent(sentence);
      item.setType(2);
      itemList.add(item);
    }

    RecordDetail.PoetryInfo poetry = detail.getPoetry();
    // Poetry needs both a title and content; its item is the title, a newline, then the content,
    // and it has type 3.
    if (poetry != null
        && EmptyUtils.isNotEmpty(poetry.getContent())
        && EmptyUtils.isNotEmpty(poetry.getTitle())) {
      DetailItem item = new DetailItem();
      item.setTitle("古诗创作");
      item.setContent(poetry.getTitle() + "\n" + poetry.getContent());
      item.setType(3);
      itemList.add(item);
    }

    // The cast relies on init having set an adapter that extends BaseListAdapter; the list is
    // replaced wholesale, idiom item first, then fully redrawn.
    BaseListAdapter adapter = (BaseListAdapter) rvList.getAdapter();
    adapter.setItems(itemList);
    adapter.notifyDataSetChanged();

    //score and comment
    if (detail.getScore() == null || detail.getScore().length() == 0) {
      layoutComment.setVisibility(View.GONE);
    } else {
      layoutComment.setVisibility(View.VISIBLE);
      String scoreText = detail.getScoreText();
      // Ready-made score text is preferred; otherwise the raw score fills the activity_job_score
      // string resource.
      if (scoreText != null && scoreText.length() != 0) {
        txtScore.setText(detail.getScoreText());
      } else {
        txtScore.setText(getResources().getString(R.string.activity_job_score, detail.getScore()));
      }
      String comment = detail.getComment();
      // The comment is rendered as HTML, and null becomes an empty string so fromHtml always gets
      // a value.
      txtComment.setText(Html.fromHtml(comment != null ? comment : ""));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding lets the share SDK finish share flows whose result comes back to this activity.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }


  /**
   * 分享回调
   */
  @Override
  public void onResult(SHARE_MEDIA shareMedia) {
    // Every platform that reports success gets the same success toast.
    showToast(R.string.tip_share_success);
    if (!shareMedia.name().equals("WEIXIN_FAVORITE") && shareMedia != SHARE_MEDIA.MORE
        && shareMedia != SHARE_MEDIA.SMS && shareMedia != SHARE_MEDIA.EMAIL
        && shareMedia != SHARE_MEDIA.FLICKR && shareMedia != SHARE_MEDIA.FOURSQUARE
        && shareMedia != SHARE_MEDIA.TUMBLR && shareMedia != SHARE_MEDIA.POCKET
        && shareMedia != SHARE_MEDIA.PINTEREST && shareMedia != SHARE_MEDIA.INSTAGRAM
        && shareMedia != SHARE_MEDIA.GOOGLEPLUS && shareMedia != SHARE_MEDIA.YNOTE) {
      SHARE_MEDIA evernote = SHARE_MEDIA.EVERNOTE;
    }
  }

  /**
   * 分享失败的时候回调
   */
  @Override
  public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
    // The call below runs only when a throwable is present and the platform is none of those
    // listed.
    if (shareMedia != SHARE_MEDIA.MORE && shareMedia != SHARE_MEDIA.SMS
        && shareMedia != SHARE_MEDIA.EMAIL && shareMedia != SHARE_MEDIA.FLICKR
        && shareMedia != SHARE_MEDIA.FOURSQUARE && shareMedia != SHARE_MEDIA.TUMBLR
        && shareMedia != SHARE_MEDIA.POCKET && shareMedia != SHARE_MEDIA.PINTEREST
        && shareMedia != SHARE_MEDIA.INSTAGRAM && shareMedia != SHARE_MEDIA.GOOGLEPLUS
        && shareMedia != SHARE_MEDIA.YNOTE && shareMedia != SHARE_MEDIA.EVERNOTE && throwable != null) {
      com.umeng.socialize.utils.c_2.c("throw", "throw:" + throwable.getMessage());
    }
  }

  /**
   * 分享取消了的时候回调
   */
  @Override
  public void onCancel(SHARE_MEDIA platform) {

  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {

  }
}
