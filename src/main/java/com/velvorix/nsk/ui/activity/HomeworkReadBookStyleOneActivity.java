/*
 * Loads a book's reading progress by id from HomeworkRepository and shows its chapters in a
 * selectable group, each marked as current, read or unread. The screen opens
 * HomeworkBrowseBookActivity with a serialized ReadingState in two ways: from the next button,
 * which uses the current chapter, or from a chapter tap. loadBook fills the progress field and,
 * through showProgress, the chapters list. Both launch paths read those fields, so they depend on
 * a successful load having happened first. When the browse screen returns RESULT_OK, this activity
 * hands that result to its own caller and finishes.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.homework.HundredDayDetail;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.ui.homework.ChapterItem;
import com.velvorix.nsk.ui.homework.ChapterItemClickListener;
import com.velvorix.nsk.ui.homework.ChapterSelectionGroup;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;
import com.velvorix.nsk.params.homework.BookProgressRequest;
import com.velvorix.nsk.repository.HomeworkRepository;

import java.util.List;

public class HomeworkReadBookStyleOneActivity extends BaseActivity implements ChapterItemClickListener {
    /**
     * Intent extra keys read in onCreate: EXTRA_ID is the book id sent in the progress request,
     * and EXTRA_NAME becomes the toolbar title.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";
    @BindView(R.id.toolbar)
    MyToolBar toolBar;
    @BindView(R.id.csg)
    ChapterSelectionGroup csg;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_no_data)
    View layoutNoNet;
    @BindView(R.id.sv)
    View layoutSV;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    private String bookId;
    /**
     * The last successfully loaded progress; onClickNext and onItemClick read its current chapter
     * id and its finished flag.
     */
    private HundredDayDetail progress;
    /**
     * Set on the first successful load and never cleared, so a later failure keeps the shown
     * chapters instead of switching to the no-network layout.
     */
    private boolean loaded;
    /**
     * Assigned in showProgress from the loaded progress; its order defines the indices used for
     * chapter numbers and for the id and title arrays.
     */
    private List<HundredDayDetail.Chapter> chapters;
    /**
     * Index of the chapter whose id equals the current chapter id; if no chapter matches, it keeps
     * its previous value, which starts at 0.
     */
    private int chapterIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_read_book_style_one);
        ButterKnife.bind(this);

        // If the extra is absent, bookId stays null; onCreate still passes it to loadBook, but
        // onClickRefresh then does nothing.
        bookId = getIntent().getStringExtra(EXTRA_ID);
        toolBar.setTitle(getIntent().getStringExtra(EXTRA_NAME));
        loadBook(bookId);
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh() {
        if (bookId != null) {
            loadBook(bookId);
        }
    }

    @OnClick(R.id.btn_next)
    public void onClickNext(View view) {
        HomeworkBrowseBookActivity.ReadingState state = null;
        // A ReadingState is built only for the chapter whose id matches the current chapter id;
        // with no match, state stays null and nothing is launched.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getId().equals(progress.getCurrentChapterId())) {
                state = new HomeworkBrowseBookActivity.ReadingState();
                state.setBookId(bookId);
                // The chapter number is 1-based and the completed count is the 0-based index; for
                // example, a match at index 2 gives current chapter 3 with 2 chapters completed.
                state.setCurrentChapter(i + 1);
                state.setCompletedChapters(i);
                state.setPassed(!progress.isFinished());
                // Both arrays hold every chapter in list order, so an index into them lines up
                // with the chapter numbering above.
                String[] contentIds = new String[chapters.size()];
                String[] titles = new String[chapters.size()];
                for (int j = 0; j < contentIds.length; j++) {
                    contentIds[j] = chapters.get(j).getId();
                    titles[j] = chapters.get(j).getTitle();
                }
                state.setChapterContents(contentIds);
                state.setChapterTitles(titles);
                break;
            }
        }

        if (state != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("status", state);
            Intent go = new Intent(HomeworkReadBookStyleOneActivity.this, HomeworkBrowseBookActivity.class);
            go.putExtras(bundle);
            startActivityForResult(go, 1);
        }

    }

    /**
     * Turns each chapter into a ChapterItem keyed by its list index and picks its status. It then
     * updates the tip text, handles the finished case and hands the items to the chapter group,
     * registering this activity for taps.
     */
    private void showProgress(HundredDayDetail progress) {
        SparseArray<ChapterItem> result = new SparseArray<>();
        chapters = progress.getChapters();
        ChapterItem c;
        for (int i = 0; i < chapters.size(); i++) {
            HundredDayDetail.Chapter item = chapters.get(i);
            c = new ChapterItem();
            // status: 2 = current chapter, 1 = already read, 0 = not read yet
            if (item.getId().equals(progress.getCurrentChapterId())) {
                chapterIndex = i;
                c.setStatus(2);
            } else if (item.isRead()) {
                c.setStatus(1);
            } else {
                c.setStatus(0);
            }
            // The item's chapter id is the list index, not the server id; onItemClick adds 1 to it
            // to get the chapter number.
            c.setChapterId(i);
            c.setTitle(item.getTitle());
            c.setData(item);
            result.append(i, c);
        }
        txtTip.setText("上次阅读位置：" + progress.getLastReadPosition());
        // Only a finished result changes the button here; an unfinished result leaves the button
        // in whatever state it already has.
        if (progress.isFinished()) {
            btnNext.setEnabled(false);
            btnNext.setText(R.string.activity_homework_status_finish);
        }
        csg.setData(result);
        csg.setOnItemClickListener(this);
    }

    /**
     * Shows the loading indicator before requesting; both callbacks hide it again once they are
     * done.
     */
    private void loadBook(String bookId) {
        showLoading();
        HomeworkRepository repository = HomeworkRepository.getInstance(getApplicationContext());
        BookProgressRequest request = new BookProgressRequest(bookId);
        repository.loadHundredDayItem(request, new ResultCallback<HundredDayDetail>() {
            @Override
            public void onSuccess(HundredDayDetail result) {
                loaded = true;
                layoutNoNet.setVisibility(View.GONE);
                layoutSV.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                // Stored before showProgress so that chapter taps and the next button read the
                // same data the screen is showing.
                progress = result;
                showProgress(result);
                hideLoading();
            }

            @Override
            public void onFailure(String errcode, Throwable e) {
                // The "disconnect" error code gets the fixed no-network message; any other failure
                // shows the throwable's own message.
                if ("disconnect".equals(errcode)) {
                    ToastHelper.showToast(HomeworkReadBookStyleOneActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(HomeworkReadBookStyleOneActivity.this, e.getMessage());
                }
                if (!loaded) {
                    layoutNoNet.setVisibility(View.VISIBLE);
                    layoutSV.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                }
                hideLoading();
            }
        });
    }

    /**
     * The chapter number comes from the tapped item, while the completed count stays the current
     * chapter's index from the last load. For example, tapping index 4 when the current chapter is
     * index 2 gives chapter 5 with 2 completed.
     */
    @Override
    public void onItemClick(ChapterItem item) {
        HomeworkBrowseBookActivity.ReadingState state = new HomeworkBrowseBookActivity.ReadingState();
        state.setCurrentChapter(item.getChapterId() + 1);
        state.setBookId(bookId);
        state.setCompletedChapters(chapterIndex);
        state.setPassed(!progress.isFinished());
        String[] contentIds = new String[chapters.size()];
        String[] titles = new String[chapters.size()];
        for (int j = 0; j < contentIds.length; j++) {
            contentIds[j] = chapters.get(j).getId();
            titles[j] = chapters.get(j).getTitle();
        }
        state.setChapterContents(contentIds);
        state.setChapterTitles(titles);

        Bundle bundle = new Bundle();
        bundle.putSerializable("status", state);
        Intent go = new Intent(HomeworkReadBookStyleOneActivity.this, HomeworkBrowseBookActivity.class);
        go.putExtras(bundle);
        startActivityForResult(go, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
