/*
 * Lets a student type a poem title and body and submit them. When the submit extra is false, it
 * shows today's saved poem read-only instead. A text change in either field decides again whether
 * submit is enabled, and the keyboard's next action on the title scrolls the form to the bottom.
 * Submission checks that both trimmed fields are non-empty and sends title and body through
 * HomeworkRepository. It then ends the activity with RESULT_OK and an "isFinish" flag from the
 * response.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.params.homework.HomeworkDetailRequest;
import com.velvorix.nsk.params.homework.SubmitRequest;
import com.velvorix.nsk.model.homework.HomeworkDetailResponse;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.repository.HomeworkRepository;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;
import com.velvorix.nsk.util.extra.ToastHelper;

/**
 * 古诗词作业
 */
public class HomeworkPoetryActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key. When the extra is absent it reads as true, which opens the editable submit
     * mode.
     */
    public final static String EXTRA_SUBMIT = "submit";

    boolean submitted;

    @BindView(R.id.et_title)
    EditText etTitle;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.sv_edit)
    ScrollView svEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_poetry);
        ButterKnife.bind(this);

        boolean submitMode = this.getIntent().getBooleanExtra(EXTRA_SUBMIT, true);

        etTitle.addTextChangedListener(this);
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The scroll is posted so that it runs after the current editor action has been
                // handled, not inside it.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    svEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            svEdit.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // next action still runs alongside the scroll.
                return false;
            }
        });
        etContent.addTextChangedListener(this);
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // There is no hasFocus check here. Whenever the body has text, the cursor moves to
                // its end both when the field gains focus and when it loses focus.
                int strLength = etContent.getText().toString().length();
                if (strLength > 0) {
                    etContent.setSelection(strLength);
                }
            }
        });

        if (submitMode) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            // View mode hides submit and blocks focus on both fields so that neither can be
            // edited.
            btnSubmit.setVisibility(View.GONE);
            etTitle.setFocusable(false);
            etTitle.setFocusableInTouchMode(false);
            etContent.setFocusable(false);
            etContent.setFocusableInTouchMode(false);

            // 加载文字
            showLoading();
            HomeworkRepository.getInstance(this.getApplicationContext()).loadTodayTaskContent(new HomeworkDetailRequest(3), new ResultCallback<HomeworkDetailResponse>() {
                @Override
                public void onSuccess(HomeworkDetailResponse data) {
                    hideLoading();
                    // Both texts are replaced from the response after the loading indicator is
                    // hidden.
                    etTitle.setText(data.getPoetryTitle());
                    etContent.setText(data.getPoetryContent());
                }

                @Override
                public void onError(String errorCode, Throwable e) {
                    if ("disconnect".equals(errorCode)) {
                        ToastHelper.showToast(HomeworkPoetryActivity.this, getResources().getString(R.string.err_txt_no_net));
                    } else {
                        ToastHelper.showToast(HomeworkPoetryActivity.this, e.getMessage());
                    }
                    hideLoading();
                }
            });
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        // Emptiness is judged on trimmed text, but the request below receives the untrimmed field
        // text.
        String errMsg = checkPoetryInput(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
        if (errMsg != null) {
            ToastHelper.showToast(this, errMsg);
            return;
        }

        // 提交结果
        HomeworkRepository repo = HomeworkRepository.getInstance(this.getApplicationContext());
        SubmitRequest req = new SubmitRequest(etTitle.getText().toString(), etContent.getText().toString());
        showLoading();
        repo.submitHomework(req, new ResultCallback<HundredDayStats>() {
            @Override
            public void onSuccess(HundredDayStats data) {
                hideLoading();

                ToastHelper.showToast(HomeworkPoetryActivity.this, getResources().getString(R.string.activity_homework_save_success));
                Intent intent = new Intent();
                // The caller reads "isFinish" from the result intent; its value comes from the
                // submission response.
                intent.putExtra("isFinish", data.isFinish());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String errorCode, Throwable e) {
                if ("disconnect".equals(errorCode)) {
                    ToastHelper.showToast(HomeworkPoetryActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(HomeworkPoetryActivity.this, e.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * The title is checked before the body, so when both are empty the title message is returned.
     * null means both have text.
     */
    private String checkPoetryInput(String poetryTitle, String poetryContent) {
        if (poetryTitle.length() == 0) {
            return getResources().getString(R.string.activity_homework_poetry_title_empty);
        }
        if (poetryContent.length() == 0) {
            return getResources().getString(R.string.activity_homework_poetry_content_empty);
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for either field because this activity is the watcher registered on both.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(etTitle, etContent));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
