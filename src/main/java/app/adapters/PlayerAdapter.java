package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Movie;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

/**
 * One row per entry of credits.personNames. personImagePaths, and personIds in the click listener,
 * are read at the same position and must line up with it.
 */
public final class PlayerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Movie credits;
    public boolean darkTheme;
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList();

    @Override
    public int getItemCount() {
        Movie movie = this.credits;
        // There are no rows while credits is null, and the constructor leaves it null until it is
        // assigned.
        if (movie == null) {
            return 0;
        }
        List<String> list = movie == null ? null : movie.personNames;
        return list != null ? Integer.valueOf(list.size()).intValue() : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        inflate.setFocusable(true);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = null;
        ItemHolder itemHolder = (ItemHolder) holder;
        // Each bind makes a listener that captures this position. The listener reads credits again at
        // click time.
        itemHolder.itemView.setOnClickListener(new PlayerClickListener(this, position));
        ImageView imageView = (ImageView) itemHolder.itemView.findViewById(R.id.generalImage);
        RequestBuilder request = (RequestBuilder) Glide.with(this.context).asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0.0f, 0.0f)));
        StringBuilder urlBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        Movie movie = this.credits;
        List<String> imagePaths;
        // If credits or its image list is null, imagePath stays null. The fallback drawable is passed
        // in the same call.
        String imagePath = (movie == null || (imagePaths = movie.personImagePaths) == null) ? null : imagePaths.get(position);
        ((RequestBuilder) StringHelpers.sendAndFetch(urlBuilder, imagePath, request, R.drawable.no_image_width_icon)).into(imageView);
        TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.generalText);
        Movie movie2 = this.credits;
        if (movie2 != null) {
            List<String> names = movie2.personNames;
            if (names != null) {
                name = names.get(position);
            }
        }
        textView.setText(name);
        LinearLayout linearLayout = (LinearLayout) itemHolder.itemView.findViewById(R.id.topToBottomContainer);
        // inDatabaseFlags needs an entry for every position. It starts empty, so it must be filled
        // before rows bind. A true flag draws the yellow-stroke outline.
        Object flag = this.inDatabaseFlags.get(position);
        linearLayout.setBackgroundResource(((Boolean) flag).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }

    public PlayerAdapter(Context context, Movie movie) {
        this.context = context;
        this.credits = movie;
        // darkTheme is read from preferences once, at construction.
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
