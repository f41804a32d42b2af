/*
 * Lets a student enter three idioms and submit them as one comma-joined string. When the activity
 * is opened with the submit extra set to false, it shows today's saved idioms read-only instead.
 * Every text change in any of the three fields decides again whether the submit button is enabled.
 * Submission first checks that all fields are filled and that no two are equal. It then sends the
 * joined text through HomeworkRepository and finishes with RESULT_OK and an "isFinish" flag taken
 * from the response.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import java.util.List;

/**
 * 成语练习
 */
public class HomeworkIdiomActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key. When the extra is absent it reads as true, which opens the editable submit
     * mode.
     */
    public final static String EXTRA_SUBMIT = "submit";

    @BindView(R.id.et_idiom1)
    EditText et1;

    @BindView(R.id.et_idiom2)
    EditText et2;

    @BindView(R.id.et_idiom3)
    EditText et3;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_idiom);
        ButterKnife.bind(this);

        boolean submitMode = this.getIntent().getBooleanExtra(EXTRA_SUBMIT, true);

        et1.addTextChangedListener(this);
        et2.addTextChangedListener(this);
        et3.addTextChangedListener(this);
        // When the second or third field gains focus, the cursor moves to the end of its text. An
        // empty field is skipped because there is nothing to move past. The first field has no
        // such listener.
        et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int strLength = et2.getText().toString().length();
                    if (strLength > 0) {
                        et2.setSelection(strLength);
                    }
                }
            }
        });
        et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int strLength = et3.getText().toString().length();
                    if (strLength > 0) {
                        et3.setSelection(strLength);
                    }
                }
            }
        });

        if (submitMode) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
            // In view mode the three fields cannot take focus, so they cannot be edited and the
            // keyboard does not open for them.
            et1.setFocusable(false);
            et1.setFocusableInTouchMode(false);
            et2.setFocusable(false);
            et2.setFocusableInTouchMode(false);
            et3.setFocusable(false);
            et3.setFocusableInTouchMode(false);

            // 加载文字
            showLoading();
            // The loading indicator shown above is hidden on both success and error.
            HomeworkRepository.getInstance(this.getApplicationContext()).loadTodayTaskContent(new HomeworkDetailRequest(2), new ResultCallback<HomeworkDetailResponse>() {
                @Override
                public void onSuccess(HomeworkDetailResponse data) {
                    hideLoading();

                    List<String> idioms = data.getIdioms();
                    // Index 0 fills the first field, index 1 the second, and every later index
                    // overwrites the third. With four idioms the third field ends up showing the
                    // fourth. With fewer than three, the remaining fields keep their current text.
                    for (int i=0; i < idioms.size(); i++) {
                        if (i == 0) {
                            et1.setText(idioms.get(i));
                        } else if (i == 1) {
                            et2.setText(idioms.get(i));
                        } else {
                            et3.setText(idioms.get(i));
                        }
                    }
                }

                @Override
                public void onError(String errorCode, Throwable e) {
                    if ("disconnect".equals(errorCode)) {
                        ToastHelper.showToast(HomeworkIdiomActivity.this, getResources().getString(R.string.err_txt_no_net));
                    } else {
                        ToastHelper.showToast(HomeworkIdiomActivity.this, e.getMessage());
                    }
                    hideLoading();
                }
            });
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        // Validation sees the raw field text. Trimming happens only when the content string is
        // built below, so a field holding only spaces passes the empty check.
        String errMsg = checkInputs(et1.getText().toString(), et2.getText().toString(), et3.getText().toString());
        if (errMsg != null) {
            ToastHelper.showToast(this, errMsg);
            return;
        }

        // 提交结果
        String content = et1.getText().toString().trim().replaceAll(",", "，") + ","
                + et2.getText().toString().trim().replaceAll(",", "，") + ","
                + et3.getText().toString().trim().replaceAll(",", "，");
        // The content joins the three trimmed entries with ASCII commas. Any ASCII comma inside an
        // entry is first turned into a full-width one, so the separators stay unambiguous: "a,b",
        // "c" and "d" become "a，b,c,d".
        HomeworkRepository repo = HomeworkRepository.getInstance(this.getApplicationContext());
        SubmitRequest req = new SubmitRequest(content);
        showLoading();
        repo.submitHomework(req, new ResultCallback<HundredDayStats>() {
            @Override
            public void onSuccess(HundredDayStats data) {
                hideLoading();

                ToastHelper.showToast(HomeworkIdiomActivity.this, getResources().getString(R.string.activity_homework_save_success));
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
                    ToastHelper.showToast(HomeworkIdiomActivity.this, getResources().getString(R.string.err_txt_no_net));
                } else {
                    ToastHelper.showToast(HomeworkIdiomActivity.this, e.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Returns a localized error message, or null when every input is non-empty and no two inputs
     * are equal.
     */
    private String checkInputs(String... inputs) {
        boolean isFilled = true;
        for (int i = 0; i < inputs.length; i++) {
            // &= keeps isFilled false once any input is empty, so a single empty field among the
            // three is enough to fail.
            isFilled &= inputs[i].length() > 0;
        }
        if (!isFilled) {
            return getResources().getString(R.string.activity_homework_idiom_please_input);
        }

        boolean hasSame = false;
        // Compares each pair once, with j below k. For ("A", "B", "A") the pair j=0, k=2 matches,
        // and both loops stop.
        for (int j=0; j < inputs.length; j++) {
            int outLn = j + 1;
            for (int k=outLn; k < inputs.length; k++) {
                if (inputs[j].equals(inputs[k])) {
                    hasSame = true;
                    // break leaves only the inner loop; the hasSame check below leaves the outer
                    // one.
                    break;
                }
            }
            if (hasSame) break;
        }
        if (hasSame) {
            return getResources().getString(R.string.activity_homework_idiom_repeat);
        }
        return null;
    }

    /**
     * Required by TextWatcher; nothing needs to happen before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for all three fields because this activity is the watcher registered on each of
        // them.
        btnSubmit.setEnabled(!AppUtils2.anyEmpty(et1, et2, et3));
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
