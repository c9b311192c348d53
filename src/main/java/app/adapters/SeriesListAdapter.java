/*
 * Binds TV series summaries to RecyclerView rows with the same row layout, poster styling and
 * highlight rule as the movie list. Title and poster path come from items, and the highlight comes
 * from inDatabaseFlags at the same index. Every bound row gets a SeriesClickListener built with
 * this adapter and its position, and the listener reads context and items back from these public
 * fields when the row is tapped.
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

import app.model.TvSeriesSummary;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

public final class SeriesListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Needs at least as many entries as there are bound positions, because binding calls
     * inDatabaseFlags.get(position) with no bounds check. It starts empty.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();
    public ArrayList<TvSeriesSummary> items;
    public boolean darkTheme;


    public SeriesListAdapter(Context context, ArrayList<TvSeriesSummary> items) {
        this.context = context;
        this.items = items;
        // Read once at construction, so a later change to the preference does not reach an adapter
        // that already exists.
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder topBottomHolder = (ViewHolder)holder;
        topBottomHolder.itemView.setOnClickListener(new SeriesClickListener(this, position));
        ImageView imageView = topBottomHolder.itemView.findViewById(R.id.generalImage);
        // Center-crops first, then rounds only the two top corners by 30 pixels.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new GranularRoundedCorners(30, 30, 0, 0)));

        // sendAndFetch receives the base-URL builder, this row's poster path, the prepared request
        // and a fallback drawable, and its returned request is loaded into the image view.
        RequestBuilder result = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), items.get(position).posterPath,
                requestBuilder,
                R.drawable.no_image_width_icon);

        result.into(imageView);

        TextView textView = topBottomHolder.itemView.findViewById(R.id.generalText);
        textView.setText(items.get(position).originalTitle);
        LinearLayout itemsContainer = (LinearLayout) topBottomHolder.itemView.findViewById(R.id.topToBottomContainer);
        // Set on every bind so a recycled row never keeps the previous item's highlight.
        itemsContainer.setBackgroundResource(inDatabaseFlags.get(position) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);

    }

    // total number of rows
    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }


    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        // A focusable row can be selected by keyboard or D-pad navigation as well as by touch.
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
