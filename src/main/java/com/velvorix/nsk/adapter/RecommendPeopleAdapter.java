/*
 * Shows recommended people as rows with a round avatar, a nickname, a phone number and a recommend
 * count, taken from the base adapter's item list. Each row is inflated from one layout, and its
 * views are looked up once in the holder; bindItem fills them for each position. onBindViewHolder
 * calls bindItem alone, so listeners passed to setItemClickListener or setItemLongClickListener
 * have no effect on these rows. setItems turns a null list into an empty one before handing it to
 * the base class.
 */
package com.velvorix.nsk.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

import java.util.ArrayList;
import java.util.List;

public class RecommendPeopleAdapter extends BaseListAdapter<RecyclerView.ViewHolder, RecommendItem2> {

    public RecommendPeopleAdapter(Context context) {
        super(context);
        init();
    }

    public RecommendPeopleAdapter(Context context, List<RecommendItem2> items) {
        super(context, items);
        init();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only PeopleViewHolder instances.
        PeopleViewHolder viewHolder = (PeopleViewHolder) holder;
        RecommendItem2 item = getItems().get(position);
        // A UserInfo that carries only the user id is built because the repository takes a
        // UserInfo to produce the avatar URL.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(item.getUserId());
        // Picasso fits the image to the view's size, shows the head placeholder while loading and
        // crops the result to a circle.
        Picasso.with(context)
                .load(Uri.parse(UserRepository.getInstance(context).getAvatarUrl(userInfo)))
                .fit()
                .placeholder(R.mipmap.placeholder_head)
                .transform(new CircleCropTransformation())
                .into(viewHolder.avatar);


        String nickName = item.getNickName();
        // A null or empty nickname is shown as fixed placeholder text instead of a blank name.
        if (nickName == null || nickName.length() == 0) nickName = "- -";
        viewHolder.nameText.setText(nickName);
        viewHolder.phoneText.setText(item.getPhone());
        // The count is substituted into a string resource, and the result is parsed as HTML, so
        // any markup in that resource styles the text.
        viewHolder.countText.setText(Html.fromHtml(context.getResources().getString(R.string.activity_recommend_count, item.getRecommendCount())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout parameters declared on the root view of the
        // item layout.
        return new PeopleViewHolder(View.inflate(context, R.layout.item_recommend_people_info, null));
    }

    @Override
    public void setItems(List<RecommendItem2> items) {
        // A null argument becomes an empty list, so calling setItems with null empties the adapter
        // instead of passing null to the base class's addAll.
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
     * Finds the four row views by id once per holder, so binding does not search the view tree
     * each time.
     */
    class PeopleViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView phoneText;
        TextView countText;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) ButterKnife.findById(itemView, R.id.iv_head);
            nameText = (TextView) ButterKnife.findById(itemView, R.id.txt_name);
            phoneText = (TextView) ButterKnife.findById(itemView, R.id.txt_phone);
            countText = (TextView) ButterKnife.findById(itemView, R.id.txt_count);
        }
    }

}
