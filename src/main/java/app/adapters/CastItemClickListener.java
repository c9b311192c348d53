/*
 * Click handler for one cast row. On a tap it builds an Intent for MoviePersonActivity and starts
 * it through the adapter's context. The Intent carries the cast member's id and name, both read
 * from the adapter's credits at the position fixed when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

public final class CastItemClickListener implements View.OnClickListener {
    public final CastListAdapter adapter;
    public final int position;

    public CastItemClickListener(CastListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        List<String> list;
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        // Both extra keys come from string resources, so a null context gives a null key. Null
        // credits or a null castIds list gives a null value, and a position past the end of the
        // list throws.
        intent.putExtra(context != null ? context.getString(R.string.movie_person_intent_key) : null, (adapter.credits == null || (list = adapter.credits.castIds) == null) ? null : list.get(position));
        Context context2 = this.adapter.context;
        intent.putExtra(context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null, (adapter.credits == null || (list = adapter.credits.castNames) == null) ? null : list.get(position));
        Context context3 = this.adapter.context;
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }
}
