/*
 * RecyclerView adapter listing MovieSummary items with a poster and original title. Rows whose
 * flag in inDatabaseFlags is true get a yellow-stroke background. Each bound row gets a
 * WriterClickListener that looks the item up again in items when tapped. The row count comes from
 * items alone, so inDatabaseFlags must be kept the same length by whoever fills it.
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

import app.model.MovieSummary;

import com.briririx.allinfun.free.R;

import java.util.ArrayList;

import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

public final class WriterListAdapter2 extends RecyclerView.Adapter
{
    public final Context context;
    public ArrayList<MovieSummary> items;
    public boolean darkTheme;

    /**
     * Starts empty, and onBindViewHolder indexes it by position, so it needs one non-null Boolean
     * per item before any row binds.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();


    @Override
    public int getItemCount()
    {
        ArrayList<MovieSummary> arrayList = this.items;
        // A null list reports zero rows, so binding and clicks are never reached with it.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        view.setFocusable(true);

        return new WriterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        String posterPath;

        WriterViewHolder vh = (WriterViewHolder) holder;

        // Replaced on every bind, so a recycled view's click follows the row it now shows.
        vh.itemView.setOnClickListener(new WriterClickListener(this, position));

        View itemView = vh.itemView;

        // thumbnail...
        ImageView thumbnail = itemView.findViewById(R.id.generalImage);

        Context globalContext;
        if ((globalContext = context) == null)
        {
            throw new NullPointerException();
        }

        // Same rounded-top bitmap request as the other list adapters: center crop, then 30-pixel
        // radius on the two top corners.
        RequestBuilder requestOptions = (RequestBuilder) Glide.with(globalContext).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        // Entries are used without null checks, so every item in the list must be non-null.
        posterPath = items.get(position).posterPath;

        RequestBuilder requestBuilder = (RequestBuilder) StringHelpers.sendAndFetch(sb, posterPath, requestOptions, R.drawable.no_image_width_icon);
        requestBuilder.into(thumbnail);

        // Show title
        TextView playerName = itemView.findViewById(R.id.generalText);
        playerName.setText(items.get(position).originalTitle);

        // Highlight items that are in the database
        LinearLayout itemsLayout = (LinearLayout) itemView.findViewById(R.id.topToBottomContainer);

        // Flag at the same index as the item. A missing entry throws IndexOutOfBoundsException,
        // and a null entry throws NullPointerException when unboxed.
        Object isInDatabase = inDatabaseFlags.get(position);
        itemsLayout.setBackgroundResource(((Boolean) isInDatabase) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public WriterListAdapter2(Context context, ArrayList<MovieSummary> items)
    {
        this.context = context;

        this.items = items;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false when the key was never stored.
        darkTheme = sharedPreferences.getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    public final class WriterViewHolder extends RecyclerView.ViewHolder
    {
        public WriterViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
