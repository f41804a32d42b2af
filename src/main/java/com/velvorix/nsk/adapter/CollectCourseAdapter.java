/*
 * Shows collected courses in a RecyclerView and lets the user send a request for a course from its
 * row. onCreateViewHolder inflates item_collect_course_list into an InnerViewHolder, and the
 * untyped bindItem casts the holder and forwards it to the typed one. The typed bindItem fills the
 * text and the cover, sets the iv_del marker and installs a click handler on btnCollect. That
 * handler sends a CollectCourseRequest2 through SchoolRepository and reports the outcome to the
 * ResultCallback given to setListener, passing the row's current adapter position on success.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.course.CollectCourseItems;
import com.velvorix.nsk.repository.ImageUploader;
import com.velvorix.nsk.repository.SchoolRepository;
import com.velvorix.nsk.params.course.CollectCourseRequest2;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.extra.AppUtils2;

public class CollectCourseAdapter extends BaseListAdapter<RecyclerView.ViewHolder, CollectCourseItems.CollectCourseItem> {

    LayoutInflater inflater;
    /**
     * Optional; while null, request outcomes are dropped. It receives the row position on success
     * and the code and Throwable on failure.
     */
    private ResultCallback<Integer> listener;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((InnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInnerViewHolder(parent, viewType);
    }

    public CollectCourseAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ResultCallback<Integer> listener) {
        this.listener = listener;
    }

    public void bindItem(final InnerViewHolder holder, final int position) {
        final CollectCourseItems.CollectCourseItem item = (CollectCourseItems.CollectCourseItem) getItems().get(position);

        holder.txtTitle.setText(item.getTitle());
        // The intro and author strings are format resources that take the item value as their
        // argument.
        holder.txtIntro.setText(context.getResources().getString(R.string.offline_course_intro, item.getIntro()));
        holder.txtAuthor.setText(context.getResources().getString(R.string.offline_course_author, item.getAuthor()));

        // Status 0 removes the background, because resource id 0 clears it; any other status shows
        // img_shelved.
        if (item.getStatus() == 0) {
            holder.ivDel.setBackgroundResource(0);
        } else {
            holder.ivDel.setBackgroundResource(R.mipmap.img_shelved);
        }

        // Loads the cover at the With_200 image style, with the placeholder shown until the image
        // arrives.
        Picasso.with(context)
                .load(AppUtils2.buildImageUrl(item.getCover(), ImageUploader.ImageStyle.With_200))
                .placeholder(R.mipmap.placeholder_school_style_big)
                .into(holder.ivCover);

        // A new listener is set on every bind and replaces the one left from the item this
        // recycled holder showed before, so a click acts on the item bound last.
        holder.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectCourseRequest2 request2 = new CollectCourseRequest2();
                request2.setCourseId(item.getId());
                request2.setType(0);
                SchoolRepository.getInstance(getContext2()).collectCourse(request2, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (listener != null) {
                            // Reads the position when the reply arrives, not the bound position,
                            // so if the list changed in between it reports the row's new place; a
                            // holder no longer in the list yields RecyclerView.NO_POSITION (-1).
                            listener.onSuccess(holder.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onFailure(String code, Throwable t) {
                        if (listener != null) {
                            listener.onError(code, t);
                        }
                    }
                });
            }
        });

    }

    public InnerViewHolder createInnerViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_collect_course_list, parent, false));
    }


    class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_collect)
        Button btnCollect;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        @BindView(R.id.txt_intro)
        TextView txtIntro;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
