/*
 * Click handler for one row of a CrewAdapter. On click it builds an intent for
 * MoviePersonActivity. The intent carries the person id and name found at the stored position in
 * the adapter's seriesDetail.personIds and personNames, and is then started through the adapter's
 * context. Each extra key is read from string resources through that context. Every lookup goes
 * back to the owner, so the handler sees the adapter's state at click time.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.SeriesDetail;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class CastClickListener2 implements View.OnClickListener
{
    public final CrewAdapter owner;
    /**
     * Index into both personIds and personNames, fixed when the listener is created, so both lists
     * must still hold an entry at this index when the row is clicked.
     */
    public final int position;

    public CastClickListener2(CrewAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Intent movie_person_intent = new Intent(owner.context, MoviePersonActivity.class);

        String movie_person_intent_key = null;
        Context ctx;
        if ((ctx = owner.context) != null)
        {
            movie_person_intent_key = ctx.getString(R.string.movie_person_intent_key);
        }

        List<String> ids;
        List<String> names;

        String id = null;
        SeriesDetail series = owner.seriesDetail;
        if (series != null && (ids = series.personIds) != null)
        {
            // If either the series or its id list is null, the id stays null and is still put as
            // an extra rather than skipped.
            id = ids.get(position);
        }

        movie_person_intent.putExtra(movie_person_intent_key, id);

        String movie_person_name_intent_key = null;
        if ((ctx = owner.context) != null)
        {
            movie_person_name_intent_key = ctx.getString(R.string.movie_person_name_intent_key);
        }

        String name = null;
        series = owner.seriesDetail;
        if (series != null)
        {
            names = series.personNames;
            if (names != null)
            {
                name = names.get(position);
            }
        }

        movie_person_intent.putExtra(movie_person_name_intent_key, name);

        // With a null context the keys stayed null and the built intent is never started.
        if ((ctx = owner.context) != null)
        {
            ctx.startActivity(movie_person_intent);
        }
    }
}
