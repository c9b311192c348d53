/*
 * Displays TV series from a single Person object that holds parallel lists (ids, poster paths,
 * titles and original titles) indexed by row. Each row shows a rounded poster, the title with the
 * original title in parentheses, and a highlighted border when isInDatabaseArray marks that row as
 * true. Taps go to TvSeriesClickListener4, which reads the same data and context back from this
 * adapter.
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
import com.briririx.allinfun.free.R;

import app.model.Person;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class TvSeriesListAdapter4 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Read once from default shared preferences at construction; false when the dark theme key is
     * unset.
     */
    public boolean darkTheme;
    /**
     * Read by position in onBindViewHolder, so it must hold one entry per row; it starts empty and
     * has to be filled before rows bind.
     */
    public ArrayList<Boolean> isInDatabaseArray;
    /**
     * getItemCount uses ids.size(), so posterPaths, titles and originalTitles, when non-null, must
     * be at least as long as ids.
     */
    public Person tvSeriesData;

    public final class TopAndBottomViewHolder extends RecyclerView.ViewHolder {
        public TopAndBottomViewHolder(View view) {
            super(view);
        }
    }

    public TvSeriesListAdapter4(Context context, Person tvSeriesData) {
        this.context = context;
        this.isInDatabaseArray = new ArrayList<>();
        this.tvSeriesData = tvSeriesData;
        // The context must be non-null here, since it is used to read the preferences.
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        root.setFocusable(true);
        return new TopAndBottomViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String movieTitle;
        TopAndBottomViewHolder topAndBottomViewHolder = (TopAndBottomViewHolder) holder;

        topAndBottomViewHolder.itemView.setOnClickListener(new TvSeriesClickListener4(this, position));
        ImageView generalImage = topAndBottomViewHolder.itemView.findViewById(R.id.generalImage);

        Context context = this.context;
        if(context == null)
            throw new NullPointerException();

        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));
        StringBuilder imageUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        String posterPath;
        // A null data object or posterPaths list passes a null path to StringHelpers.sendAndFetch
        // together with the placeholder drawable.
        if (tvSeriesData == null || tvSeriesData.posterPaths == null) {
            posterPath = null;
        } else posterPath = tvSeriesData.posterPaths.get(position);
        requestBuilder = (RequestBuilder) StringHelpers.sendAndFetch(imageUrl, posterPath, requestBuilder, R.drawable.no_image_width_icon);
        requestBuilder.into(generalImage);
        TextView movieTitleView = topAndBottomViewHolder.itemView.findViewById(R.id.generalText);
        StringBuilder tvSeriesName = new StringBuilder();

        String name;
        if (tvSeriesData == null || tvSeriesData.titles == null) {
            name = null;
        } else name = tvSeriesData.titles.get(position);
        // Builds two lines, the title and then the original title in parentheses: title A and
        // original title B give "A\n(B)". A null string is appended as the text null.
        StringBuilder title = tvSeriesName.append(name).append("\n").append("(");
        if(tvSeriesData == null || tvSeriesData.originalTitles == null){
            movieTitle = null;
        } else movieTitle = tvSeriesData.originalTitles.get(position);

        movieTitle = title.append(movieTitle).append(")").toString();
        movieTitleView.setText(movieTitle);

        LinearLayout linearLayout = topAndBottomViewHolder.itemView.findViewById(R.id.topToBottomContainer);
        // Unboxing throws if the entry is null, and get throws if the list is shorter than the
        // number of rows.
        Object inDatabase = this.isInDatabaseArray.get(position);
        // True selects the yellow-stroke rounded background, and false selects the plain rounded
        // one.
        linearLayout.setBackgroundResource(((Boolean) inDatabase).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    @Override
    public final int getItemCount() {
        int listSize;
        // No data means an empty list; data with a null ids list throws NullPointerException
        // rather than reporting zero.
        if (tvSeriesData == null) {
            listSize = 0;
        } else {
            List<String> ids = tvSeriesData.ids;
            if (ids == null) {
                throw new NullPointerException();
            }
            listSize = ids.size();
        }
        return listSize;
    }
}
