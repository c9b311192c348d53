/*
 * Opens MoviePersonActivity for the PeopleAdapter row at the captured position, passing that
 * person's id and name as extras under string-resource keys. The person is looked up in
 * adapter.people when the click happens, so a list swapped by updateData is read at the same
 * index.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class PeopleClickListener implements View.OnClickListener {

  public final int position;
  public final PeopleAdapter adapter;

  public PeopleClickListener(PeopleAdapter peopleAdapter, int position) {
    adapter = peopleAdapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(adapter.context, MoviePersonActivity.class);
    Context context = adapter.context;
    // adapter.people is read with no null check, so a null list or an out-of-range position throws
    // here.
    intent.putExtra(context != null ? context.getString(R.string.movie_person_intent_key) : null,
        adapter.people.get(position).id);
    Context context2 = adapter.context;
    intent.putExtra(context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null,
        adapter.people.get(position).name);
    Context context3 = adapter.context;
    // With no context the intent is built but never started.
    if (context3 != null) {
      context3.startActivity(intent);
    }
  }
}
