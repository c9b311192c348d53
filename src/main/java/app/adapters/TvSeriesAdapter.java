/*
 * Shows TvSeriesSummary items as RecyclerView rows, each with a poster, its original title and a
 * background chosen by the flag at the same position in inDatabaseFlags. Rows use the shared
 * top_and_bottom_list_item layout, and each bind attaches a TvSeriesClickListener2 that holds that
 * row's position. items and inDatabaseFlags are indexed together, so the flags list must cover
 * every item before the rows bind.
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

import app.model.TvSeriesSummary;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

public final class TvSeriesAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Read once in the constructor from the default shared preferences, and false when unset.
     * Later preference changes are not picked up by this instance.
     */
    public boolean darkTheme;
    /**
     * Indexed like items: a true entry gives the yellow-stroke background. Each entry must be
     * non-null, because binding unboxes it.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList();
    public ArrayList<TvSeriesSummary> items;

    @Override
    public int getItemCount() {
        ArrayList<TvSeriesSummary> items = this.items;
        if (items == null) {
            return 0;
        }
        return Integer.valueOf(items.size()).intValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        inflate.setFocusable(true);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The listener keeps only the position and looks the item up in items again on click.
        itemHolder.itemView.setOnClickListener(new TvSeriesClickListener2(this, position));
        ImageView imageView = (ImageView) itemHolder.itemView.findViewById(R.id.generalImage);
        RequestBuilder request = (RequestBuilder) Glide.with(this.context).asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0.0f, 0.0f)));
        ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), this.items.get(position).posterPath, request, R.drawable.no_image_width_icon)).into(imageView);
        TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.generalText);
        textView.setText(this.items.get(position).originalTitle);
        LinearLayout linearLayout = (LinearLayout) itemHolder.itemView.findViewById(R.id.topToBottomContainer);
        Object flag = this.inDatabaseFlags.get(position);
        linearLayout.setBackgroundResource(((Boolean) flag).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    public TvSeriesAdapter(Context context, ArrayList<TvSeriesSummary> items) {
        this.context = context;
        this.items = items;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
