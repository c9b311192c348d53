/*
 * Shows at most one missed movie in a RecyclerView. The adapter holds the list passed to its
 * constructor and inflates one list-item layout per holder. On bind it loads the row's poster
 * through Glide with rounded left corners and fills the title and release date. Clicks go to
 * MovieItemClickListener with the bound position. The constructor must get a non-null list,
 * because getItemCount and onBindViewHolder read movies without a null check.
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

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import kotlin.jvm.internal.Intrinsics;

public final class MissedMoviesAdapter extends RecyclerView.Adapter {
    /**
     * Holds the same list object as missedMovies once the constructor ends, so any changes made to
     * the caller's list are what the next bind reads.
     */
    public ArrayList<MovieDetail> movies;

    public int getItemCount() {
        // Returns one row when the list has entries, so only index 0 is bound. An empty list
        // shows no row.
        return Math.min(1, movies.size());
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent goes to Intrinsics.checkNotNullParameter, which throws with the parameter
        // name before anything is inflated.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // Inflates with the adapter's own context, and attachToRoot is false because the
            // RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.ones_missed_movie_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…list_item, parent, false)");
            view.setFocusable(true);
            return new MissedMoviesAdapter.MissedMovieViewHolder(view);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissedMovieViewHolder missedMovieViewHolder = (MissedMovieViewHolder) holder;
        if (missedMovieViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // A new listener is set on each bind, so the captured position matches the row now shown
        // in this recycled view.
        missedMovieViewHolder.itemView.setOnClickListener(new MovieItemClickListener(this, position));
        View itemView = missedMovieViewHolder.itemView;
        ImageView imageView = itemView.findViewById(R.id.onesMissedMoviePoster);
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // 30, 0, 0, 30 rounds only the left edge. CenterCrop runs first, so the rounding is
        // applied to the cropped bitmap.
        RequestBuilder request = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 0.0F, 0.0F, 30.0F)));
        StringBuilder posterUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        String posterPath = ((MovieDetail) movies.get(position)).posterPath;

        // The base URL builder, the poster path, the request and the no-image drawable all go to
        // StringHelpers.sendAndFetch, and the builder it returns is the one loaded into the poster
        // view.
        request = (RequestBuilder) StringHelpers.sendAndFetch(posterUrl, posterPath, request, R.drawable.no_image_width_icon);
        request.into(imageView);
        itemView = missedMovieViewHolder.itemView;
        TextView odsMissedMovieTitle = itemView.findViewById(R.id.onesMissedMovieTitle);
        Intrinsics.checkNotNullExpressionValue(odsMissedMovieTitle, "movieTitle");
        odsMissedMovieTitle.setText(((MovieDetail) movies.get(position)).originalTitle);
        itemView = missedMovieViewHolder.itemView;
        TextView oneMissedMovieReleaseDate = itemView.findViewById(R.id.onesMissedMovieReleaseDate);
        Intrinsics.checkNotNullExpressionValue(oneMissedMovieReleaseDate, "movieReleaseDate");
        oneMissedMovieReleaseDate.setText(((MovieDetail) movies.get(position)).releaseDate);
    }

    public MissedMoviesAdapter(Context context, ArrayList<MovieDetail> missedMovies) {
        if (missedMovies == null) {
            Intrinsics.checkNotNullParameter(null, "missedMovies");
            throw null;
        }
        this.context = context;
        this.missedMovies = missedMovies;
        // The empty list created here is replaced on the next line, which leaves movies and
        // missedMovies pointing at the same object.
        this.movies = new ArrayList<>();
        this.movies = missedMovies;
    }

    public final class MissedMovieViewHolder extends RecyclerView.ViewHolder {

        public MissedMovieViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final ArrayList<MovieDetail> missedMovies;
}
