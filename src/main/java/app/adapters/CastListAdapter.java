/*
 * Binds the cast entries of a CreditsList into rows built from top_and_bottom_list_item. Each row
 * shows a profile image loaded by Glide, the cast name and a background chosen from
 * isInDatabaseFlags. The row count, names, image paths and flags are all read by position, so
 * castNames, castProfilePaths and isInDatabaseFlags must stay aligned. Taps go to
 * CastItemClickListener, which reads castIds and castNames from the same credits.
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
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import app.model.CreditsList;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class CastListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public CreditsList credits;
    /**
     * This list runs parallel to castNames and is empty at construction. onBindViewHolder unboxes
     * the entry at each position, so every row needs a non-null entry before it is bound.
     */
    public ArrayList<Boolean> isInDatabaseFlags = new ArrayList<>();

    /**
     * Read only once, at construction, from the dark theme preference, and false when unset.
     */
    public boolean isDarkTheme;

    public CastListAdapter(Context ctx, CreditsList creds) {
        this.context = ctx;
        // The list stays empty while the credits are null.
        this.credits = creds;
        this.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        if (credits == null) {
            return 0;
        }
        // Credits that are present but have a null castNames count as an error, not as an empty
        // list: size stays null and a NullPointerException is thrown.
        Integer size = credits.castNames != null ? Integer.valueOf(credits.castNames.size()) : null;
        if (size == null) {
            throw new NullPointerException();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CastViewHolder vh = (CastViewHolder) holder;
        vh.itemView.setOnClickListener(new CastItemClickListener(this, position));
        ImageView imageHolder = vh.itemView.findViewById(R.id.generalImage);
        if (context == null) {
            throw new NullPointerException();
        }
        // Center-cropped image with the top corners rounded
        RequestBuilder biggerReq = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30, 30, 0, 0)));
        // The profile path at this position goes to StringHelpers.sendAndFetch with the w185 image
        // base and the no_image_width_icon drawable. Null credits or a null path list passes null
        // as the path.
        RequestBuilder poster = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), credits != null && credits.castProfilePaths != null ? credits.castProfilePaths.get(position) : null, biggerReq, R.drawable.no_image_width_icon);
        poster.into(imageHolder);
        TextView writerName = vh.itemView.findViewById(R.id.generalText);
        writerName.setText(credits != null && credits.castNames != null ? credits.castNames.get(position) : null);

        LinearLayout background = vh.itemView.findViewById(R.id.topToBottomContainer);
        // A true flag draws the yellow stroke. A missing or null flag throws instead of falling
        // back to the plain background.
        if (isInDatabaseFlags.get(position)) {
            background.setBackgroundResource(R.drawable.rounded_corners_full_yellow_stroke);
        } else {
            background.setBackgroundResource(R.drawable.rounded_corners_full);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item,
                parent, false);
        v.setFocusable(true);
        return new CastViewHolder(v);
    }


    public final class CastViewHolder extends RecyclerView.ViewHolder {

        public CastViewHolder(View itemView) {
            super(itemView);
        }

    }
}
