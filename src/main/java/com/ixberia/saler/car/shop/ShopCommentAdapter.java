/*
 * Renders a shop's comments as RecyclerView rows. The adapter reads the caller's list directly
 * rather than a copy, so the owner adds to that list and then calls a notify method. Each bind
 * fills the row holder's five views from one comment. Views are found once per holder, through
 * ButterKnife in the holder constructor, rather than on every bind.
 */
package com.ixberia.saler.car.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.CommentResult;

import java.text.SimpleDateFormat;
import java.util.List;

public class ShopCommentAdapter extends RecyclerView.Adapter<ShopCommentAdapter.CommentViewHolder> {

    private Context context;
    private List<CommentResult.Comment> commentList;
    private LayoutInflater mInflater;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public ShopCommentAdapter(Context context, List<CommentResult.Comment> commentList) {
        this.context = context;
        this.commentList = commentList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        return new CommentViewHolder(mInflater.inflate(R.layout.recycler_item_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder viewHolder, int i) {
        CommentResult.Comment comment = commentList.get(i);
        CommentResult.Comment.MemberInfoBean memberInfo = comment.getMemberInfo();
        // Without member info, the avatar and nickname are left empty.
        if (memberInfo != null) {
            Glide.with(context)
                    .load(memberInfo.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.portraitImageView);
            viewHolder.nickNameTextView.setText(memberInfo.getNickname());
        } else {
            // Rows are recycled, so the previous comment's avatar load must be cancelled and its
            // image cleared, or it would show beside this comment.
            Glide.with(context).clear(viewHolder.portraitImageView);
            viewHolder.nickNameTextView.setText("");
        }
        viewHolder.contentTextView.setText(comment.getComment());
        // The creation time is shown as received, without reformatting.
        viewHolder.dateTextView.setText(comment.getCreated());
        // A score of 0 or less shows no stars. Otherwise the score maps linearly onto five stars:
        // 8 gives 8 / 10 * 5 = 4.0.
        if (comment.getScore() > 0) {
            viewHolder.shopLevelRatingBar.setRating(comment.getScore() / 10f * 5);
        } else {
            viewHolder.shopLevelRatingBar.setRating(0);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so it only matches the screen after the owner has
        // notified of changes.
        return commentList.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_portrait)
        ImageView portraitImageView;
        @BindView(R.id.tv_nickname)
        TextView nickNameTextView;
        @BindView(R.id.tv_date)
        TextView dateTextView;
        @BindView(R.id.rb_shop_level)
        RatingBar shopLevelRatingBar;
        @BindView(R.id.tv_content)
        TextView contentTextView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
