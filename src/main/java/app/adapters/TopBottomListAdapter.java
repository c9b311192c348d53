/*
 * Binds rows from a single SeriesDetail that holds parallel lists of names, poster paths and ids,
 * instead of from a list of objects. The row count comes from detail.names, and onBindViewHolder
 * reads posterPaths, names and inDatabaseFlags at the same position, so each of them must be at
 * least as long as names. Each row gets a TopBottomClickListener that reads ids and names from
 * detail when the row is tapped.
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

import app.model.SeriesDetail;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

public final class TopBottomListAdapter extends  RecyclerView.Adapter {

    public final Context context;
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();
    /**
     * A null detail makes the list empty. A non-null detail must have non-null names, because
     * getItemCount reads its size directly.
     */
    public SeriesDetail detail = null;
    public boolean darkTheme;


    public TopBottomListAdapter(Context context, SeriesDetail detail) {
        this.context = context;
        this.detail = detail;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder topBottomHolder = (ViewHolder)holder;
        topBottomHolder.itemView.setOnClickListener(new TopBottomClickListener(this, position));
        ImageView imageView = topBottomHolder.itemView.findViewById(R.id.generalImage);
        // Center-crops first, then rounds only the top corners by 30 pixels, matching the other
        // list adapters.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                .asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new GranularRoundedCorners(30, 30, 0, 0)));

        StringBuilder urlBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        // A null detail or null posterPaths hands sendAndFetch a null path instead of throwing at
        // this point.
        List<String> posterPaths = detail != null ? detail.posterPaths : null;
        RequestBuilder result = (RequestBuilder) StringHelpers.sendAndFetch(urlBuilder,
                posterPaths != null ? posterPaths.get(position) : null,
                requestBuilder,
                R.drawable.no_image_width_icon);

        result.into(imageView);

        TextView textView = topBottomHolder.itemView.findViewById(R.id.generalText);
        List<String> names = detail != null ? detail.names : null;
        // Without a names list the text is set to null, which TextView shows as empty.
        textView.setText(names != null ? names.get(position) : null);

        LinearLayout itemsContainer = (LinearLayout) topBottomHolder.itemView.findViewById(R.id.topToBottomContainer);
        // Throws IndexOutOfBoundsException when inDatabaseFlags is shorter than the row count. It
        // starts empty.
        itemsContainer.setBackgroundResource(inDatabaseFlags.get(position) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    /**
     * For example, a detail.names with 5 entries gives 5 rows, at positions 0 to 4.
     */
    @Override
    public int getItemCount() { return detail == null ? 0 : detail.names.size(); }


    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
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
