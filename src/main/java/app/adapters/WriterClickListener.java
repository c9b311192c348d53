/*
 * Opens MovieDetailActivity for the MovieSummary at the stored position of a WriterListAdapter2.
 * It passes the item's id and original title as extras under the movie detail keys, and the
 * adapter's context both supplies those keys and starts the activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MovieDetailActivity;

public final class WriterClickListener implements View.OnClickListener
{
    public final WriterListAdapter2 adapter;
    public final int position;

    public WriterClickListener(WriterListAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Intent movie_person_intent = new Intent(adapter.context, MovieDetailActivity.class);

        Context ctx = adapter.context;
        // Only the context is guarded: the item is used without a null check, so a null entry at
        // this position throws NullPointerException, and each key is null when the context is
        // null.
        movie_person_intent.putExtra(ctx != null ? ctx.getString(R.string.movie_detail_intent_key) : null, adapter.items.get(position).id);

        ctx = adapter.context;
        movie_person_intent.putExtra(ctx != null ? ctx.getString(R.string.movie_detail_intent_key_name) : null, adapter.items.get(position).originalTitle);

        ctx = adapter.context;
        if (ctx != null)
        {
            ctx.startActivity(movie_person_intent);
        }
    }
}
