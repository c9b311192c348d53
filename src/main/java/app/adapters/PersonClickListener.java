/*
 * Opens MoviePersonActivity for one director row of a MovieCreditsAdapter. It passes the entry
 * from directorIds and the name from directorNames at the captured position as extras under
 * string-resource keys.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class PersonClickListener implements View.OnClickListener {
    public final MovieCreditsAdapter adapter;
    public final int position;

    public PersonClickListener(MovieCreditsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MoviePersonActivity.class);
        Context context = adapter.context;
        String ex = context != null ? context.getString(R.string.movie_person_intent_key) : null;
        // When credits or directorIds is absent, the id extra is put as null rather than looked
        // up; otherwise directorIds needs an entry at this position.
        List<String> items = adapter.credits == null ? null : adapter.credits.directorIds;
        intent.putExtra(ex, items == null ? null : items.get(position));
        Context context1 = adapter.context;
        intent.putExtra(context1 != null ? context1.getString(R.string.movie_person_name_intent_key) : null, adapter.credits == null || adapter.credits.directorNames == null ? null : adapter.credits.directorNames.get(position));
        Context context2 = adapter.context;
        // Starts only through the adapter's context; with none the tap does nothing.
        if (context2 != null) {
            context2.startActivity(intent);
        }
    }
}
