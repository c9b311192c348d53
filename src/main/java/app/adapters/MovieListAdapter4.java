/*
 * RecyclerView adapter showing MovieSummary items as poster thumbnails with a one-line caption.
 * Each row is wired to a MovieClickListener3, which reads the same items list when clicked. Rows
 * use the shared top_and_bottom_list_item layout. The poster goes through a Glide bitmap request,
 * and the caption is the original title followed by the release date in parentheses.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MovieSummary;

import com.briririx.allinfun.free.R;

import java.util.List;

import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class MovieListAdapter4 extends RecyclerView.Adapter
{
    /**
     * Public and non-final, so it can be replaced; getItemCount calls size() on it directly, so it
     * must not be null while the adapter is attached.
     */
    public List<MovieSummary> items;
    public final Context context;

    public MovieListAdapter4(Context context, List<MovieSummary> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        view.setFocusable(true);

        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MovieSummary movie;
        String posterPath;
        String originalTitle;
        MovieSummary movie2;
        String title = null;

        MovieViewHolder vh = (MovieViewHolder) holder;

        // The listener is replaced on each bind, so a recycled view always carries the position of
        // the row it now shows.
        vh.itemView.setOnClickListener(new MovieClickListener3(this, position));

        View itemView = vh.itemView;

        // thumbnail...
        ImageView thumbnail = (ImageView) itemView.findViewById(R.id.generalImage);

        Context context_;
        if ((context_ = context) == null)
        {
            throw new NullPointerException();
        }

        // Center crop, then rounding of 30 pixels on the top-left and top-right corners only,
        // applied to a bitmap load.
        RequestBuilder imageSpecs = (RequestBuilder) Glide.with(context_).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");

        movie = items.get(position);
        if (movie != null)
        {
            posterPath = movie.posterPath;
        }
        else
        {
            posterPath = null;
        }

        // StringHelpers.sendAndFetch gets the base-address builder, the poster path (possibly
        // null) and the fallback drawable, and its returned request is loaded into the thumbnail.
        RequestBuilder movieImage = (RequestBuilder) StringHelpers.sendAndFetch(sb, posterPath, imageSpecs, R.drawable.no_image_width_icon);
        movieImage.into(thumbnail);

        // Show movie title
        TextView movieTitle = (TextView) itemView.findViewById(R.id.generalText);

        // The caption is built as originalTitle, a space, then releaseDate in parentheses; a title
        // A with date B gives "A (B)".
        StringBuilder sb2 = new StringBuilder();

        MovieSummary movie5 = items.get(position);
        if (movie5 != null)
        {
            originalTitle = movie5.originalTitle;
        }
        else
        {
            originalTitle = null;
        }

        // StringBuilder.append of a null String writes the text "null", so a null item or field
        // shows as "null (null)" rather than an empty caption.
        sb2.append(originalTitle);
        sb2.append(" (");

        movie2 = items.get(position);
        if (movie2 != null)
        {
            title = movie2.releaseDate;
        }

        sb2.append(title);
        sb2.append(")");

        String display_title = sb2.toString();

        movieTitle.setText(display_title);
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder
    {
        public MovieViewHolder(View itemView) {
            super(itemView);
        }
    }
}
