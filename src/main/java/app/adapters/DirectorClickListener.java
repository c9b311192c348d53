/*
 * Opens the person screen for one director row. On click it builds an Intent for
 * MoviePersonActivity that carries the director's id and name under keys from string resources.
 * Both values come from the adapter's credits at the captured position.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.CreditsList;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class DirectorClickListener implements View.OnClickListener {

  public final int position;
  public final DirectorAdapter adapter;

  public DirectorClickListener(DirectorAdapter directorAdapter, int position) {
    adapter = directorAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(adapter.context, MoviePersonActivity.class);
    Context context = adapter.context;
    // Without a context the key is null, but the launch below is then skipped, so the null key
    // never reaches an activity.
    String idKey = context != null ? context.getString(R.string.movie_person_intent_key) : null;
    CreditsList credits = adapter.credits;
    List<String> ids;
    String id = null;
    // A null credits object or id list puts a null id extra. A position past the end of the list
    // throws.
    if (credits != null && (ids = credits.directorIds) != null) {
      id = ids.get(position);
    }
    intent.putExtra(idKey, id);
    Context context2 = adapter.context;
    String nameKey = context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null;
    CreditsList credits2 = adapter.credits;
    List<String> names;
    String name = null;
    // The name is read from the same position as the id, so directorIds and directorNames must
    // stay in the same order.
    if (credits2 != null && (names = credits2.directorNames) != null) {
      name = names.get(position);
    }
    intent.putExtra(nameKey, name);
    Context context3 = adapter.context;
    if (context3 != null) {
      context3.startActivity(intent);
    }
  }
}
