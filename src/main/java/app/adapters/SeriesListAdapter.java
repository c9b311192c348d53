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

import app.model.TvSeriesSummary;
import helpers.StringHelpers;

import java.util.ArrayList;

/**
 * Adapter listing TV series summaries. It uses the same row layout as TopBottomListAdapter and
 * opens the series detail screen on click.
 */
public final class SeriesListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Parallel to items, so it must hold at least items.size() entries, since each bind reads the
     * flag at its position.
     */
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();
    public ArrayList<TvSeriesSummary> items;
    public boolean darkTheme;


    public SeriesListAdapter(Context context, ArrayList<TvSeriesSummary> items) {
        this.context = context;
        this.items = items;
        // Read only at construction, so a later change to the theme setting needs a new adapter to
        // take effect.
        this.darkTheme = l.r.j_2.a(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder topBottomHolder = (ViewHolder)holder;
        // Position is fixed at bind time. Rebinding after items change keeps the click pointing at
        // the right series.
        topBottomHolder.itemView.setOnClickListener(new SeriesClickListener(this, position));
        ImageView imageView = topBottomHolder.itemView.findViewById(R.id.generalImage);
        i.c.a.g requestBuilder = (i.c.a.g) i.c.a.b.d(context)
                .i()
                .o(new i.c.a.l.n<>(new i.c.a.l.x.c.i_2(),
                        new i.c.a.l.x.c.r(30, 30, 0, 0)), true);

        // The summary's poster path is appended to the w185 poster base path. The request builder
        // above is rebuilt on every bind.
        i.c.a.g result = (i.c.a.g) StringHelpers.getImageFromWeb(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), items.get(position).posterPath,
                requestBuilder,
                R.drawable.no_image_width_icon);

        result.v(imageView);

        TextView textView = topBottomHolder.itemView.findViewById(R.id.generalText);
        textView.setText(items.get(position).name);
        LinearLayout itemsContainer = (LinearLayout) topBottomHolder.itemView.findViewById(R.id.topToBottomContainer);
        // Series flagged true get the yellow-stroked border. All others get the plain rounded
        // background.
        itemsContainer.setBackgroundResource(inDatabaseFlags.get(position) ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);

    }

    // total number of rows
    @Override
    public int getItemCount()
    {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }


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
