/*
 * Binds a list of PersonSummary entries into grid cells. Each cell shows a rounded, center-cropped
 * profile image, the person's name and a background chosen by isInDatabaseList. Every cell reads
 * persons and isInDatabaseList at its own position. Taps create MoviePersonClickListener2 with
 * this adapter and that position.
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

import app.model.PersonSummary;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * A grid twin of CrewListAdapter with the same layout and parallel isInDatabaseList, but taps go
 * through MoviePersonClickListener2.
 */
public final class CrewGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<PersonSummary> persons;
    /**
     * This list starts empty and is indexed like persons. It needs a non-null entry per item before
     * binding, or unboxing throws.
     */
    public ArrayList<Boolean> isInDatabaseList = new ArrayList<>();

    /**
     * Read only at construction from the dark theme preference, and false when unset. Binding in
     * this class does not use it.
     */
    public boolean isDarkTheme;

    public CrewGridAdapter(Context ctx, ArrayList<PersonSummary> persons) {
        this.context = ctx;
        this.persons = persons;
        this.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        // A null persons list gives zero cells, so onBindViewHolder, whose persons.get calls are
        // unguarded, is never called for it.
        if (persons == null) {
            return 0;
        }
        return persons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CrewGridViewHolder vh = (CrewGridViewHolder) holder;
        // The listener gets this adapter and the bind-time position, so rows need rebinding when
        // persons change.
        vh.itemView.setOnClickListener(new MoviePersonClickListener2(this, position));
        // Glide.with needs a context, so a null one fails here with NullPointerException before
        // the image or text is set.
        ImageView imageHolder = vh.itemView.findViewById(R.id.generalImage);
        if (context == null) {
            throw new NullPointerException();
        }
        // Center-cropped image with the top corners rounded
        RequestBuilder biggerReq = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30, 30, 0, 0)));
        // Unlike the cast adapter, a null entry in persons throws here. posterPath goes to
        // StringHelpers.sendAndFetch with the w185 base and the no_image_width_icon placeholder.
        RequestBuilder poster = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), persons.get(position).posterPath, biggerReq, R.drawable.no_image_width_icon);
        poster.into(imageHolder);
        TextView writerName = vh.itemView.findViewById(R.id.generalText);
        writerName.setText(persons.get(position).name);

        LinearLayout background = vh.itemView.findViewById(R.id.topToBottomContainer);
        // True draws the yellow-stroked outline; false draws the plain rounded background.
        if (isInDatabaseList.get(position)) {
            background.setBackgroundResource(R.drawable.rounded_corners_full_yellow_stroke);
        } else {
            background.setBackgroundResource(R.drawable.rounded_corners_full);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item,
                parent, false);
        v.setFocusable(true);
        return new CrewGridViewHolder(v);
    }


    /**
     * The holder keeps no view references, so every bind looks up generalImage, generalText and
     * topToBottomContainer with findViewById again.
     */
    public final class CrewGridViewHolder extends RecyclerView.ViewHolder {

        public CrewGridViewHolder(View itemView) {
            super(itemView);
        }

    }
}
