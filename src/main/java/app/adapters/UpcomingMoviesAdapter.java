/*
 * Lists upcoming movies. Each row shows a poster with its left corners rounded, the original
 * title, the release date with a days-left note, and a person's name with their job. The days-left
 * text comes from daysLeftArray, a list of strings parallel to movies that this class never fills
 * itself, so the code that owns the adapter must load one entry per movie before rows bind. Taps
 * go to UpcomingMovieClickListener, which reads movies and context back from this adapter.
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

import app.model.MovieCredit;
import helpers.StringHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class UpcomingMoviesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds day counts as strings, indexed like movies. "0" and "1" get their own wording, and any
     * other value is shown as a number followed by the days-left text.
     */
    public ArrayList<String> daysLeftArray;
    /**
     * getItemCount throws when this is null, while the bind code accepts a null list and null
     * entries.
     */
    public List<MovieCredit> movies;

    public final class UpcomingMovieViewHolder extends RecyclerView.ViewHolder {
        public UpcomingMovieViewHolder(View view) {
            super(view);
        }
    }

    public UpcomingMoviesAdapter(Context context, List<MovieCredit> arrayMovies) {
        this.context = context;
        this.daysLeftArray = new ArrayList<>();
        this.movies = arrayMovies;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.upcoming_movies_list_item, parent, false);
        root.setFocusable(true);
        return new UpcomingMovieViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpcomingMovieViewHolder upcomingMovieViewHolder = (UpcomingMovieViewHolder) holder;

        upcomingMovieViewHolder.itemView.setOnClickListener(new UpcomingMovieClickListener(this, position));
        ImageView generalImage = upcomingMovieViewHolder.itemView.findViewById(R.id.upcomingMoviePoster);

        Context context = this.context;
        // Glide needs a context; without one, binding stops here with NullPointerException.
        if(context == null)
            throw new NullPointerException();

        // Center-crops, then rounds the top-left and bottom-left corners by 30 pixels, leaving the
        // right corners square.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 0f, 0f, 30f)));
        StringBuilder imageUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        MovieCredit posterMovie = movies == null ? null : movies.get(position);
        requestBuilder = (RequestBuilder) StringHelpers.sendAndFetch(imageUrl, posterMovie == null ? null : posterMovie.posterPath, requestBuilder, R.drawable.no_image_width_icon);
        requestBuilder.into(generalImage);

        TextView movieTitle = upcomingMovieViewHolder.itemView.findViewById(R.id.upcomingMovieTitle);
        MovieCredit titleMovie = movies == null ? null : movies.get(position);
        movieTitle.setText(titleMovie == null ? null : titleMovie.originalTitle);
        TextView movieDate = upcomingMovieViewHolder.itemView.findViewById(R.id.upcomingMovieReleaseDate);
        StringBuilder movieDateText;
        String daysLeftText;
        // Intrinsics.areEqual compares with equals and accepts null, so a null entry falls through
        // to the last branch; the entry must still exist, because get throws past the end of the
        // list.
        if (Intrinsics.areEqual(daysLeftArray.get(position), "0")) {
            MovieCredit dateMovie = movies == null ? null : movies.get(position);
            movieDateText = new StringBuilder().append(dateMovie == null ? null : dateMovie.releaseDate).append("\n(");
            // With release date D and entry "0" the text becomes "D\n(" followed by the today
            // string and ")"; entry "1" does the same with the tomorrow string.
            daysLeftText = context == null ? null : context.getString(R.string.today);

        } else if (Intrinsics.areEqual(daysLeftArray.get(position), "1")) {
            MovieCredit dateMovie = movies == null ? null : movies.get(position);
            movieDateText = new StringBuilder().append(dateMovie == null ? null : dateMovie.releaseDate).append("\n(");
            daysLeftText = context == null ? null : context.getString(R.string.tomorrow);

        } else {
            MovieCredit dateMovie = movies == null ? null : movies.get(position);
            // Any other count, for example "12", gives "D\n(12 " followed by the days-left string
            // and ")".
            movieDateText = new StringBuilder().append(dateMovie == null ? null : dateMovie.releaseDate).append("\n(").append(daysLeftArray.get(position)).append(" ");
            daysLeftText = context == null ? null : context.getString(R.string.days_left);
        }

        String dateText = movieDateText.append(daysLeftText).append(")").toString();
        movieDate.setText(dateText);
        TextView movieJob = upcomingMovieViewHolder.itemView.findViewById(R.id.upcomingMovieJob);
        // Cleared first because recycled rows keep their old text; it stays empty when personName
        // is the empty string.
        movieJob.setText("");
        MovieCredit jobMovie = movies == null ? null : movies.get(position);
        // A null personName is not equal to "", so it still fills the field and is appended as the
        // text null.
        if (!Intrinsics.areEqual(jobMovie == null ? null : jobMovie.personName, "")) {
            MovieCredit personMovie = movies == null ? null : movies.get(position);
            StringBuilder jobText = new StringBuilder().append(personMovie == null ? null : personMovie.personName).append("\n(");
            MovieCredit roleMovie = movies == null ? null : movies.get(position);
            // Name on the first line and job in parentheses below it: personName "N" with job
            // "Director" gives "N\n(Director)".
            movieJob.setText(jobText.append(roleMovie == null ? null : roleMovie.job).append(")").toString());
        }
    }

    @Override
    public final int getItemCount() {
        Integer listCount;
        if(movies != null)
            listCount = movies.size();
        else listCount = null;

        if (listCount == null)
            throw new NullPointerException();
        return listCount;
    }
}
