/*
 * Shows movie search results as tiles with a poster, a title and a release year, reading parallel
 * lists from one MovieSearchResult in which index i of imdbIds, posterPaths, titles and
 * releaseYears belongs to one result. The row count comes from imdbIds, so the other lists and
 * inDatabaseFlags must be at least that long. Each bind attaches a MovieSearchClickListener for
 * the row, loads the poster through Glide, and chooses the yellow-stroke background for results
 * whose flag is true. inDatabaseFlags starts empty and is filled by callers before rows are bound.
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

import app.model.MovieSearchResult;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class MovieSearchAdapter extends RecyclerView.Adapter {

    public final Context context;
    public MovieSearchResult searchResult;
    /**
     * Per-row flags parallel to imdbIds; true selects the yellow-stroke background.
     */
    public ArrayList<Boolean> inDatabaseFlags;
    /**
     * Read once at construction from the default shared preferences, and false if unset.
     */
    public boolean darkTheme;

    @Override
    public int getItemCount() {
        // No result means no rows; a result whose imdbIds is null throws.
        if (searchResult == null) {
            return 0;
        }
        MovieSearchResult searchResult = this.searchResult;
        List<String> list = searchResult.imdbIds;
        if (list != null) {
            return list.size();
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        v.setFocusable(true);
        return new MovieSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieSearchViewHolder myHolder = (MovieSearchViewHolder) holder;
        {
            // The position is captured here, so the listener opens whatever result sits at this
            // index in searchResult when the click happens.
            myHolder.itemView.setOnClickListener(new MovieSearchClickListener(this, position));
        }

        ImageView imageIV = myHolder.itemView.findViewById(R.id.generalImage);

        // Async image download
        Context context = this.context;
        if (context != null) {
            // Center-crop first, then round only the top-left and top-right corners by 30 pixels.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0, 0)));
            // sendAndFetch gets the base-URL builder, this result's poster path (null if the lists
            // are missing), the request and the no_image_width_icon drawable; the request it
            // returns is loaded into imageIV.
            StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
            MovieSearchResult searchResult = this.searchResult;
            List<String> posterPaths = searchResult != null ? searchResult.posterPaths : null;
            ((RequestBuilder) StringHelpers.sendAndFetch(sb, posterPaths != null ? posterPaths.get(position) : null, requestBuilder, R.drawable.no_image_width_icon)).into(imageIV);
        } else {
            throw new NullPointerException();
        }

        // Movie title, release year with line feed
        TextView movieTitle = myHolder.itemView.findViewById(R.id.generalText);
        // Builds two lines, the title and then the year in brackets: title T and year Y give "T",
        // a line break, then "(Y)". A null title or year is appended by StringBuilder as the text
        // null.
        StringBuilder sb2 = new StringBuilder();
        MovieSearchResult searchResult2 = this.searchResult;
        List<String> titles = searchResult2 != null ? searchResult2.titles : null;
        sb2.append(titles != null ? titles.get(position) : null).append("\n").append("(");
        MovieSearchResult searchResult3 = this.searchResult;
        List<String> releaseYears = searchResult3 != null ? searchResult3.releaseYears : null;
        sb2.append(releaseYears != null ? releaseYears.get(position) : null).append(")");
        movieTitle.setText(sb2.toString());

        LinearLayout topToBottomContainer = myHolder.itemView.findViewById(R.id.topToBottomContainer);
        // This index needs a non-null flag; a short or unfilled inDatabaseFlags throws.
        Object obj = this.inDatabaseFlags.get(position);
        topToBottomContainer.setBackgroundResource(((Boolean) obj).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public final class MovieSearchViewHolder extends RecyclerView.ViewHolder {
        public MovieSearchViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MovieSearchAdapter(Context context, MovieSearchResult searchResult) {
        this.context = context;
        this.inDatabaseFlags = new ArrayList<Boolean>();
        this.searchResult = searchResult;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
