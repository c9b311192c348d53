/*
 * Opens MoviePersonActivity for the writer at a bound position of a WriterListAdapter. It passes
 * the writer's id and name under the same two string-resource keys that MoviePersonClickListener2
 * uses. Both values are read from adapter.writers when the click happens, so the position must
 * still be in range for the current list.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

public final class WriterPersonClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, MoviePersonActivity.class);
        Context context = adapter.context;
        String key = context != null ? context.getString(R.string.movie_person_intent_key) : null;
        intent.putExtra(key, adapter.writers.get(position).id);
        context = adapter.context;
        // A null context leaves both keys null, and the activity is then not started.
        key = context != null ? context.getString(R.string.movie_person_name_intent_key) : null;
        intent.putExtra(key, adapter.writers.get(position).name);
        context = adapter.context;
        if (context != null) {
            context.startActivity(intent);
        }

    }

    public WriterPersonClickListener(WriterListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final WriterListAdapter adapter;
    public final int position;
}
