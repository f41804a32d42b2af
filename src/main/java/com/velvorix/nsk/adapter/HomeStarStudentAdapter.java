/*
 * Adapts a list of StarStudent into grid cells inflated from item_home_star_student. bindItem sets
 * the name and loads the photo with Picasso. A null or empty photo URL puts the square placeholder
 * in directly, so no request is made.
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
import com.velvorix.nsk.model.home.StarStudent;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.util.extra.AppUtils2;

/**
 * Grid cells of the star student list: photo and name.
 */
public class HomeStarStudentAdapter extends BaseListAdapter<HomeStarStudentAdapter.InnerViewHolder, StarStudent> {
    LayoutInflater inflater;

    public HomeStarStudentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_home_star_student, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        StarStudent student = getItems().get(position);
        // A null name leaves the name view empty.
        holder.txtName.setText(student.getName());
        String photo = student.getImageUrl();
        // Unlike the isEmpty check in DiaryListAdapter, a whitespace string such as " " counts as
        // a photo URL here and is requested.
        if (photo != null && photo.length() != 0) {
            Picasso.with(context)
                    .load(AppUtils2.buildImageUrl(photo, ImageUploader.ImageStyle.With_200))
                    .placeholder(R.mipmap.placeholder_square)
                    .into(holder.ivPhoto);
        } else {
            // Setting the placeholder explicitly also replaces a photo left over in a recycled
            // cell.
            holder.ivPhoto.setImageResource(R.mipmap.placeholder_square);
        }
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.txt_name)
        TextView txtName;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
