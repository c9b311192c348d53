/*
 * Binds TvSeriesDetail rows to poster-and-title items and, when given a context, takes a
 * TvSeriesDatabase from getInstance. Each bind loads the poster with Glide and sets a
 * TvSeriesItemClickListener for taps. It then fills the title either directly or through
 * BindSeriesTitle on the main dispatcher. Long presses pass the series' originalId from
 * TvSeriesViewHolder to the TvSeriesLongClickListener. setTvSeries swaps the list and redraws
 * every row.
 */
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

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import kotlin.jvm.internal.Intrinsics;

/**
 * Works like MovieListAdapter3 but for TV series. The title comes from the row when isWatched is
 * true, and otherwise from a background lookup.
 */
public final class TvSeriesListAdapter3 extends RecyclerView.Adapter {
    public final Context context;
    public List<TvSeriesDetail> tvSeriesList;
    /**
     * Null when the constructor gets a null context; otherwise it is the instance returned by
     * TvSeriesDatabase.getInstance.
     */
    public TvSeriesDatabase database;

    /**
     * The new list must be non-null before the next layout, because getItemCount throws on a null
     * list.
     */
    public final void setTvSeries(List<TvSeriesDetail> tvSeries) {
        this.tvSeriesList = tvSeries;
        notifyDataSetChanged();
    }

    public TvSeriesListAdapter3(Context context, List<TvSeriesDetail> tvSeries, TvSeriesListAdapter3.TvSeriesLongClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.tvSeriesList = tvSeries;
        // With a null context the adapter is still built, but every later bind throws at the
        // context check.
        if (context != null) {
            this.database = TvSeriesDatabase.getInstance(context);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…list_item, parent, false)");
            view.setFocusable(true);
            return new TvSeriesListAdapter3.TvSeriesViewHolder(view);
        }
    }

    /**
     * Same rule as in MovieListAdapter3: a null list throws, and an empty list returns 0.
     */
    public int getItemCount() {
        List<TvSeriesDetail> items = tvSeriesList;
        Integer count;
        if (items != null) {
            count = items.size();
        } else {
            count = null;
        }
        if (count == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return count;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TvSeriesViewHolder tvSeriesViewHolder = (TvSeriesViewHolder) holder;
        if (tvSeriesViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // The click listener is replaced on each bind, so it carries the position of the row now
        // shown.
        tvSeriesViewHolder.itemView.setOnClickListener(new TvSeriesItemClickListener(this, position));
        View view = tvSeriesViewHolder.itemView;
        ImageView imageView = view.findViewById(R.id.generalImage);
        View view1 = tvSeriesViewHolder.itemView;
        TextView tvTitle = view1.findViewById(R.id.generalText);
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Radii 30, 30, 0, 0 round only the top corners of the cropped poster.
        RequestBuilder request = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));

        String posterPath = null;
        StringBuilder posterUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        TvSeriesDetail tvSeries;
        List<TvSeriesDetail> seriesList = this.tvSeriesList;
        // A null list or a null entry leaves posterPath null, so sendAndFetch gets null along with
        // the no-image drawable.
        if (seriesList != null && (tvSeries = seriesList.get(position)) != null) {
            posterPath = tvSeries.posterPath;
        }

        request = (RequestBuilder) StringHelpers.sendAndFetch(posterUrl, posterPath, request, R.drawable.no_image_width_icon);
        request.into(imageView);
        List<TvSeriesDetail> items = this.tvSeriesList;
        Boolean isWatched = null;
        if (items != null) {
            TvSeriesDetail item = items.get(position);
            if (item != null) {
                isWatched = item.isWatched;
            }
        }

        // Every bound row needs a non-null isWatched; a null value ends in throw null. When it is
        // true, the text is built from originalTitle and the watched_tv_series string.
        if (isWatched != null) {
            // Cleared on every bind, so a lookup started for this view's earlier row sets nothing.
            tvTitle.setTag(null);
            if (isWatched) {
                String title = null;
                List<TvSeriesDetail> titleItems = this.tvSeriesList;
                if (titleItems != null) {
                    TvSeriesDetail titleItem = titleItems.get(position);
                    if (titleItem != null) {
                        title = titleItem.originalTitle;
                    }
                }
                // Intrinsics.stringPlus turns a null title into the text "null", so a watched row
                // with no originalTitle shows "null" followed by the watched_tv_series string.
                String watchedTitle = Intrinsics.stringPlus(title, context.getString(R.string.watched_tv_series));
                Intrinsics.checkNotNullExpressionValue(tvTitle, "tvSeriesTitle");
                tvTitle.setText(watchedTitle);
            } else {
                // the title is looked up in the database off the main thread
                GlobalScope scope = GlobalScope.INSTANCE;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // BindSeriesTitle receives this TextView and position, and tags the view; if the
                // holder is rebound before it finishes, it leaves the view to the new row.
                BindSeriesTitle.launch(scope, Dispatchers.getMain(), this, position, tvTitle);
            }

        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public interface TvSeriesLongClickListener {
        void onTvSeriesLongClick(String id);
    }

    public final class TvSeriesViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        /**
         * Returns early when getAdapterPosition gives NO_POSITION, that is when the holder has no
         * current adapter position. The press is still consumed by returning true.
         */
        public boolean onLongClick(View v) {
            TvSeriesListAdapter3.TvSeriesLongClickListener longClickListener = listener;
            if (longClickListener != null) {
                List<TvSeriesDetail> items = tvSeriesList;
                if (items == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return true;
                }
                TvSeriesDetail item = items.get(adapterPosition);
                longClickListener.onTvSeriesLongClick(item != null ? item.originalId : null);
            }

            return true;
        }

        public TvSeriesViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder, so the long-press handler survives rebinding.
            itemView.setOnLongClickListener(this);
        }
    }

    public final TvSeriesListAdapter3.TvSeriesLongClickListener listener;

}
