/*
 * RecyclerView adapter that turns one SeriesDetail into rows of the shared
 * top_and_bottom_list_item layout. playerNames gives the row count, while onBindViewHolder reads
 * playerImages, playerNames and inDatabaseFlags by the same row index. Each bound row gets a
 * CrewClickListener holding this adapter and the row index, so a click reads data through the
 * adapter rather than from a copy. The dark theme preference is read once in the constructor from
 * the default shared preferences.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SeriesDetail;

import com.briririx.allinfun.free.R;

import java.util.ArrayList;
import java.util.List;

import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

/**
 * Lists player images and names from data. Rows flagged in inDatabaseFlags get the
 * yellow-stroke background.
 */
public final class CrewListAdapter2 extends RecyclerView.Adapter
{
    public final Context context;
    public boolean darkTheme = false;

    /**
     * Parallel to playerNames: onBindViewHolder reads the entry at position and casts it to
     * Boolean. The list starts empty, so it must hold one non-null entry per row before rows bind,
     * or get throws IndexOutOfBoundsException.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();

    public SeriesDetail data = null;

    @Override
    public int getItemCount()
    {
        // The count is the size of playerNames only; with data set but playerNames null, a
        // NullPointerException is thrown instead of returning 0. For example, three names give
        // three rows even if playerImages holds two entries, and the third row then throws when it
        // binds.
        int itemsCount = 0;

        if (data == null)
        {
            return itemsCount;
        }

        if (data != null)
        {
            List<String> names = data.playerNames;
            if (names != null)
            {
                itemsCount = names.size();
            }
            else
            {
                throw new NullPointerException();
            }
        }

        return itemsCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        // Making the row focusable lets it take focus during key or D-pad navigation.
        view.setFocusable(true);

        return new CrewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SeriesDetail series;
        List<String> images;
        String image_url;

        CrewViewHolder viewHolder = (CrewViewHolder) holder;

        // A fresh listener is attached on every bind, replacing the one left on a recycled view,
        // so the captured position matches the row just bound.
        viewHolder.itemView.setOnClickListener(new CrewClickListener(this, position));

        View itemView = viewHolder.itemView;

        ImageView thumbnail = (ImageView) itemView.findViewById(R.id.generalImage);

        Context globalContext;
        if ((globalContext = context) == null)
        {
            throw new NullPointerException();
        }

        // Bitmap request that is center-cropped, then rounded with a 30-pixel radius on the two
        // top corners only; the bottom corners stay square.
        RequestBuilder imageSpecs = (RequestBuilder) Glide.with(globalContext).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");

        series = data;
        // playerImages is indexed by the same position as playerNames; a null series or a null
        // image list passes a null path on.
        if (series != null && (images = series.playerImages) != null)
        {
            image_url = images.get(position);
        }
        else
        {
            image_url = null;
        }

        // The base-address builder, the image path, the prepared request and the placeholder
        // drawable go to StringHelpers.sendAndFetch, and the request it returns loads into the
        // thumbnail.
        RequestBuilder playerImageSpec = (RequestBuilder) StringHelpers.sendAndFetch(sb, image_url, imageSpecs, R.drawable.no_image_width_icon);
        playerImageSpec.into(thumbnail);

        // Show player name
        TextView playerName = itemView.findViewById(R.id.generalText);

        String name = null;
        series = data;
        if (series != null)
        {
            List<String> names = series.playerNames;
            if (names != null)
            {
                name = names.get(position);
            }
        }

        playerName.setText(name);

        // Highlight items that are in the database
        LinearLayout itemsLayout = (LinearLayout) itemView.findViewById(R.id.topToBottomContainer);

        Object isInDatabase = inDatabaseFlags.get(position);

        itemsLayout.setBackgroundResource(((Boolean)isInDatabase) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public final class CrewViewHolder extends RecyclerView.ViewHolder
    {
        public CrewViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public CrewListAdapter2(Context context, SeriesDetail seriesDetail)
    {
        this.context = context;

        // A null series leaves the adapter empty
        this.data = seriesDetail;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference defaults to false when the key was never stored.
        darkTheme = sharedPreferences.getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
