/*
 * Shows course comments in a RecyclerView, one item_offline_course_comment_list row each, with the
 * commenter's name, text, time and avatar. bindItem reads the CommentInfo at the given position. A
 * null or empty avatar path loads a local default picture, and any other path loads a 100-style
 * remote image cropped to a circle.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CommentResponse;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.transform.CircleCropTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

//课程评论
public class OfflineCourseCommentAdapter extends BaseListAdapter<OfflineCourseCommentAdapter.InnerHolder, CommentResponse.CommentInfo> {
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class InnerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.txt_name)
        TextView txtName;

        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_time)
        TextView txtTime;

        public InnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    LayoutInflater inflater;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public OfflineCourseCommentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public InnerHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        return new InnerHolder(inflater.inflate(R.layout.item_offline_course_comment_list, parent, false));
    }

    @Override
    public void bindItem(InnerHolder holder, int position) {
        CommentResponse.CommentInfo comment = getItems().get(position);

        holder.txtName.setText(comment.getName());
        holder.txtComment.setText(comment.getContent());
        // getTime is read as epoch milliseconds and shown in the device's default time zone.
        holder.txtTime.setText(dateFormat.format(new Date(comment.getTime())));

        //设置头像
        String headIcon = comment.getAvatar();
        // A null or empty avatar gets the local default picture. Any non-empty path takes the
        // remote branch, even one made only of spaces.
        if (headIcon == null || headIcon.length() == 0) {
            // fit() scales the image to the view's measured size, and the default picture is left
            // uncropped.
            Picasso.with(context).load(R.mipmap.activity_student_img_man).fit().noFade().into(holder.ivHead);
        } else {
            // The placeholder shows while the remote image loads, and the circle crop applies to
            // the downloaded image.
            Picasso.with(context).load(AppUtils2.buildImageUrl(headIcon, ImageUploader.ImageStyle.With_100)).fit().noFade().placeholder(R.mipmap.placeholder_head)
                    .transform(new CircleCropTransformation()).into(holder.ivHead);
        }

    }
}
