/*
 * RecyclerView adapter rendering TvSeriesSummary items as a rounded poster above a two-line
 * caption. Each row is bound to a TvSeriesClickListener5 that opens the detail screen. Binding
 * reads the item at the row index from items three times: once for the poster path and twice for
 * the caption. Each read tolerates a null entry.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TvSeriesSummary;

import com.briririx.allinfun.free.R;

import java.util.List;

import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class TvSeriesListAdapter5 extends RecyclerView.Adapter
{
    /**
     * Public and replaceable; getItemCount and the click listener call methods on it directly, so
     * it must not be null.
     */
    public List<TvSeriesSummary> items;
    public final Context context;

    public TvSeriesListAdapter5(Context context, List<TvSeriesSummary> items)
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

        return new TvSeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        String posterPath;
        String originalTitle;
        String title = null;

        TvSeriesSummary series;
        TvSeriesViewHolder vh = (TvSeriesViewHolder) holder;

        // A new listener per bind keeps a recycled view's click tied to the row it currently
        // shows.
        vh.itemView.setOnClickListener(new TvSeriesClickListener5(this, position));

        View itemView = vh.itemView;

        // thumbnail...
        ImageView thumbnail = (ImageView) itemView.findViewById(R.id.generalImage);

        Context globalContext;
        if ((globalContext = context) == null)
        {
            throw new NullPointerException();
        }

        // Bitmap request, center-cropped, with a 30-pixel radius on the top corners and square
        // bottom corners.
        RequestBuilder imageSpecs = (RequestBuilder) Glide.with(globalContext).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");

        series = items.get(position);
        if (series != null)
        {
            posterPath = series.posterPath;
        }
        else
        {
            posterPath = null;
        }

        // The poster path, or null for a null item, goes with the base-address builder and
        // placeholder drawable to StringHelpers.sendAndFetch; the result loads into the thumbnail.
        RequestBuilder movieImage = (RequestBuilder) StringHelpers.sendAndFetch(sb, posterPath, imageSpecs, R.drawable.no_image_width_icon);
        movieImage.into(thumbnail);

        // Show series title
        TextView movieTitle = (TextView) itemView.findViewById(R.id.generalText);

        // The caption puts the original title, a line break, then the release date in parentheses,
        // so a title T with date D shows T on the first line and (D) on the second.
        StringBuilder sb2 = new StringBuilder();

        TvSeriesSummary series5 = items.get(position);
        if (series5 != null)
        {
            originalTitle = series5.originalTitle;
        }
        else
        {
            originalTitle = null;
        }

        // A null title or date is appended as the text "null", because that is how StringBuilder
        // handles a null String.
        sb2.append(originalTitle);
        sb2.append("\n");

        sb2.append("(");
        series = items.get(position);
        if (series != null)
        {
            title = series.releaseDate;
        }
        sb2.append(title);
        sb2.append(")");

        String display_title = sb2.toString();

        movieTitle.setText(display_title);
    }

    public final class TvSeriesViewHolder extends RecyclerView.ViewHolder
    {
        public TvSeriesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
