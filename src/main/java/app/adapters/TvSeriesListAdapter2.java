/*
 * Shows TV series as tiles with a poster and an original title, one TvSeriesSummary per row from
 * the items list. Each bind attaches a TvSeriesClickListener3 that opens the detail screen, loads
 * the poster through Glide, and draws a yellow-stroke background when the inDatabaseFlags entry at
 * that index is true. inDatabaseFlags starts empty in the constructor, and callers must fill it to
 * match items before rows are bound.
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

import app.model.TvSeriesSummary;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class TvSeriesListAdapter2 extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<TvSeriesSummary> items;
    /**
     * Parallel to items; a true entry selects the yellow-stroke background.
     */
    public ArrayList<Boolean> inDatabaseFlags;
    /**
     * Read once from the default shared preferences at construction, and false if the key is
     * absent.
     */
    public boolean darkTheme;

    @Override
    public int getItemCount() {
        ArrayList<TvSeriesSummary> arrayList = this.items;
        // A null items list counts as empty, so nothing is bound until a list is set.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        v.setFocusable(true);
        return new TvSeriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TvSeriesViewHolder myHolder = (TvSeriesViewHolder) holder;
        {
            // The listener keeps this position and reads items at click time.
            myHolder.itemView.setOnClickListener(new TvSeriesClickListener3(this, position));
        }

        ImageView imageIV = myHolder.itemView.findViewById(R.id.generalImage);

        // Glide
        Context context = this.context;
        if (context != null) {
            // Center-crop, then round the top-left and top-right corners by 30 pixels; the bottom
            // corners stay square.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0, 0)));
            StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
            // items is not null-checked here; binding happens only when getItemCount is positive,
            // which requires a non-null list.
            ArrayList<TvSeriesSummary> items = this.items;
            ((RequestBuilder) StringHelpers.sendAndFetch(sb, items.get(position).posterPath, requestBuilder, R.drawable.no_image_width_icon)).into(imageIV);
        } else {
            throw new NullPointerException();
        }

        // TV series's name
        TextView tvSeriesName = myHolder.itemView.findViewById(R.id.generalText);
        ArrayList<TvSeriesSummary> arrayList = this.items;
        // originalTitle is the row label, and it is also passed as the name extra on click.
        tvSeriesName.setText(arrayList.get(position).originalTitle);

        // Yellow stroke when in database
        LinearLayout topToBottomContainer = myHolder.itemView.findViewById(R.id.topToBottomContainer);
        Object obj = this.inDatabaseFlags.get(position);
        // A short or unfilled inDatabaseFlags throws IndexOutOfBoundsException, and a null entry
        // throws when it is unboxed.
        topToBottomContainer.setBackgroundResource(((Boolean) obj).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public TvSeriesListAdapter2(Context context, ArrayList<TvSeriesSummary> items) {
        this.context = context;
        this.inDatabaseFlags = new ArrayList<Boolean>();
        this.items = items;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    public final class TvSeriesViewHolder extends RecyclerView.ViewHolder {
        public TvSeriesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
