package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SeriesDetail;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry of data.castNames. castImagePaths, and castIds in the click listener, are read
 * at the same position and must be at least as long as castNames.
 */
public final class CastAdapter extends RecyclerView.Adapter {
    public final Context context;
    public SeriesDetail data;
    public boolean darkTheme;
    public ArrayList<Boolean> inDatabaseFlags = new ArrayList();

    @Override
    public int getItemCount() {
        SeriesDetail seriesDetail = this.data;
        // There are no rows while data is null, and the constructor leaves it null until it is
        // assigned.
        if (seriesDetail == null) {
            return 0;
        }
        List<String> list = seriesDetail == null ? null : seriesDetail.castNames;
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
        // Each bind makes a listener that captures this position. The listener reads data again at
        // click time, so data should not change under visible rows.
        itemHolder.itemView.setOnClickListener(new CastClickListener(this, position));
        ImageView imageView = (ImageView) itemHolder.itemView.findViewById(R.id.generalImage);
        i.c.a.g request = (i.c.a.g) i.c.a.b.d(this.context).i()
                .o(new i.c.a.l.n<>(new i.c.a.l.x.c.i_2(), new i.c.a.l.x.c.r(30.0f, 30.0f, 0.0f, 0.0f)), true);
        StringBuilder urlBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        SeriesDetail seriesDetail = this.data;
        List<String> imagePaths;
        // If data or its image list is null, imagePath stays null. The fallback drawable is passed
        // in the same call.
        String imagePath = (seriesDetail == null || (imagePaths = seriesDetail.castImagePaths) == null) ? null : imagePaths.get(position);
        ((i.c.a.g) StringHelpers.sendAndFetch(urlBuilder, imagePath, request, R.drawable.no_image_width_icon)).v(imageView);
        TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.generalText);
        SeriesDetail seriesDetail2 = this.data;
        if (seriesDetail2 != null) {
            List<String> names = seriesDetail2.castNames;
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

    public CastAdapter(Context context, SeriesDetail seriesDetail) {
        this.context = context;
        this.data = null;
        // darkTheme is read from preferences once, at construction.
        this.darkTheme = l.r.j_2.a(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }
}
