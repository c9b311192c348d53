/*
 * Binds user comment rows from one PersonCredits, reading parallel lists by index. crew gives the
 * username, cast the text, keywords the date, genres the like text, and adultFlags whether the
 * text hides behind a spoiler notice. Each row's expand control opens a CommentClickListener
 * dialog with the full text.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import app.model.PersonCredits;

public final class UserCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public PersonCredits comments;

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(View item) {
            super(item);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from cast alone; crew, keywords, genres and adultFlags need at least
        // as many entries.
        return comments == null ? 0 : comments.cast.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHolder holder = (CommentViewHolder)viewHolder;
        TextView username = holder.itemView.findViewById(R.id.username);
        TextView commentDate = holder.itemView.findViewById(R.id.commentDate);
        TextView likeText = holder.itemView.findViewById(R.id.likeText);
        TextView content = holder.itemView.findViewById(R.id.content);
        TextView spoilerAlert = holder.itemView.findViewById(R.id.spoilerAlert);
        TextView commentExpand = holder.itemView.findViewById(R.id.commentExpand);
        RelativeLayout commentContainer = holder.itemView.findViewById(R.id.commentContainer);

        // A fresh listener each bind, so the dialog shows the row this holder now displays.
        commentExpand.setOnClickListener(new CommentClickListener(this, position));

            // Spoiler rows show the notice and hide the text; other rows do the reverse and set
            // the text. Setting both visibilities either way stops a recycled view from keeping
            // the wrong one.
            boolean isSpoiler = comments == null ? false : comments.adultFlags.get(position);
            if (isSpoiler) {
                spoilerAlert.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            } else {
                spoilerAlert.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                content.setText(comments == null || comments.cast == null ? null : comments.cast.get(position));
            }

        username.setText(comments == null || comments.crew == null ? null : comments.crew.get(position));

        // Only the first 10 characters are shown, so a present value must be at least that long; a
        // missing one leaves the date empty.
        String date = comments == null || comments.keywords == null ? null : comments.keywords.get(position);
        if (date != null) {
            date = date.substring(0, 10);
        }
        commentDate.setText(date);

        likeText.setText(comments == null || comments.genres == null ? null : comments.genres.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.trakt_user_comments_list_item, parent, false);
        // Lets each row take focus for non-touch navigation.
        v.setFocusable(true);
        return new CommentViewHolder(v);
    }

    public UserCommentsAdapter(Context context, PersonCredits comments) {
        this.context = context;
        this.comments = comments;
    }
}
