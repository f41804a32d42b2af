/*
 * Lists job records in a RecyclerView, one item_job_imgs_list row each, showing the date, a type
 * badge, optional text and location, and a grid of images. bindItem fills an InnerImageHolder from
 * the Job at that position, and empty text or location hides the matching view. Image paths arrive
 * as one comma-separated string. Each non-blank path becomes an item whose URI is a 150-style
 * thumbnail and whose tag keeps the raw path. Tapping an image opens MultiImageBrowseActivity with
 * all thumbnails, the matching 500-style URLs and the tapped index.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvorix.nsk.R;
import com.velvorix.nsk.model.job.Job;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.ui.ImageDisplayView;
import com.velvorix.nsk.ui.activity.MultiImageBrowseActivity;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder, so bindItem casts to InnerImageHolder;
 * onCreateViewHolder only builds that type.
 */
public class JobListAdapter extends BaseListAdapter<RecyclerView.ViewHolder, Job> {
    static class InnerImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_time)
        TextView txtTime;

        @BindView(R.id.iv_type)
        TextView ivType;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.ilv)
        ImageDisplayView ilv;
        @BindView(R.id.layout_location)
        View layoutLocation;

        public InnerImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    LayoutInflater inflater;
    /**
     * Date-only pattern, so the time of day in a job's timestamp is not shown.
     */
    SimpleDateFormat dateFormat;

    public JobListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Job dataItem = getItems().get(position);
        InnerImageHolder imageHolder = (InnerImageHolder) holder;

        //基本数据 时间 类型 内容 地址
        imageHolder.txtTime.setText(dateFormat.format(new Date(dataItem.getTime())));
        // Type 1 shows the score on the finished badge. Any other type shows an empty label on the
        // idle badge.
        int type = dataItem.getType();
        if (type == 1) {
            // "#.##" keeps at most two decimals and drops trailing zeros: a score of "87.456"
            // shows as 87.46, and "90.0" shows as 90.
            DecimalFormat format = new DecimalFormat("#.##");
            imageHolder.ivType.setText(context.getResources().getString(R.string.activity_job_score, format.format(Double.parseDouble(dataItem.getScore()))));
            imageHolder.ivType.setBackgroundResource(R.mipmap.activity_job_img_over);
        } else {
            imageHolder.ivType.setText("");
            imageHolder.ivType.setBackgroundResource(R.mipmap.activity_job_img_idle);
        }
        // Whitespace-only content counts as empty, so the text view is hidden rather than showing
        // blanks.
        if (dataItem.getContent() == null || dataItem.getContent().trim().length() == 0) {
            imageHolder.txtContent.setVisibility(View.GONE);
        } else {
            imageHolder.txtContent.setVisibility(View.VISIBLE);
            imageHolder.txtContent.setText(dataItem.getContent());
        }

        String location = dataItem.getLocation();
        if (location == null || location.trim().length() == 0) {
            imageHolder.layoutLocation.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may still carry the state
            // of an earlier job.
            imageHolder.layoutLocation.setVisibility(View.VISIBLE);
            imageHolder.txtLocation.setText(location);
        }

        //图片的布局
        final ImageDisplayView imageDisplayView = imageHolder.ilv;
        // Splits on commas and skips blank pieces, so "a.jpg,,b.jpg" yields two images.
        String[] arr = dataItem.getImages().split(",");
        List<ImageLayoutAdapter.ImageItem> imgList = new ArrayList<>();
        for (String str : arr) {
            if (str != null && str.trim().length() != 0) {
                ImageLayoutAdapter.ImageItem item1 = new ImageLayoutAdapter.ImageItem();
                item1.setImageUri(Uri.parse(AppUtils2.buildImageUrl(str, ImageUploader.ImageStyle.With_150)));
                // The raw path is kept as the tag so the click handler can build a larger URL from
                // it later.
                item1.setTag(str);
                imgList.add(item1);
            }
        }
        imageDisplayView.setData(imgList);
        //图片事件
        imageDisplayView.setOnItemClickListener(new ImageDisplayView.OnImageClickListener() {
            @Override
            public void onImageClick(ImageView imageView, ImageLayoutAdapter.ImageItem item, int position1) {
                //查看大图
                List<ImageLayoutAdapter.ImageItem> imageItems = imageDisplayView.getData();
                ArrayList<Uri> thumbnail = new ArrayList<>();
                ArrayList<Uri> target = new ArrayList<>();
                int size = imageItems.size();
                for (int i = 0; i < size; i++) {
                    thumbnail.add(imageItems.get(i).getImageUri());
                    target.add(Uri.parse(AppUtils2.buildImageUrl(imageItems.get(i).getTag().toString(), ImageUploader.ImageStyle.With_500)));
                }

                Intent intent = new Intent(context, MultiImageBrowseActivity.class);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("thumbnail", thumbnail);
                bundle.putParcelableArrayList("target", target);
                // position1 indexes both lists, which are filled in the same order, so each
                // thumbnail stays paired with its large image.
                bundle.putInt("index", position1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching it, so the row's layout parameters are
        // resolved for the RecyclerView.
        return new InnerImageHolder(inflater.inflate(R.layout.item_job_imgs_list, parent, false));
    }
}
