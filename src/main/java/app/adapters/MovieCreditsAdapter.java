/*
 * Binds director cards from one Movie, matching rows by index across its lists. Each bind loads a
 * rounded image, sets the name and picks the card background. It also gives the row a
 * PersonClickListener that opens the person screen from directorIds.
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

import app.model.Movie;
import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;

/**
 * Lists directors from a Movie. directorNames gives the row count and the names,
 * directorProfilePaths the images, and inDatabaseFlags the yellow-stroke highlight.
 */
public final class MovieCreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Public and reassignable; rows are re-read from it on every bind, and null gives zero rows.
     */
    public Movie credits;
    /**
     * Starts empty; each bound position needs a non-null entry here, since the bind unboxes it.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList();
    /**
     * Read once in the constructor from default shared preferences, false when the key is unset.
     */
    public boolean darkTheme;

    public final class CreditViewHolder extends RecyclerView.ViewHolder {
        public CreditViewHolder(View item) {
            super(item);
        }
    }

    @Override
    public int getItemCount() {
        // directorProfilePaths and inDatabaseFlags need at least as many entries as directorNames.
        return credits == null ? 0 : credits.directorNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreditViewHolder holder = (CreditViewHolder) viewHolder;

        // A new listener on each bind, so a recycled holder's tap uses the position it now shows.
        holder.itemView.setOnClickListener(new PersonClickListener(this, position));
        ImageView profilePic = holder.itemView.findViewById(R.id.generalImage);

        // Bitmap request that center-crops, then rounds only the top two corners by 30 px.
        // StringHelpers.sendAndFetch gets it together with the image base URL, this row's profile
        // path and a fallback drawable, and its result loads into the view.
        RequestBuilder bitmap = (RequestBuilder) Glide.with(context)
                .asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));
        ((RequestBuilder) (StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"),
                credits == null || credits.directorProfilePaths == null ? null : credits.directorProfilePaths.get(position),
                bitmap, R.drawable.no_image_width_icon))).into(profilePic);

        TextView directorName = holder.itemView.findViewById(R.id.generalText);
        directorName.setText(credits == null || credits.directorNames == null ? null : credits.directorNames.get(position));

        LinearLayout container = holder.itemView.findViewById(R.id.topToBottomContainer);
        Boolean isInDatabase = inDatabaseFlags.get(position);
        // Both branches set a background, so a reused card never keeps an earlier row's highlight.
        container.setBackgroundResource(isInDatabase ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.top_and_bottom_list_item, parent, false);
        // Lets each row take focus for non-touch navigation.
        v.setFocusable(true);
        return new CreditViewHolder(v);
    }

    public MovieCreditsAdapter(Context context, Movie credits) {
        this.context = context;
        this.credits = credits;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
