/*
 * Shows movies as poster-and-name tiles, reading parallel lists from one Movie object in which
 * index i of names, imagePaths and imdbIds describes one movie. onBindViewHolder attaches a
 * MovieClickListener2 for the row, loads the poster through Glide, sets the name, and picks a
 * background from isInDbList. isInDbList starts empty and is filled by callers; it must hold an
 * entry for every row before the first bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import app.model.Movie;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class MovieListAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public Movie movie;
    /**
     * One flag per row, with the same indexing as names; true selects the yellow-stroke
     * background.
     */
    public ArrayList<Boolean> isInDbList;
    /**
     * Read once from the default shared preferences in the constructor, and false when the key is
     * unset.
     */
    public boolean darkTheme;

    @Override
    public int getItemCount() {
        // A null movie gives an empty list; a non-null movie with null names throws.
        if (movie == null) {
            return 0;
        }
        Movie movie = this.movie;
        // names sets the row count, so imagePaths, imdbIds and isInDbList must each be at
        // least this long.
        List<String> list = movie.names;
        if (list != null) {
            return list.size();
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        v.setFocusable(true);
        return new MovieViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieViewHolder myHolder = (MovieViewHolder) holder;
        String movieName;
        {
            // A new listener is made on every bind and replaces the old one, so a recycled view
            // opens the movie at its new position.
            myHolder.itemView.setOnClickListener(new MovieClickListener2(this, position));
        }

        ImageView imageIV = myHolder.itemView.findViewById(R.id.generalImage);

        // Glide
        Context context = this.context;
        if (context != null) {
            // Posters are center-cropped, then only the top-left and top-right corners are rounded
            // by 30 pixels; the bottom corners stay square.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0, 0)));
            // StringHelpers.sendAndFetch receives this base-URL builder, the image path at this
            // index (null if the lists are missing), the Glide request and no_image_width_icon;
            // the request it returns is loaded into imageIV.
            StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
            Movie movie = this.movie;
            List<String> imagePaths = movie != null ? movie.imagePaths : null;
            ((RequestBuilder) StringHelpers.sendAndFetch(sb, imagePaths != null ? imagePaths.get(position) : null, requestBuilder, R.drawable.no_image_width_icon)).into(imageIV);
        } else {
            // Binding needs a context for Glide and throws without one.
            throw new NullPointerException();
        }

        // Name
        TextView writerNameTV = myHolder.itemView.findViewById(R.id.generalText);
        Movie movie = this.movie;
        if (movie != null) {
            List<String> list = movie.names;
            movieName = list != null ? list.get(position) : null;
        } else {
            movieName = null;
        }
        writerNameTV.setText(movieName);

        // Yellow stroke movie when in database
        LinearLayout topToBottomContainer = (LinearLayout) myHolder.itemView.findViewById(R.id.topToBottomContainer);
        // get(position) throws IndexOutOfBoundsException if isInDbList is shorter than names, and
        // a null entry throws when it is unboxed.
        Object obj = this.isInDbList.get(position);
        topToBottomContainer.setBackgroundResource(((Boolean) obj).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public MovieListAdapter2(Context context, Movie movie) {
        this.context = context;
        this.isInDbList = new ArrayList<Boolean>();
        this.movie = movie;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public MovieViewHolder(View itemView) {
            super(itemView);
        }
    }

}
