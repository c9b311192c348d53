/*
 * Opens a dialog with one comment in full when its expand control is tapped. The title is the crew
 * entry and the body is the cast entry at the captured position. Both are read from the adapter's
 * comments at click time, so the dialog shows whatever the adapter holds then.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briririx.allinfun.free.R;

public final class CommentClickListener implements View.OnClickListener {

    public final UserCommentsAdapter adapter;
    public final int position;

    public CommentClickListener(UserCommentsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // With no comments or no crew list the title is left unset; otherwise crew must have an
        // entry at this position.
        builder.setTitle(adapter.comments == null || adapter.comments.crew == null ? null : adapter.comments.crew.get(position));
        View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.user_comment_dialog, null);
        TextView userCommentDialogText = dialogView.findViewById(R.id.userCommentDialogText);
        userCommentDialogText.setText(adapter.comments == null || adapter.comments.cast == null ? null : adapter.comments.cast.get(position));
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
