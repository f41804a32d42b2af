/*
 * Loads one course's details by id and shows them, falling back to a no-data view with a refresh
 * button. The first load and each refresh tap both run loadDetail, which shows the loading dialog
 * and ends it in either callback. A success reveals the content and hides the no-data view; a
 * failure leaves any content already shown in place.
 */
package com.velvorix.nsk.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.params.course.ClassDetailRequest;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.ui.MyToolBar;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

/**
 * Detail of one course of the school (hot course on the home screen, classic course list): cover
 * image, title and description. EXTRA_CLASS_ID selects the course, EXTRA_CLASS_NAME is the title
 * shown while it loads.
 */
public class SchoolClassDetailActivity extends BaseActivity {
    public static final String EXTRA_CLASS_ID = "class_id";
    public static final String EXTRA_CLASS_NAME = "class_name";

    MyToolBar toolBar;
    View layoutContent;
    ImageView ivCover;
    TextView txtTitle;
    TextView txtContent;
    View layoutNoData;

    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_class_detail);
        toolBar = (MyToolBar) findViewById(R.id.toolbar);
        layoutContent = findViewById(R.id.layout_content);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtContent = (TextView) findViewById(R.id.txt_content);
        layoutNoData = findViewById(R.id.layout_no_data);

        // Kept in a field so every retry sends the same id.
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        String name = getIntent().getStringExtra(EXTRA_CLASS_NAME);
        if (name != null) {
            // Without a name extra, the toolbar keeps the title from its layout.
            toolBar.setTitle(name);
        }
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        ClassDetailRequest request = new ClassDetailRequest();
        request.setCourseId(classId);
        showLoading();
        SchoolRepository.getInstance(getApplicationContext()).getCourseDetail(request, new ResultCallback<CourseDetail>() {
            @Override
            public void onSuccess(CourseDetail detail) {
                // The no-data view is hidden first, so a retry that succeeds after a failure
                // clears it.
                layoutNoData.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                txtTitle.setText(detail.getTitle());
                // The content arrives as HTML and is rendered as styled text; a null body becomes
                // empty text instead of being parsed.
                txtContent.setText(detail.getContent() == null ? "" : Html.fromHtml(detail.getContent()));
                // With no image URL, no request is made and the cover keeps whatever it showed
                // before.
                if (detail.getImageUrl() != null && detail.getImageUrl().length() != 0) {
                    Picasso.with(getApplicationContext())
                            .load(AppUtils2.buildImageUrl(detail.getImageUrl(), ImageUploader.ImageStyle.With_Max))
                            .placeholder(R.mipmap.placeholder_school_style_big)
                            .into(ivCover);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String code, Throwable e) {
                // The toast shows the no-network string for a disconnect code, otherwise the
                // exception message, otherwise nothing.
                if ("disconnect".equals(code)) {
                    showToast(R.string.err_txt_no_net);
                } else if (e != null) {
                    showToast(e.getMessage());
                }
                // The no-network view only replaces the page when nothing is shown yet.
                if (layoutContent.getVisibility() != View.VISIBLE) {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
                hideLoading();
            }
        });
    }
}
