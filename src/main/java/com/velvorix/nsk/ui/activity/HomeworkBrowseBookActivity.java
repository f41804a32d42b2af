/*
 * Shows a book one chapter at a time, starting from the progress in a ReadingState passed in the
 * launching intent. Entries of the state's chapterContents are sent as chapter request ids, and
 * currentChapter is 1-based, so the slot in use is currentChapter - 1. The before and next buttons
 * load the neighbouring chapter through HomeworkRepository and move currentChapter only once that
 * load succeeds. refreshUi then redraws the title, counters, arrow colors and submit button. The
 * read button submits the current chapter and, on success, returns the server's finish flag to the
 * caller and closes.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.homework.ChapterInfo;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.params.homework.ChapterRequest;
import com.velvorix.nsk.net.request.ReadRecordRequest;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

import java.io.Serializable;

public class HomeworkBrowseBookActivity extends BaseActivity {
  /**
   * Intent extra key for the ReadingState; init casts and uses it without a null check, so the
   * extra is required.
   */
  public static final String EXTRA_STATUS = "status";
  @BindView(R.id.toolbar)
  MyToolBar toolBar;
  @BindView(R.id.txt_cur_chapter)
  TextView txtCurChapter;
  @BindView(R.id.txt_total_chapter)
  TextView txtTotalChapter;
  @BindView(R.id.et_content)
  TextView etContent;
  @BindView(R.id.sv_test)
  ScrollView svText;
  @BindView(R.id.layout_no_data)
  View layoutNoNet;
  @BindView(R.id.sv)
  View layoutSV;
  @BindView(R.id.txt_before)
  TextView txtBefore;
  @BindView(R.id.txt_next)
  TextView txtNext;
  @BindView(R.id.layout_submit)
  View layoutSubmit;
  private boolean dataLoaded;
  private ReadingState state;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_homework_browse_book);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    svText.setVerticalFadingEdgeEnabled(true);
    svText.setFadingEdgeLength(SizeUtils.dp2px(18));
    state = (ReadingState) getIntent().getSerializableExtra(EXTRA_STATUS);
    // A reader who has not passed gets an encouragement toast, and updateSubmitButton hides
    // submission for the same reason.
    if (!state.isPassed()) {
      ToastHelper.showToastById(this, R.string.activity_homework_read_come_on);
    }
    updateSubmitButton();
    // Title and counters are set here as well because refreshUi runs only after a successful load.
    toolBar.setTitle(state.getChapterTitles()[state.getCurrentChapter() - 1]);
    txtCurChapter.setText(state.getCurrentChapter() + "");
    txtTotalChapter.setText(state.getChapterContents().length + "");
    // The first load passes no callback because currentChapter already points at the chapter being
    // loaded.
    loadChapter(state.getChapterContents()[state.getCurrentChapter() - 1], null);
  }

  private void updateSubmitButton() {
    //只有当前阅读的章节是下一个待完成的章节时才可以提交
    if (!state.isPassed()) {
      layoutSubmit.setVisibility(View.GONE);
    } else {
      // Submission shows only for the next unfinished chapter: with 3 chapters completed, reading
      // chapter 4 shows it, and reading chapter 3 or 5 hides it.
      if (state.getCompletedChapters() + 1 == state.getCurrentChapter()) {
        layoutSubmit.setVisibility(View.VISIBLE);
      } else {
        layoutSubmit.setVisibility(View.GONE);
      }
    }
  }

  @OnClick(R.id.txt_before)
  public void onClickBefore(View view) {
    // Chapter 1 has no predecessor; otherwise slot currentChapter - 2 is the previous chapter, so
    // reading chapter 3 loads slot 1 (chapter 2).
    if (state.getCurrentChapter() <= 1) {
      return;
    }
    loadChapter(state.getChapterContents()[state.getCurrentChapter() - 2], new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
          // Runs inside loadChapter's success path before refreshUi, so the redraw shows the new
          // chapter; a failed load leaves currentChapter unchanged.
          state.setCurrentChapter(state.getCurrentChapter() - 1);
        }

        @Override
        public void onError(String errCode, Throwable ex) {}
      });
  }

  @OnClick(R.id.txt_next)
  public void onClickNext(View view) {
    // The last chapter has no successor; otherwise slot currentChapter is the next chapter, so
    // reading chapter 2 loads slot 2 (chapter 3).
    if (state.getCurrentChapter() >= state.getChapterContents().length) {
      return;
    }
    loadChapter(state.getChapterContents()[state.getCurrentChapter()], new ResultCallback<Void>() {
        @Override
        public void onSuccess(Void data) {
          state.setCurrentChapter(state.getCurrentChapter() + 1);
        }

        @Override
        public void onError(String errCode, Throwable ex) {}
      });
  }

  @OnClick(R.id.btn_read)
  public void onClickRead(View view) {
    HomeworkRepository repository = HomeworkRepository.getInstance(getApplicationContext());
    ReadRecordRequest readRequest = new ReadRecordRequest();
    readRequest.setBookId(state.getBookId());
    // The submitted chapter is the one currently shown, which updateSubmitButton only offers when
    // it is completedChapters + 1.
    readRequest.setChapterContent(state.getChapterContents()[state.getCurrentChapter() - 1]);
    showLoading();
    repository.submitTodayTask(readRequest, new ResultCallback<HundredDayStats>() {
      @Override
      public void onSuccess(HundredDayStats dto) {
        hideLoading();
        ToastHelper.showToast(HomeworkBrowseBookActivity.this,
          getResources().getString(R.string.activity_homework_read_success));
        Intent intent = new Intent();
        // The caller reads "isFinish" from the result intent to learn whether the whole task is
        // done.
        intent.putExtra("isFinish", dto.isFinish());
        setResult(Activity.RESULT_OK, intent);
        finish();
      }

      @Override
      public void onError(String errCode, Throwable ex) {
        // On failure the screen stays open with the same chapter, so the reader can retry.
        if ("disconnect".equals(errCode)) {
          ToastHelper.showToast(HomeworkBrowseBookActivity.this, getResources().getString(R.string.err_txt_no_net));
        } else {
          ToastHelper.showToast(HomeworkBrowseBookActivity.this, ex.getMessage());
        }
        hideLoading();
      }
    });
  }

  /**
   * resultCallback is optional: null for plain loads and refreshes, and set by before/next to
   * commit the chapter change once the outcome is known.
   */
  private void loadChapter(String id, ResultCallback<Void> resultCallback) {
    showLoading();
    HomeworkRepository repository = HomeworkRepository.getInstance(getApplicationContext());
    repository.loadChapter(new ChapterRequest(id), new ResultCallback<ChapterInfo>() {
      @Override
      public void onSuccess(ChapterInfo dto) {
        dataLoaded = true;
        layoutNoNet.setVisibility(View.GONE);
        layoutSV.setVisibility(View.VISIBLE);
        // The text is shown with a leading newline, and the scroll view is reset so each new
        // chapter starts at its top.
        etContent.setText("\n" + dto.getContent());
        svText.scrollTo(0, 0);
        // The caller's callback must run before refreshUi, because before/next update
        // currentChapter there and refreshUi reads it.
        if (resultCallback != null) {
          resultCallback.onSuccess(null);
        }
        refreshUi();
        hideLoading();
      }

      @Override
      public void onError(String errCode, Throwable ex) {
        if ("disconnect".equals(errCode)) {
          ToastHelper.showToast(HomeworkBrowseBookActivity.this, getResources().getString(R.string.err_txt_no_net));
        } else {
          ToastHelper.showToast(HomeworkBrowseBookActivity.this, ex.getMessage());
        }
        // Only while nothing has loaded does a failure switch to the no-data layout; afterwards
        // the last chapter's text stays visible.
        if (!dataLoaded) {
          layoutNoNet.setVisibility(View.VISIBLE);
          layoutSV.setVisibility(View.GONE);
        }
        if (resultCallback != null) {
          resultCallback.onError(errCode, ex);
        }
        hideLoading();
      }
    });
  }

  @OnClick(R.id.btn_refresh)
  public void onClickRefresh() {
    // Guards a refresh tap arriving before state is set.
    if (state != null) {
      loadChapter(state.getChapterContents()[state.getCurrentChapter() - 1], null);
    }
  }

  private void refreshUi() {
    toolBar.setTitle(state.getChapterTitles()[state.getCurrentChapter() - 1]);
    txtCurChapter.setText(state.getCurrentChapter() + "");
    txtTotalChapter.setText(state.getChapterContents().length + "");
    updateSubmitButton();
    // Arrows at the ends are greyed: chapter 1 greys "before", the last chapter greys "next", and
    // a one-chapter book greys both.
    if (state.getCurrentChapter() == 1) {
      txtBefore.setTextColor(getResources().getColor(R.color.text_third_color));
    } else {
      txtBefore.setTextColor(getResources().getColor(R.color.black));
    }
    if (state.getCurrentChapter() == state.getChapterContents().length) {
      txtNext.setTextColor(getResources().getColor(R.color.text_third_color));
    } else {
      txtNext.setTextColor(getResources().getColor(R.color.black));
    }
  }

  /**
   * Serializable so the whole reading progress can travel as one intent extra. Both arrays are
   * indexed with the same currentChapter - 1 while navigation is bounded by
   * chapterContents.length, so chapterTitles needs at least as many entries.
   */
  public static class ReadingState implements Serializable {
    /**
     * Compared against currentChapter to decide whether the submit button shows.
     */
    private int completedChapters;
    /**
     * 1-based index into the chapter arrays, valid from 1 to chapterContents.length.
     */
    private int currentChapter;
    private String bookId;
    private String[] chapterContents;
    private String[] chapterTitles;
    /**
     * When false, submission is hidden whatever chapter is shown.
     */
    private boolean passed;

    public int getCompletedChapters() {
      return completedChapters;
    }

    public void setCompletedChapters(int completedChapters) {
      this.completedChapters = completedChapters;
    }

    public int getCurrentChapter() {
      return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
      this.currentChapter = currentChapter;
    }

    public String getBookId() {
      return bookId;
    }

    public void setBookId(String bookId) {
      this.bookId = bookId;
    }

    public String[] getChapterContents() {
      return chapterContents;
    }

    public void setChapterContents(String[] chapterContents) {
      this.chapterContents = chapterContents;
    }

    public String[] getChapterTitles() {
      return chapterTitles;
    }

    public void setChapterTitles(String[] chapterTitles) {
      this.chapterTitles = chapterTitles;
    }

    public boolean isPassed() {
      return passed;
    }

    public void setPassed(boolean passed) {
      this.passed = passed;
    }
  }
}
