/*
 * Loads one star student's details by id and shows the photo, name, school and an HTML
 * introduction, with a no-data view and refresh button for failures. The first load and each
 * refresh tap run loadDetail, which opens the loading dialog and closes it in both callbacks. A
 * success swaps the no-data view for the content; a failure keeps any content already shown.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.home.SubjectDetail;
import com.velvorix.nsk.repository.ContentRepository;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.request.content.StarStuDetail;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

/**
 * 明星学员风采详情: photo, name, school and introduction of the star student whose id comes under
 * studentIdKey.
 */
public class StarStudentDetailActivity extends BaseActivity {
    public static final String studentIdKey = "student_id";

    View layoutContent;
    ImageView ivPhoto;
    TextView txtName;
    TextView txtSchool;
    TextView txtContent;
    View layoutNoData;

    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_student_detail);
        layoutContent = findViewById(R.id.layout_content);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtSchool = (TextView) findViewById(R.id.txt_school);
        txtContent = (TextView) findViewById(R.id.txt_content);
        layoutNoData = findViewById(R.id.layout_no_data);

        // Kept for every retry; a missing extra leaves it null, and it is sent as is.
        studentId = getIntent().getStringExtra(studentIdKey);
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        StarStuDetail request = new StarStuDetail();
        request.setId(studentId);
        showLoading();
        ContentRepository.getInstance(getApplicationContext()).loadDetailById(request, new ResultCallback<SubjectDetail>() {
            @Override
            public void onSuccess(SubjectDetail detail) {
                // Hiding the no-data view first lets a retry after a failure show the content.
                layoutNoData.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                txtName.setText(detail.getName());
                txtSchool.setText(detail.getSchool());
                // Rendered from HTML; a null body becomes empty text.
                txtContent.setText(detail.getContent() == null ? "" : Html.fromHtml(detail.getContent()));
                if (detail.getImageUrl() != null && detail.getImageUrl().length() != 0) {
                    Picasso.with(getApplicationContext())
                            .load(AppUtils2.buildImageUrl(detail.getImageUrl(), ImageUploader.ImageStyle.With_500))
                            .placeholder(R.mipmap.placeholder_square)
                            .into(ivPhoto);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                // A disconnect code gives the no-network text; otherwise the exception message is
                // shown, if there is one.
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (e != null) {
                    showToast(e.getMessage());
                }
                // The no-data view appears only if no content has been shown yet, so a failed
                // refresh keeps the old details on screen.
                if (layoutContent.getVisibility() != View.VISIBLE) {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
                hideLoading();
            }
        });
    }
}
