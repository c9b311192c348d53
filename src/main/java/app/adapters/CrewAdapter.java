/*
 * Binds the director lists of a SeriesDetail to a RecyclerView, one card per entry in
 * directorNames. Each bind reads three lists at the same position: directorProfilePaths for the
 * image, directorNames for the text and inDatabaseFlags for the background. The lists therefore
 * have to line up entry for entry and hold at least getItemCount entries, or a get call throws
 * IndexOutOfBoundsException. Image loading goes through Glide with a shared crop-and-round
 * transformation and StringHelpers.sendAndFetch.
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

import app.model.SeriesDetail;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import helpers.StringHelpers;

public final class CrewAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Starts empty and is only read here, so the owner must fill it to the directors' length
     * before the list binds.
     */
    public ArrayList<Boolean> inDatabaseFlags;
    public SeriesDetail seriesDetail;
    /**
     * Read once from the default shared preferences at construction, so a later change of the
     * setting does not reach an adapter that already exists.
     */
    public boolean darkTheme;

    public CrewAdapter(Context context, SeriesDetail seriesDetail) {
        this.context = context;
        this.inDatabaseFlags = new ArrayList<>();
        this.seriesDetail = seriesDetail;
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        //Number of directors
        if (seriesDetail == null) {
            // A missing SeriesDetail yields an empty list rather than an error.
            return 0;
        }
        Integer directorsNumber = seriesDetail.directorNames != null ? seriesDetail.directorNames.size() : null;
        // A SeriesDetail whose directorNames is null throws a NullPointerException here instead of
        // showing zero rows.
        if (directorsNumber == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return directorsNumber;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ((CrewViewHolder) holder).itemView.setOnClickListener(new CastClickListener2(this, position));

        //Set up all necessary views for the director entry namely profile image and name
        ImageView director = ((CrewViewHolder) holder).itemView.findViewById(R.id.generalImage);
        // Glide needs a context, so a null one throws here rather than leaving the card blank.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        //Apply the combined transformation with rounded corners to the profile image
        RequestBuilder builder = (RequestBuilder) Glide.with(context).asBitmap().
                transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));

        // The transformation above center-crops, then rounds only the top-left and top-right
        // corners by 30 (GranularRoundedCorners takes top-left, top-right, bottom-right,
        // bottom-left). The profile path, this base URL, the builder and a drawable resource go to
        // sendAndFetch, and its returned request is loaded into the image.
        String profileUrlHead = "https://image.tmdb.org/t/p/w185/";
        ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder(profileUrlHead),
                seriesDetail != null && seriesDetail.directorProfilePaths != null ? seriesDetail.directorProfilePaths.get(position) : null,
                builder, R.drawable.no_image_width_icon))
                .into(director);

        TextView directorName = ((CrewViewHolder) holder).itemView.findViewById(R.id.generalText);
        Intrinsics.checkNotNullExpressionValue(directorName, "directorName");
        // Uses the same position as the image path, so a name and its picture come from matching
        // indexes.
        directorName.setText(seriesDetail != null && seriesDetail.directorNames != null ? seriesDetail.directorNames.get(position) : null);

        //Highlight entries that are already in the database
        LinearLayout castContainer = ((CrewViewHolder)holder).itemView.findViewById(R.id.topToBottomContainer);
        // A null flag fails the check below; true picks the stroked background and false the plain
        // rounded one.
        Boolean inDatabase = inDatabaseFlags.get(position);
        Intrinsics.checkNotNullExpressionValue(inDatabase, "mIsInDatabaseArray[position]");
        castContainer.setBackgroundResource(inDatabase ? R.drawable.rounded_corners_full_yellow_stroke:R.drawable.rounded_corners_full);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        // Inflated without attaching to parent, because RecyclerView adds the view itself;
        // attaching here would add it twice.
        View listItem = LayoutInflater.from(context).
                inflate(R.layout.top_and_bottom_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(listItem, "LayoutInflater.from(mCon\u2026list_item, parent, false)");
        listItem.setFocusable(true);
        return new CrewViewHolder(listItem);
    }

    /**
     * Holds only the item view; each bind looks up its child views by id again instead of caching
     * them.
     */
    public final class CrewViewHolder extends RecyclerView.ViewHolder {
        public CrewViewHolder(View item) {
            super(item);
        }
    }

}
