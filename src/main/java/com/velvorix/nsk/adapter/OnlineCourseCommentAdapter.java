/*
 * Binds CommentModel messages to rows inflated from item_online_course_comment. The level icon is
 * a drawable resource id that UserRepository returns for the message's user id. The nickname and
 * message are copied as text.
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

import com.velvorix.nsk.R;
import com.velvorix.nsk.repository.UserRepository;

/**
 * Chat rows under the online course player: the sender's level icon, nickname and message.
 */
public class OnlineCourseCommentAdapter extends BaseListAdapter<OnlineCourseCommentAdapter.InnerViewHolder, OnlineCourseCommentAdapter.CommentModel> {
    LayoutInflater inflater;

    public OnlineCourseCommentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_online_course_comment, parent, false));
    }

    @Override
    public void bindItem(InnerViewHolder holder, int position) {
        // The message at this position. Its userId is 0 when setUserId was never called.
        CommentModel comment = getItems().get(position);
        // The level icon is chosen from the user id, the same way the danmaku of the player are.
        holder.ivLevel.setImageResource(UserRepository.getInstance(context).getVipLevelIcon(comment.userId));
        // A null nickname is shown as an empty string, while content is passed on as it is.
        holder.txtNickname.setText(comment.nickname == null ? "" : comment.nickname);
        holder.txtContent.setText(comment.content);
    }

    /**
     * One chat message.
     */
    public static class CommentModel {
        /**
         * bindItem reads these fields directly, since the class has setters only.
         */
        private int userId;
        private String nickname;
        private String content;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.txt_nickname)
        TextView txtNickname;
        @BindView(R.id.txt_content)
        TextView txtContent;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
