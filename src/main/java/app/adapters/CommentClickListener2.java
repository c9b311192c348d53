/*
 * Shows a dialog for one list row when its view is clicked. The title is the adapter's
 * comments.crew entry and the body is the comments.cast entry at the same position, both read at
 * click time rather than at bind time.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.model.PersonCredits;
import com.briririx.allinfun.free.R;

import java.util.ArrayList;

public final class CommentClickListener2 implements View.OnClickListener {

  public final int position;
  public final CommentsAdapter adapter;

  public CommentClickListener2(CommentsAdapter commentsAdapter, int position) {
    adapter = commentsAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
    PersonCredits comments = adapter.comments;
    ArrayList<String> titles;
    String title = null;
    // A null comments object or a null list leaves the title null. A list with no entry at this
    // position throws IndexOutOfBoundsException.
    if (comments != null && (titles = comments.crew) != null) {
      title = titles.get(position);
    }
    builder.setTitle(title);
    // The view is inflated with a null parent because the dialog, not a view group, hosts it;
    // setView below attaches it.
    View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.user_comment_dialog, null);
    TextView textView = (TextView) dialogView.findViewById(R.id.userCommentDialogText);
    PersonCredits comments2 = adapter.comments;
    ArrayList<String> texts;
    String text = null;
    if (comments2 != null && (texts = comments2.cast) != null) {
      text = texts.get(position);
    }
    textView.setText(text);
    builder.setView(dialogView);
    AlertDialog dialog = builder.create();
    // No buttons are added, so tapping outside is one way to dismiss the dialog.
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }
}
