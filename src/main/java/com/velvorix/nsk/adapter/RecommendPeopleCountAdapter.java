/*
 * Shows recommended people as rows with a round avatar, a nickname and a phone number, using the
 * same row layout as the recommend-people list. onCreateViewHolder inflates that layout into a
 * holder that looks up its views once, and bindItem fills them from the item at each position.
 * Because onBindViewHolder calls only bindItem, click listeners set through the base class are
 * never wired to these rows. A null list given to setItems is replaced with an empty one before
 * the base class copies it.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.model.user.RecommendItem2;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.repository.UserRepository;
import com.velvorix.nsk.util.transform.CircleCropTransformation;
import com.velvorix.nsk.util.extra.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class RecommendPeopleCountAdapter extends BaseListAdapter<RecyclerView.ViewHolder, RecommendItem2> {

    public RecommendPeopleCountAdapter(Context context) {
        super(context);
        init();
    }

    public RecommendPeopleCountAdapter(Context context, List<RecommendItem2> items) {
        super(context, items);
        init();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder creates only PeopleCountViewHolder instances.
        PeopleCountViewHolder viewHolder = (PeopleCountViewHolder) holder;
        RecommendItem2 item = getItems().get(position);
        // The repository builds the avatar URL from a UserInfo, so one is made here holding only
        // the user id.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(item.getUserId());
        // The avatar is fitted to the view, shown with the head placeholder until it loads, and
        // cropped to a circle.
        Picasso.with(context)
                .load(Uri.parse(UserRepository.getInstance(context).getAvatarUrl(userInfo)))
                .fit()
                .placeholder(R.mipmap.placeholder_head)
                .transform(new CircleCropTransformation())
                .into(viewHolder.avatar);


        String nickName = item.getNickName();
        // A null or empty nickname falls back to fixed placeholder text.
        if (nickName == null || nickName.length() == 0) nickName = "- -";
        viewHolder.nameText.setText(nickName);
        // the masked number is replaced by the full one right after
        viewHolder.phoneText.setText(AppUtils2.maskPhone(item.getPhone()));
        viewHolder.phoneText.setText(item.getPhone());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so layout parameters on the item layout's root view are not applied.
        return new PeopleCountViewHolder(View.inflate(context, R.layout.item_recommend_people_info, null));
    }

    @Override
    public void setItems(List<RecommendItem2> items) {
        // Turns null into an empty list, so the base class always receives a list to copy from.
        if (items == null) items = new ArrayList<>();
        super.setItems(items);
    }

    // binds without the click listeners set up by the base class
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void init() {

    }

    /**
     * Looks up the row views once when the holder is created, so later binds reuse the same
     * references.
     */
    class PeopleCountViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView phoneText;
        TextView countText;

        public PeopleCountViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) ButterKnife.findById(itemView, R.id.iv_head);
            nameText = (TextView) ButterKnife.findById(itemView, R.id.txt_name);
            phoneText = (TextView) ButterKnife.findById(itemView, R.id.txt_phone);
            countText = (TextView) ButterKnife.findById(itemView, R.id.txt_count);
        }
    }

}
