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
 * A grid twin of CrewListAdapter with the same layout and parallel isInDatabaseFlags, but taps go
 * through MoviePersonClickListener2.
 */
public final class CrewGridAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<PersonSummary> items;
    /**
     * This list starts empty and is indexed like items. It needs a non-null entry per item before
     * binding, or unboxing throws.
     */
    public ArrayList<Boolean> isInDatabaseFlags = new ArrayList<>();

    public boolean isDarkTheme;

    public CrewGridAdapter(Context ctx, ArrayList<PersonSummary> items) {
        this.context = ctx;
        this.items = items;
        // ctx must be non-null, since getString is called on it here.
        this.isDarkTheme = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(ctx.getString(R.string.dark_theme_key), false);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CrewGridViewHolder vh = (CrewGridViewHolder) holder;
        // The listener gets this adapter and the bind-time position, so rows need rebinding when
        // items change.
        vh.itemView.setOnClickListener(new MoviePersonClickListener2(this, position));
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
        // Focusable rows can be reached with key navigation.
        v.setFocusable(true);
        return new CrewGridViewHolder(v);
    }


    public final class CrewGridViewHolder extends RecyclerView.ViewHolder {

        public CrewGridViewHolder(View itemView) {
            super(itemView);
        }

    }
}
