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
 * Shows PersonSummary persons as rows with a profile image and the name. A row gets a yellow-stroked
 * background when its entry in isInDatabaseList is true.
 */
public final class CrewListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<PersonSummary> persons;
    /**
     * This list runs in parallel with persons and starts empty. Binding reads the entry at the same
     * position, so it needs at least persons.size() non-null entries first.
     */
    public ArrayList<Boolean> isInDatabaseList = new ArrayList<>();

    public boolean isDarkTheme;

    public CrewListAdapter(Context ctx, ArrayList<PersonSummary> items) {
        this.context = ctx;
        this.persons = items;
        // ctx must be non-null, because getString is called on it here.
        this.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (persons == null) {
            return 0;
        }
        return persons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CrewViewHolder vh = (CrewViewHolder) holder;
        // The listener keeps the bind-time position, so rows must be rebound after persons change.
        vh.itemView.setOnClickListener(new CrewItemClickListener(this, position));
        ImageView imageHolder = vh.itemView.findViewById(R.id.generalImage);
        if (context == null) {
            throw new NullPointerException();
        }
        // Center-cropped image with the top corners rounded
        RequestBuilder biggerReq = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30, 30, 0, 0)));
        RequestBuilder poster = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), persons.get(position).posterPath, biggerReq, R.drawable.no_image_width_icon);
        poster.into(imageHolder);
        TextView writerName = vh.itemView.findViewById(R.id.generalText);
        writerName.setText(persons.get(position).name);

        LinearLayout background = vh.itemView.findViewById(R.id.topToBottomContainer);
        // Unboxing throws IndexOutOfBoundsException or NullPointerException if the flag list is
        // short or holds null.
        if (isInDatabaseList.get(position)) {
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
        // Each row is made focusable so key navigation can reach it.
        v.setFocusable(true);
        return new CrewViewHolder(v);
    }


    public final class CrewViewHolder extends RecyclerView.ViewHolder {

        public CrewViewHolder(View itemView) {
            super(itemView);
        }

    }
}
