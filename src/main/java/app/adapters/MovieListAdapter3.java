/*
 * Binds a list of MovieDetail rows to poster-and-title items in a RecyclerView. The list can be
 * swapped through setMovies or setData, and both redraw every row. onBindViewHolder loads the
 * poster with Glide, sets the title and attaches a MovieDetailClickListener2 for taps. Long
 * presses go through each MovieViewHolder to the MovieLongClickListener given to the constructor,
 * which receives the movie's originalId. The list must be non-null before the RecyclerView asks
 * for a count.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import app.data.MovieDetail;
import helpers.StringHelpers;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import kotlin.jvm.internal.Intrinsics;

public final class MovieListAdapter3 extends RecyclerView.Adapter {
    public final Context context;
    public List<MovieDetail> movies;

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound and
     * each new click listener captures a position in the new list.
     */
    public final void setMovies(List<MovieDetail> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    // MoviesFragment sets the list under this name
    public final void setData(List<MovieDetail> movies) {
        setMovies(movies);
    }

    public MovieListAdapter3(Context context, List<MovieDetail> movies, MovieListAdapter3.MovieLongClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.movies = movies;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…list_item, parent, false)");
            view.setFocusable(true);
            return new MovieListAdapter3.MovieViewHolder(view);
        }
    }

    /**
     * A null list reaches Intrinsics.throwNpe, so a missing list throws instead of showing zero
     * rows. An empty list returns 0 and nothing is bound.
     */
    public int getItemCount() {
        Integer n = null;
        List<MovieDetail> items = movies;
        if (items != null) {
            n = items.size();
        }
        if (n == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return n;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
        if (movieViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        movieViewHolder.itemView.setOnClickListener(new MovieDetailClickListener2(this, position));
        View view = movieViewHolder.itemView;
        ImageView imageView = view.findViewById(R.id.generalImage);
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Radii 30, 30, 0, 0 round only the top-left and top-right corners of the cropped poster.
        RequestBuilder request = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));

        String posterPath = null;
        StringBuilder posterUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        MovieDetail movie;
        List<MovieDetail> movies = this.movies;
        // A null list or a null entry leaves posterPath null, and that null is passed on to
        // sendAndFetch together with the no-image drawable.
        if (movies != null && (movie = movies.get(position)) != null) {
            posterPath = movie.posterPath;
        }

        request = (RequestBuilder) StringHelpers.sendAndFetch(posterUrl, posterPath, request, R.drawable.no_image_width_icon);
        request.into(imageView);
        view = movieViewHolder.itemView;
        TextView movieTitle = view.findViewById(R.id.generalText);

        Intrinsics.checkNotNullExpressionValue(movieTitle, "movieTitle");
        // items is the local copy of this.movies taken for the poster, so the title and the poster
        // are read from the same list reference.
        List<MovieDetail> items = movies;

        CharSequence text = null;
        if (items != null) {
            MovieDetail movie_1 = items.get(position);
            if (movie_1 != null) {
                text = movie_1.originalTitle;
            }
        }
        movieTitle.setText(text);
    }

    /**
     * Receives the long-pressed movie's originalId, or null when that list entry is null.
     */
    public interface MovieLongClickListener {
        void onMovieLongClick(String id);
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        /**
         * Reads getAdapterPosition at press time rather than the bind-time position. A null list
         * throws. Returning true consumes the long press even when no listener was given.
         */
        public boolean onLongClick(View v) {
            MovieListAdapter3.MovieLongClickListener longClickListener = listener;
            if (longClickListener != null) {
                CharSequence id = null;

                List<MovieDetail> items = movies;
                if (items == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    MovieDetail movie = items.get(getAdapterPosition());
                    if (movie != null) {
                        id = movie.originalId;
                    }
                    longClickListener.onMovieLongClick((String) id);
                }
            }

            return true;
        }


        public MovieViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder in the constructor, so long presses keep working across
            // rebinds. Only the click listener is replaced on each bind.
            itemView.setOnLongClickListener(this);
        }
    }

    public final MovieListAdapter3.MovieLongClickListener listener;
}
