/*
 * Tap handler for a CrewListAdapter row. It reads the PersonSummary at the bound position and
 * starts MoviePersonActivity with its id and name, as extras keyed by string resources.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class CrewItemClickListener implements View.OnClickListener {
    public final CrewListAdapter adapter;
    public final int position;

    public CrewItemClickListener(CrewListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        // Unlike the cast listener, persons is read with no null check. A null list, or an entry
        // past its end, therefore throws here instead of sending null extras.
        intent.putExtra(context != null ? context.getString(R.string.movie_person_intent_key) : null, this.adapter.persons.get(this.position).id);
        Context context2 = this.adapter.context;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null, this.adapter.persons.get(this.position).name);
        Context context3 = this.adapter.context;
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }
}
