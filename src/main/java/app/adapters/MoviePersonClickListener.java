/*
 * Tap handler for a WriterAdapter row. It starts MoviePersonActivity with the writer id and name,
 * taken from the adapter's Movie credits at the position captured when the row was bound.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import app.model.Movie;

import java.util.List;

public final class MoviePersonClickListener implements View.OnClickListener {
    public final WriterAdapter adapter;
    public final int position;

    public MoviePersonClickListener(WriterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String creds;
        List<String> list;
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context mContext = this.adapter.context;
        String str = null;
        // writerIds and writerNames are indexed by the same position, so the two lists must line
        // up. Null credits or a null list sends a null value instead.
        intent.putExtra(mContext != null ? mContext.getString(R.string.movie_person_intent_key) : null, (this.adapter.credits == null || (list = this.adapter.credits.writerIds) == null) ? null : list.get(this.position));
        Context mContext2 = this.adapter.context;
        if (mContext2 != null) {
            creds = mContext2.getString(R.string.movie_person_name_intent_key);
        } else {
            creds = null;
        }
        Movie writerMovie = this.adapter.credits;
        if (writerMovie != null) {
            List<String> listWri = writerMovie.writerNames;
            if (listWri != null) {
                str = listWri.get(this.position);
            }
        }
        // With a null context the name key is null as well, and the check below starts no
        // activity.
        intent.putExtra(creds, str);
        Context mContext3 = this.adapter.context;
        if (mContext3 != null) {
            mContext3.startActivity(intent);
        }
    }
}
