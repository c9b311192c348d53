/*
 * Handles a click on one row of CrewListAdapter2 by opening MoviePersonActivity. The player id and
 * name are taken at the stored position from the adapter's data.playerIds and playerNames. Extra
 * keys come from string resources through the adapter's context. When that context is null the
 * keys stay null and the activity is not started.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.SeriesDetail;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class CrewClickListener implements View.OnClickListener {
    public final CrewListAdapter2 adapter;
    public final int position;

    public CrewClickListener(CrewListAdapter2 adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        String playerNameKey;

        Intent movie_person_intent = new Intent(this.adapter.context, MoviePersonActivity.class);

        Context playerIdKey_context = this.adapter.context;

        String playerIdKey = null;
        if (playerIdKey_context != null) {
            playerIdKey = playerIdKey_context.getString(R.string.movie_person_intent_key);
        }

        String personId = null;
        SeriesDetail series_ = this.adapter.data;
        if (series_ != null) {
            List<String> ids = series_.playerIds;
            if (ids != null) {
                // playerIds is indexed with the same position as playerNames, so both lists must
                // line up with the adapter's rows; an index past the end of either list throws
                // IndexOutOfBoundsException.
                personId = ids.get(this.position);
            }
        }

        movie_person_intent.putExtra(playerIdKey, personId);

        if ((context = this.adapter.context) != null) {
            playerNameKey = context.getString(R.string.movie_person_name_intent_key);
        } else {
            playerNameKey = null;
        }

        // The series is read again, so the name reflects the adapter's data at click time.
        String personName = null;
        series_ = this.adapter.data;
        if (series_ != null) {
            List<String> names = series_.playerNames;
            if (names != null) {
                personName = names.get(this.position);
            }
        }

        movie_person_intent.putExtra(playerNameKey, personName);

        // The context is read again right before launch; with a null context the intent is built
        // but never started.
        if ((context = this.adapter.context) != null) {
            context.startActivity(movie_person_intent);
        }
    }
}
