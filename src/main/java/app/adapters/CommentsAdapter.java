/*
 * Binds a list of user comments to RecyclerView rows, reading parallel lists from one
 * PersonCredits object in which the same index in cast, crew, keywords, genres and adultFlags
 * describes one comment. getItemCount sizes the list from cast, onCreateViewHolder inflates the
 * comment row layout, and onBindViewHolder fills in the user name, date and likes, plus either the
 * text or a spoiler notice. The comments field is public and not final, so a caller can swap it,
 * but rows show the new data only after RecyclerView rebinds them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PersonCredits;
import com.briririx.allinfun.free.R;

import java.util.ArrayList;

public final class CommentsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public PersonCredits comments;

    @Override
    public int getItemCount() {
        // A null comments object means an empty list; once it is set, cast must be non-null or
        // counting throws.
        if (comments == null) {
            return 0;
        }
        PersonCredits movieComments = this.comments;
        ArrayList<String> list = movieComments.cast;
        if (list != null) {
            return list.size();
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.trakt_user_comments_list_item, parent, false);
        // Making the row focusable lets it take focus during keyboard or D-pad navigation.
        v.setFocusable(true);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder myHolder = (CommentViewHolder) holder;
        TextView userNameTV = myHolder.itemView.findViewById(R.id.username);
        TextView commentDateTV = myHolder.itemView.findViewById(R.id.commentDate);
        TextView likesTV = myHolder.itemView.findViewById(R.id.likeText);
        TextView contentTV = myHolder.itemView.findViewById(R.id.content);
        TextView spoilerAlertTV = myHolder.itemView.findViewById(R.id.spoilerAlert);
        TextView commentExpandTV = myHolder.itemView.findViewById(R.id.commentExpand);
        // The expand control gets a listener holding this adapter and the bound position, so that
        // index stays fixed until the row is bound again.
        commentExpandTV.setOnClickListener(new CommentClickListener2(this, position));

        // Manage spoilers
        PersonCredits movieComments = this.comments;
        ArrayList<Boolean> list = movieComments != null ? movieComments.adultFlags : null;
        Boolean bool = list != null ? list.get(position) : null;
        // A missing flag list or a null entry throws here, so adultFlags must hold a non-null
        // value for every row counted from cast.
        if (bool == null) {
            throw new NullPointerException();
        }
        boolean spoiler = bool.booleanValue();
        if (spoiler) {
            // Exactly one of the spoiler notice and the text takes space.
            spoilerAlertTV.setVisibility(View.VISIBLE);
            contentTV.setVisibility(View.GONE);
        } else {
            spoilerAlertTV.setVisibility(View.GONE);
            contentTV.setVisibility(View.VISIBLE);
            PersonCredits movieComments2 = this.comments;
            ArrayList<String> list2 = movieComments2 != null ? movieComments2.cast : null;
            // Text is set only for non-spoiler rows; when a recycled row becomes a spoiler, its
            // old text stays but is hidden because contentTV is GONE.
            contentTV.setText(list2 != null ? list2.get(position) : null);
        }

        // User name
        PersonCredits movieComments3 = this.comments;
        ArrayList<String> userNames = movieComments3 != null ? movieComments3.crew : null;
        userNameTV.setText(userNames != null ? userNames.get(position) : null);

        // Comment date, first 10 characters only
        PersonCredits movieComments4 = this.comments;
        ArrayList<String> commentDates = movieComments4 != null ? movieComments4.keywords : null;
        String commentDate = commentDates != null ? commentDates.get(position) : null;
        // substring(0, 10) needs at least 10 characters: a 24-character timestamp shows only
        // characters 0 through 9, a shorter string throws StringIndexOutOfBoundsException, and a
        // null date leaves the field empty.
        commentDateTV.setText(commentDate != null ? commentDate.substring(0, 10) : null);

        // Likes
        PersonCredits movieComments5 = this.comments;
        ArrayList<String> likes = movieComments5 != null ? movieComments5.genres : null;
        // genres holds the like count as text, which is shown unchanged.
        likesTV.setText(likes != null ? likes.get(position) : null);
    }

    public CommentsAdapter(Context context, PersonCredits comments) {
        this.context = context;
        this.comments = comments;
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
