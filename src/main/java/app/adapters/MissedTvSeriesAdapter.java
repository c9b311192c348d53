/*
 * Shows TV series with missed episodes as cards carrying poster, original title, release date and
 * a missed-episode count, and opens the series screen on tap through MissedTvSeriesClickListener.
 * The series list and the count list are matched by index, so count i belongs to series i. The row
 * count is capped at one, so only the first series is ever bound even when more are supplied.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.briririx.allinfun.free.R;

import app.data.TvSeriesDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import helpers.StringHelpers;

public final class MissedTvSeriesAdapter extends RecyclerView.Adapter {
    public final ArrayList<TvSeriesDetail> missedTvSeries;
    public final ArrayList<String> numOfEpisodesMissed;
    public final Context context;
    /**
     * Binding and the click listener read these two fields; the constructor points them at the
     * caller's own lists, so later edits to those lists show up here without copying.
     */
    public ArrayList<TvSeriesDetail> tvSeriesItems;
    public ArrayList<String> episodeCounts;

    public MissedTvSeriesAdapter(Context context, ArrayList<TvSeriesDetail> missedTvSeries, ArrayList<String> numOfEpisodesMissed) {
        // Both lists are required; a null one throws at construction instead of at the first bind.
        if (missedTvSeries == null) {
            Intrinsics.checkNotNullParameter(null, "missedTvSeries");
            throw null;
        }
        if (numOfEpisodesMissed == null) {
            Intrinsics.checkNotNullParameter(null, "numOfEpisodesMissed");
            throw null;
        }
        this.context = context;
        this.missedTvSeries = missedTvSeries;
        this.numOfEpisodesMissed = numOfEpisodesMissed;
        // These new lists are replaced right below by the caller's lists, which are what the
        // adapter ends up holding.
        this.tvSeriesItems = new ArrayList<>();
        this.episodeCounts = new ArrayList<>();
        this.tvSeriesItems = missedTvSeries;
        this.episodeCounts = numOfEpisodesMissed;
    }

    @Override
    public int getItemCount() {
        // Caps the list at one row: 0 series gives 0 and 5 series gives Math.min(1, 5) = 1, so
        // only position 0 is ever bound or clicked.
        return Math.min(1, tvSeriesItems.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ((MissedTvSeriesViewHolder) holder).itemView.setOnClickListener(new MissedTvSeriesClickListener(this, position));

        //Set up all necessary views for the TV series entity
        ImageView tvSeriesPoster = ((MissedTvSeriesViewHolder) holder).itemView.findViewById(R.id.onesMissedTvSeriesPoster);
        // Glide needs a context, so a null one throws here rather than skipping the poster.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        //Apply the combined transformation with rounded corners to the image poster
        RequestBuilder builder = (RequestBuilder) Glide.with(context).asBitmap().
                transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 0.0F, 0.0F, 30.0F)));

        // The transformation above rounds the top-left and bottom-left corners by 30 (arguments
        // run top-left, top-right, bottom-right, bottom-left) after a center crop; the poster
        // path, this base URL and a drawable resource go to sendAndFetch.
        String posterUrlHead = "https://image.tmdb.org/t/p/w185/";
        ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder(posterUrlHead),
                tvSeriesItems.get(position).posterPath, builder, R.drawable.no_image_width_icon))
                .into(tvSeriesPoster);

        TextView tvSeriesTitle = ((MissedTvSeriesViewHolder) holder).itemView.findViewById(R.id.onesMissedTvSeriesTitle);
        Intrinsics.checkNotNullExpressionValue(tvSeriesTitle, "tvSeriesTitle");
        String title = tvSeriesItems.get(position).originalTitle;
        tvSeriesTitle.setText(title);

        TextView tvSeriesReleaseDate = ((MissedTvSeriesViewHolder) holder).itemView.findViewById(R.id.onesMissedTvSeriesReleaseDate);
        Intrinsics.checkNotNullExpressionValue(tvSeriesReleaseDate, "tvSeriesReleaseDate");
        String date = tvSeriesItems.get(position).releaseDate;
        tvSeriesReleaseDate.setText(date);

        TextView tvSeriesMissedCount = ((MissedTvSeriesViewHolder) holder).itemView.findViewById(R.id.onesMissedTvSeriesNumOfEpisodesMissed);
        // The count is already a string and is joined as is, so "3" becomes "3 " followed by the
        // localized missed-episodes text; episodeCounts needs an entry at every bound position.
        String missedCount = episodeCounts.get(position) +" "+context.getString(R.string.ones_missed_episodes);
        Intrinsics.checkNotNullExpressionValue(tvSeriesMissedCount, "tvSeriesNumOfEpisodesMissed");
        tvSeriesMissedCount.setText(missedCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Inflated without attaching, because RecyclerView adds the returned view to parent
        // itself.
        View listItem = LayoutInflater.from(context).
                inflate(R.layout.ones_missed_tv_series_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(listItem, "LayoutInflater.from(mCon\u2026list_item, parent, false)");
        listItem.setFocusable(true);
        return new MissedTvSeriesViewHolder(listItem);
    }

    public final class MissedTvSeriesViewHolder extends RecyclerView.ViewHolder {
        public MissedTvSeriesViewHolder(View item) {
            super(item);
        }
    }
}
