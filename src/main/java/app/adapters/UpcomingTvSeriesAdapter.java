/*
 * Shows upcoming TV series episodes from a list of TvSeriesEpisodeCredit as cards with poster,
 * title, release date with a countdown, and an optional person-and-job line. dayLefts is a second
 * list read at the same position, and the constructor leaves it empty, so the owner has to fill it
 * to the list's length before binding. Each item's watched flag chooses both the title format and
 * which of two SeriesItemClickListener modes a tap uses.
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

import app.model.TvSeriesEpisodeCredit;

import unnamed.SeriesItemClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import helpers.StringHelpers;

public final class UpcomingTvSeriesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<TvSeriesEpisodeCredit> upcomingList;
    /**
     * Day counts kept as strings; binding compares them with "0" and "1", so they must be plain
     * digits to select the today or tomorrow text.
     */
    public ArrayList<String> dayLefts;

    public UpcomingTvSeriesAdapter(Context context, List<TvSeriesEpisodeCredit> upcomingList) {
        this.context = context;
        this.dayLefts = new ArrayList<>();
        // The caller's list is kept, not copied; a null list makes getItemCount throw.
        this.upcomingList = upcomingList;
    }

    @Override
    public int getItemCount() {
        //Number of upcoming TV series items
        Integer itemsNumber = upcomingList != null ? upcomingList.size() : null;
        // A null list throws a NullPointerException here instead of showing zero rows.
        if (itemsNumber == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return itemsNumber;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        // The click behaviour depends on whether the item is watched
        Boolean watched = upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).watched : null;
        // A null entry or a null watched value throws here, so every item needs watched set before
        // it binds.
        if(watched == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Watched items get mode 0 and all others mode 1; SeriesItemClickListener decides what
        // each mode does.
        if (watched) {
            ((UpcomingViewHolder) holder).itemView.setOnClickListener(new SeriesItemClickListener(0, position, this));
        } else {
            ((UpcomingViewHolder) holder).itemView.setOnClickListener(new SeriesItemClickListener(1, position, this));
        }

        //Set up all necessary views for the upcoming TV series entity namely poster, title, and
        //release date/days left
        ImageView moviePoster = ((UpcomingViewHolder) holder).itemView.findViewById(R.id.upcomingTvSeriesPoster);
        // Glide needs a context, so a null one throws here rather than skipping the poster.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        //Apply the combined transformation with rounded corners to the image poster
        RequestBuilder builder = (RequestBuilder) Glide.with(context).asBitmap().
                transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));

        // The transformation above rounds only the top two corners by 30 after a center crop; the
        // poster path, this base URL and a drawable resource go to sendAndFetch.
        String posterUrlHead = "https://image.tmdb.org/t/p/w185/";
        ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder(posterUrlHead),
                upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).posterPath : null,
                builder, R.drawable.no_image_height_icon))
                .into(moviePoster);

        TextView movieTitle = ((UpcomingViewHolder) holder).itemView.findViewById(R.id.upcomingTvSeriesTitle);
        String title;
        // Reads the same watched flag again; here it decides whether the episode title is added to
        // the title.
        Boolean recorded = upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).watched : null;
        if(recorded == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Check whether that TV series/episode has been recorded before setting up its details
        if (recorded) {
            // With originalTitle "Show" and episodeTitle "Pilot" a watched item reads "Show" then
            // "(Pilot)" on a second line; an unwatched item shows only "Show".
            title = new StringBuilder().append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).originalTitle : null).
                    append("\n(").append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).episodeTitle : null).append(")").
                    toString();
            Intrinsics.checkNotNullExpressionValue(movieTitle, "tvSeriesTitle");
        } else {
            Intrinsics.checkNotNullExpressionValue(movieTitle, "tvSeriesTitle");
            title = upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).originalTitle : null;
        }
        movieTitle.setText(title);

        TextView movieDate = ((UpcomingViewHolder) holder).itemView.findViewById(R.id.upcomingTvSeriesReleaseDate);
        //Check whether a release date or days left release day should be applied
        String date;
        // String equality is used, so "0" gives the release date plus the today text, "1" the
        // tomorrow text, and any other value such as "5" gives the release date, then "(5 "
        // followed by the days-left text and ")".
        if (Intrinsics.areEqual(dayLefts.get(position), "0")) {
            date = new StringBuilder().append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).releaseDate : null).
                    append("\n(").append(context == null ? null : context.getString(R.string.today)).append(")").toString();
        } else if (Intrinsics.areEqual(dayLefts.get(position), "1")) {
            date = new StringBuilder().append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).releaseDate : null).
                    append("\n(").append(context == null ? null : context.getString(R.string.tomorrow)).append(")").toString();
        } else {
            date = new StringBuilder().append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).releaseDate : null).
                    append("\n(").append(dayLefts.get(position)).append(" ").
                    append(context == null ? null : context.getString(R.string.days_left)).append(")").
                    toString();
        }
        Intrinsics.checkNotNullExpressionValue(movieDate, "movieDate");
        movieDate.setText(date);

        TextView movieJob = ((UpcomingViewHolder) holder).itemView.findViewById(R.id.upcomingTvSeriesJob);
        Intrinsics.checkNotNullExpressionValue(movieJob, "movieJob");
        // Cleared first because holders are reused; without this a recycled card could keep the
        // job line of an earlier item.
        movieJob.setText("");
        //Include any tv series job if there is any non-empty name
        if (!Intrinsics.areEqual(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).personName : null, "")) {
            String job = new StringBuilder().append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).personName : null).
                    append("\n(").append(upcomingList != null && upcomingList.get(position) != null ? upcomingList.get(position).job : null).
                    append(")").toString();
            movieJob.setText(job);
        }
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
                inflate(R.layout.upcoming_tv_series_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(listItem, "LayoutInflater.from(mCon\u2026list_item, parent, false)");
        listItem.setFocusable(true);
        return new UpcomingViewHolder(listItem);
    }

    public final class UpcomingViewHolder extends RecyclerView.ViewHolder {
        public UpcomingViewHolder(View item) {
            super(item);
        }
    }
}
