package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.databases.TvSeriesDatabase;
import com.briririx.allinfun.free.R;

import app.data.TvSeriesDetail;
import helpers.StringHelpers;

import java.util.List;

/**
 * Works like MovieListAdapter3 but for TV series. The title comes from the row when isAdult is
 * true, and otherwise from a background lookup.
 */
public final class TvSeriesListAdapter3 extends RecyclerView.Adapter {
    public final Context context;
    public List<TvSeriesDetail> tvSeries;
    public TvSeriesDatabase database;

    public final void setTvSeries(List<TvSeriesDetail> tvSeries) {
        this.tvSeries = tvSeries;
        notifyDataSetChanged();
    }

    /**
     * The database handle is only fetched for a non-null context; otherwise database stays null.
     */
    public TvSeriesListAdapter3(Context context, List<TvSeriesDetail> tvSeries, TvSeriesListAdapter3.TvSeriesLongClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.tvSeries = tvSeries;
        if (context != null) {
            TvSeriesDatabase companion = TvSeriesDatabase.Companion;
            this.database = TvSeriesDatabase.getInstance(context);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            m.l.b.d.f("parent");
            throw null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
            m.l.b.d.b(view, "LayoutInflater.from(mCon…list_item, parent, false)");
            view.setFocusable(true);
            return new TvSeriesListAdapter3.TvSeriesViewHolder(view);
        }
    }

    /**
     * A null list ends in throw null rather than counting as zero rows.
     */
    public int getItemCount() {
        List<TvSeriesDetail> items = tvSeries;
        Integer count;
        if (items != null) {
            count = items.size();
        } else {
            count = null;
        }
        if (count == null) {
            m.l.b.d.e();
            throw null;
        }
        return count;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TvSeriesViewHolder tvSeriesViewHolder = (TvSeriesViewHolder) holder;
        if (tvSeriesViewHolder == null) {
            m.l.b.d.f("holder");
            throw null;
        }

        // The listener captures the bind-time position, not the position at click time.
        tvSeriesViewHolder.itemView.setOnClickListener(new TvSeriesItemClickListener(this, position));
        View view = tvSeriesViewHolder.itemView;
        ImageView imageView = view.findViewById(R.id.generalImage);
        View view1 = tvSeriesViewHolder.itemView;
        TextView tvTitle = view1.findViewById(R.id.generalText);
        Context context = this.context;
        if (context == null) {
            m.l.b.d.e();
            throw null;
        }

        i.c.a.g request = (i.c.a.g) i.c.a.b.d(context).i().o(new i.c.a.l.n<>(new i.c.a.l.x.c.i_2(), new i.c.a.l.x.c.r(30.0F, 30.0F, 0.0F, 0.0F)), true);

        String posterPath = null;
        StringBuilder posterUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        TvSeriesDetail tvSeries;
        List<TvSeriesDetail> seriesList = this.tvSeries;
        if (seriesList != null && (tvSeries = seriesList.get(position)) != null) {
            posterPath = tvSeries.posterPath;
        }

        request = (i.c.a.g) StringHelpers.sendAndFetch(posterUrl, posterPath, request, R.drawable.no_image_width_icon);
        request.v(imageView);
        List<TvSeriesDetail> items = this.tvSeries;
        Boolean isAdult = null;
        if (items != null) {
            TvSeriesDetail item = items.get(position);
            if (item != null) {
                isAdult = item.isAdult;
            }
        }

        // Every bound row needs a non-null isAdult; a null value ends in throw null. When it is
        // true, the text is built from originalTitle and the watched_tv_series string.
        if (isAdult != null) {
            if (isAdult) {
                String title = null;
                List<TvSeriesDetail> titleItems = this.tvSeries;
                if (titleItems != null) {
                    TvSeriesDetail titleItem = titleItems.get(position);
                    if (titleItem != null) {
                        title = titleItem.originalTitle;
                    }
                }
                String watchedTitle = m.l.b.d.d(title, context.getString(R.string.watched_tv_series));
                m.l.b.d.b(tvTitle, "tvSeriesTitle");
                tvTitle.setText(watchedTitle);
            } else {
                // the title is looked up in the database off the main thread
                j.a.k0 scope = j.a.k0.e;
                j.a.s dispatcher = j.a.c0.a;
                // BindSeriesTitle receives this TextView and position. The holder can be rebound
                // before it finishes, so the view may by then show another row.
                i.d.b.b.a.C(scope, j.a.a.k_2.b, null, new BindSeriesTitle(this, position, tvTitle, null), 2, null);
            }

        } else {
            m.l.b.d.e();
            throw null;
        }
    }

    public interface TvSeriesLongClickListener {
        void onTvSeriesLongClick(String id);
    }

    public final class TvSeriesViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public boolean onLongClick(View v) {
            TvSeriesListAdapter3.TvSeriesLongClickListener longClickListener = listener;
            if (longClickListener != null) {
                List<TvSeriesDetail> items = tvSeries;
                if (items == null) {
                    m.l.b.d.e();
                    throw null;
                }
                // The position is read at press time. A position outside the list makes get throw.
                TvSeriesDetail item = items.get(getAdapterPosition());
                longClickListener.onTvSeriesLongClick(item != null ? item.originalId : null);
            }

            // Always consumes the long press, even with no listener, so the click does not also
            // fire.
            return true;
        }

        public TvSeriesViewHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
        }
    }

    public final TvSeriesListAdapter3.TvSeriesLongClickListener listener;

}
