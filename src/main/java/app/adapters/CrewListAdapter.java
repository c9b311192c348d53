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

/**
 * Shows PersonSummary items as rows with a profile image and the name. A row gets a yellow-stroked
 * background when its entry in isInDatabaseFlags is true.
 */
public final class CrewListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<PersonSummary> items;
    /**
     * This list runs in parallel with items and starts empty. Binding reads the entry at the same
     * position, so it needs at least items.size() non-null entries first.
     */
    public ArrayList<Boolean> isInDatabaseFlags = new ArrayList<>();

    public boolean isDarkTheme;

    public CrewListAdapter(Context ctx, ArrayList<PersonSummary> items) {
        this.context = ctx;
        this.items = items;
        // ctx must be non-null, because getString is called on it here.
        this.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CrewViewHolder vh = (CrewViewHolder) holder;
        // The listener keeps the bind-time position, so rows must be rebound after items change.
        vh.itemView.setOnClickListener(new CrewItemClickListener(this, position));
        ImageView imageHolder = vh.itemView.findViewById(R.id.generalImage);
        if (context == null) {
            throw new NullPointerException();
        }
        // Center-cropped image with the top corners rounded
        i.c.a.g biggerReq = (i.c.a.g) i.c.a.b.d(context).i().o(new i.c.a.l.n<>(new i.c.a.l.x.c.i_2(), new i.c.a.l.x.c.r(30, 30, 0, 0)), true);
        i.c.a.g poster = (i.c.a.g) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), items.get(position).profilePath, biggerReq, R.drawable.no_image_width_icon);
        poster.v(imageHolder);
        TextView writerName = vh.itemView.findViewById(R.id.generalText);
        writerName.setText(items.get(position).name);

        LinearLayout background = vh.itemView.findViewById(R.id.topToBottomContainer);
        // Unboxing throws IndexOutOfBoundsException or NullPointerException if the flag list is
        // short or holds null.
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
