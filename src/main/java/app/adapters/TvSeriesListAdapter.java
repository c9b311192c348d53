/*
 * Binds TV series cards from a list of TvSeriesSummary, matching rows by index with the inDatabase
 * flags. Each row gets a rounded poster, the original title and a yellow-stroke outline when its
 * flag is true. A tap reaches TvSeriesClickListener with the row index, and that listener opens
 * the series detail screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import java.util.ArrayList;

import app.model.TvSeriesSummary;
import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

public final class TvSeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Null gives zero rows; rows are read from it by index on every bind and tap.
     */
    public ArrayList<TvSeriesSummary> items;
    /**
     * Parallel to items and starting empty; each bound position needs a non-null entry, since the
     * bind unboxes it.
     */
    public ArrayList<Boolean> inDatabase = new ArrayList();
    /**
     * Read once in the constructor from default shared preferences, false when the key is unset.
     */
    public boolean darkTheme;

    public final class TvSeriesViewHolder extends RecyclerView.ViewHolder {
        public TvSeriesViewHolder(View item) {
            super(item);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<TvSeriesSummary> list = items;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TvSeriesViewHolder holder = (TvSeriesViewHolder) viewHolder;
        // A new listener on each bind, so a recycled holder's tap follows the row it now shows.
        holder.itemView.setOnClickListener(new TvSeriesClickListener(this, position));
        ImageView posterImage = holder.itemView.findViewById(R.id.generalImage);
        // Center-crop, then 30 px rounding on the two top corners only. StringHelpers.sendAndFetch
        // gets this request with the image base URL, the poster path and a fallback drawable, and
        // its result loads into the poster view.
        RequestBuilder bitmap = (RequestBuilder) Glide.with(context)
                .asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        ((RequestBuilder) (StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"),
                items.get(position).posterPath, bitmap, R.drawable.no_image_width_icon))).into(posterImage);
        TextView writerName = holder.itemView.findViewById(R.id.generalText);
        writerName.setText(items.get(position).originalTitle);

        LinearLayout container = holder.itemView.findViewById(R.id.topToBottomContainer);
        Boolean isInDatabase = inDatabase.get(position);
        // Both branches set a background, so a reused card never keeps an earlier row's highlight.
        container.setBackgroundResource(isInDatabase ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.top_and_bottom_list_item, parent, false);
        v.setFocusable(true);
        return new TvSeriesViewHolder(v);
    }

    public TvSeriesListAdapter(Context context, ArrayList<TvSeriesSummary> items) {
        this.context = context;
        this.items = items;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
