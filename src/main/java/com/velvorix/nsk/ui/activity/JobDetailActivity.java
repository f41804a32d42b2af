/*
 * Shows one Job passed in the intent: its time, optional text and location, a row of thumbnail
 * images and, once commented, a score and comment. onCreate reads the EXTRA_JOB extra and bindData
 * fills the views. Tapping a thumbnail opens MultiImageBrowseActivity with small and large image
 * URIs for every image and the tapped index.
 */
package com.velvorix.nsk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.job.Job;
import com.velvorix.nsk.adapter.ImageLayoutAdapter;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.ui.ImageDisplayView;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 习作点评详情
 */
public class JobDetailActivity extends BaseActivity {

    /**
     * The extra must hold a Serializable Job. If job is null, bindData skips all filling.
     */
    public static final String EXTRA_JOB = "job";

    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ilv)
    ImageDisplayView ilv;
    @BindView(R.id.layout_location)
    View layoutLocation;
    @BindView(R.id.layout_comment)
    View layoutComment;
    @BindView(R.id.txt_scroe)
    TextView txtScore;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_time)
    TextView txtTime;

    private Job job;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);

        job = (Job)getIntent().getSerializableExtra(EXTRA_JOB);
        bindData();
    }

    private void bindData() {
        if (job != null) {
            Job item = job;
            // new Date treats getTime as milliseconds since the epoch. The pattern formats it as
            // year-month-day hour:minute in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            txtTime.setText(sdf.format(new Date(item.getTime())));
            // Content and location are hidden when they are null or only whitespace, so blank
            // values leave no empty row.
            if (item.getContent() != null && item.getContent().trim().length() != 0) {
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(item.getContent());
            } else {
                txtContent.setVisibility(View.GONE);
            }
            String location = item.getLocation();
            if (location != null && location.trim().length() != 0) {
                layoutLocation.setVisibility(View.VISIBLE);
                txtLocation.setText(location);
            } else {
                layoutLocation.setVisibility(View.GONE);
            }
            String imgs = item.getImages();
            // Images arrive as one comma-separated string, and blank pieces are skipped. Example:
            // "a.jpg,,b.jpg" yields two thumbnails.
            String[] images = imgs.split(",");

            List<ImageLayoutAdapter.ImageItem> items = new ArrayList<>();
            for (int i=0; i < images.length; i++) {
                String url = images[i];
                if (url != null && url.trim().length() !=0) {
                    ImageLayoutAdapter.ImageItem imageItem = new ImageLayoutAdapter.ImageItem();
                    // Each thumbnail uses the With_150 style URL. The raw path is kept as the tag
                    // so that a larger style can be built when the image is tapped.
                    imageItem.setImageUri(Uri.parse(AppUtils2.buildImageUrl(url, ImageUploader.ImageStyle.With_150)));
                    imageItem.setTag(url);
                    items.add(imageItem);
                }
            }
            ilv.setData(items);
            ilv.setOnItemClickListener(new ImageDisplayView.OnImageClickListener() {
                @Override
                public void onImageClick(ImageView imageView, ImageLayoutAdapter.ImageItem item, int position) {

                    // The lists are rebuilt from the view's current data, so position in them
                    // matches the tapped thumbnail.
                    List<ImageLayoutAdapter.ImageItem> mData = ilv.getData();
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    ArrayList<Uri> urisOrg = new ArrayList<Uri>();
                    int size = mData.size();
                    for (int i=0; i< size; i++) {
                        uris.add(mData.get(i).getImageUri());
                        String mTag = mData.get(i).getTag().toString();
                        // The full-size list rebuilds each URL from its tag with the With_500
                        // style.
                        Uri mUri = Uri.parse(AppUtils2.buildImageUrl(mTag, ImageUploader.ImageStyle.With_500));
                        urisOrg.add(mUri);
                    }

                    Intent it = new Intent(JobDetailActivity.this, MultiImageBrowseActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("thumbnail", uris);
                    bundle.putParcelableArrayList("target", urisOrg);
                    bundle.putInt("index", position);
                    it.putExtras(bundle);
                    startActivity(it);
                }
            });

            // A commentStatus of 0 hides the comment area; any other value shows the score and
            // comment.
            if (item.getCommentStatus() == 0) {
                layoutComment.setVisibility(View.GONE);
            } else {
                layoutComment.setVisibility(View.VISIBLE);
                // The score string is parsed as a double and shown with at most two decimals. For
                // example, "87.50" becomes 87.5 and "90" stays 90.
                DecimalFormat df = new DecimalFormat("#.##");
                txtScore.setText(getResources().getString(R.string.activity_job_score,
                        df.format(Double.parseDouble(item.getScore()))));
                txtComment.setText(item.getComment());
            }
        }
    }
}
