/*
 * Handles a tap on a PersonListAdapter3 row by launching MoviePersonActivity with the cast
 * member's originalId and name as extras. Both values are read from adapter.items at the stored
 * position, with guards against a null list and a null entry. The extra keys come from string
 * resources through the adapter's context, which also starts the activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.data.CastMember;

import java.util.List;

public final class PersonClickListener4 implements View.OnClickListener
{
    public final PersonListAdapter3 adapter;
    /**
     * Row index captured at bind time, used for both the id and the name lookup.
     */
    public final int position;

    public PersonClickListener4(PersonListAdapter3 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        CastMember movie_person;

        Intent movie_person_intent = new Intent(adapter.context, MoviePersonActivity.class);

        String movie_person_intent_key = null;
        Context ctx;
        if ((ctx = adapter.context) != null)
        {
            movie_person_intent_key = ctx.getString(R.string.movie_person_intent_key);
        }

        String person_id;
        String person_name;

        List<CastMember> persons = adapter.items;
        // A null list and a null entry both give a null id, and the extra is still put under its
        // key. The id sent is originalId, the same field the adapter's long-press path passes to
        // its listener.
        if (persons != null && (movie_person = persons.get(position)) != null)
        {
            person_id = movie_person.originalId;
        }
        else
        {
            person_id = null;
        }

        movie_person_intent.putExtra(movie_person_intent_key, person_id);

        String movie_person_intent_key_name = null;
        if ((ctx = adapter.context) != null)
        {
            movie_person_intent_key_name = ctx.getString(R.string.movie_person_name_intent_key);
        }

        // The list is read again through the adapter rather than reusing persons, with the same
        // null handling as for the id.
        persons = adapter.items;
        if (persons != null)
        {
            movie_person = persons.get(position);

            if (movie_person != null)
            {
                person_name = movie_person.name;
            }
            else
            {
                person_name = null;
            }
        }
        else
        {
            person_name = null;
        }

        movie_person_intent.putExtra(movie_person_intent_key_name, person_name);

        // Only a non-null context starts the activity; otherwise the intent is dropped.
        if ((ctx = adapter.context) != null)
        {
            ctx.startActivity(movie_person_intent);
        }
    }
}
