package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.SeriesDetail;
import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MoviePersonActivity;

import java.util.List;

/**
 * Opens the same person screen as PlayerClickListener, with the same keys, but takes the id and
 * name from a series' castIds and castNames.
 */
public final class CastClickListener implements View.OnClickListener {
    public final CastAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MoviePersonActivity.class);
        Context context = this.adapter.context;
        String name = null;
        String idKey = context != null ? context.getString(R.string.movie_person_intent_key) : null;
        SeriesDetail seriesDetail = this.adapter.details;
        List<String> ids;
        // If details or castIds is null, the id extra is put as null instead of failing.
        String id = (seriesDetail == null || (ids = seriesDetail.castIds) == null) ? null : ids.get(this.position);
        intent.putExtra(idKey, id);
        Context context2 = this.adapter.context;
        String nameKey = context2 != null ? context2.getString(R.string.movie_person_name_intent_key) : null;
        SeriesDetail seriesDetail2 = this.adapter.details;
        // The name is re-read from details here, so a change to details after binding shows up in the
        // extras.
        if (seriesDetail2 != null) {
            List<String> names = seriesDetail2.castNames;
            if (names != null) {
                name = names.get(this.position);
            }
        }
        intent.putExtra(nameKey, name);
        Context context3 = this.adapter.context;
        // The activity is started only when there is a context to start it from.
        if (context3 != null) {
            context3.startActivity(intent);
        }
    }

    public CastClickListener(CastAdapter castAdapter, int position) {
        this.adapter = castAdapter;
        this.position = position;
    }
}
