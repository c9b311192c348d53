/*
 * Binds a list of movie summaries to RecyclerView rows, each with a poster whose top corners are
 * rounded, the original title, and a background that marks whether the movie is flagged. The
 * constructor stores the context and items. onCreateViewHolder inflates one shared row layout, and
 * onBindViewHolder fills it by position from items and from inDatabase, so the two lists must stay
 * index-aligned. Each bound row gets a MovieDetailClickListener that holds this adapter and the
 * row position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import app.model.MovieSummary;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

/**
 * A RecyclerView adapter for showing a list of movies.
 */
public final class MovieListAdapter5 extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Index-aligned with items: binding reads inDatabase.get(position), so every bound row needs
     * an entry here or binding throws IndexOutOfBoundsException. It starts empty.
     */
    public ArrayList<Boolean> inDatabase = new ArrayList<>();
    public ArrayList<MovieSummary> items;
    /**
     * Read once from the default shared preferences at construction, and false when the dark theme
     * key was never stored.
     */
    public boolean darkTheme;


    public MovieListAdapter5(Context context, ArrayList<MovieSummary> items) {
        this.context = context;
        this.items = items;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        ViewHolder holder = (MovieListAdapter5.ViewHolder)viewHolder;


        // set the movie info
        holder.itemView.setOnClickListener(new MovieDetailClickListener(this, position));
        ImageView imageView = holder.itemView.findViewById(R.id.generalImage);

        // Center-crops first, then rounds only the top-left and top-right corners by 30 pixels, so
        // the bottom edge stays square.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new GranularRoundedCorners(30, 30, 0, 0)));

        // sendAndFetch gets the base-URL builder, this row's poster path, the prepared request and
        // a fallback drawable, and the request it returns is the one loaded into the image view.
        RequestBuilder result = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), items.get(position).posterPath,
                requestBuilder,
                R.drawable.no_image_width_icon);

        result.into(imageView);

        TextView textView = holder.itemView.findViewById(R.id.generalText);
        textView.setText(items.get(position).originalTitle);

        LinearLayout itemsContainer = (LinearLayout) holder.itemView.findViewById(R.id.topToBottomContainer);
        // A flagged entry gets the yellow-stroked background and any other entry the plain one.
        // Setting it on every bind stops a recycled row from keeping the previous item's
        // highlight.
        itemsContainer.setBackgroundResource(inDatabase.get(position) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }


    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }


    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.top_and_bottom_list_item, parent, false);
        view.setFocusable(true);
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
