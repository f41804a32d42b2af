/*
 * Lets the user write a text comment on an offline course and submit it. The course id arrives as
 * an intent extra in onCreate. The submit click, routed through the generated binding, validates
 * the text, builds a CommentCourseRequest and posts it through SchoolRepository. A loading
 * indicator covers the request. On success the screen closes with RESULT_OK; on failure it shows a
 * toast and stays open.
 */
package com.velvorix.nsk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.params.course.CommentCourseRequest;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.ToastHelper;

public class OfflineCourseCommentActivity extends BaseActivity {

    public static final String EXTRA_ID = "id";

    @BindView(R.id.et_comment)
    EditText etComment;

    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offline_course_comment);
        ButterKnife.bind(this);

        // May be null when the caller passes no extra; it is forwarded into the request without a
        // check.
        courseId = getIntent().getStringExtra(EXTRA_ID);
    }

    @OnClick(R.id.btn_submit)
    public void onClikcSubmit(View ignored) {
        // Because of the trim, a comment made only of spaces counts as empty and gets the error
        // toast instead of a request.
        String comment = etComment.getText().toString().trim();
        if (comment.length() == 0) {
            ToastHelper.showToastById(this, R.string.activity_offline_course_comment_err_empty);
        } else {
            CommentCourseRequest signup = new CommentCourseRequest();
            signup.setCourseId(courseId);
            signup.setContent(comment);

            // The indicator is hidden in both callback branches, each time after the toast is
            // shown.
            showLoading();
            SchoolRepository.getInstance(getApplicationContext())
                .postCommentCourse(signup, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        showToast(R.string.activity_offline_course_comment_submit_success);
                        hideLoading();
                        // Setting RESULT_OK before finish tells a caller that used
                        // startActivityForResult that the comment was accepted; a failure leaves
                        // the screen open for another try.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, Throwable throwable) {
                        // The repository signals a missing network with the code "disconnect"; any
                        // other failure shows the exception's own message.
                        if ("disconnect".equals(code)) {
                            showToast(R.string.err_txt_no_net);
                        } else {
                            showToast(throwable.getMessage());
                        }
                        hideLoading();
                    }
                });
        }
    }
}
