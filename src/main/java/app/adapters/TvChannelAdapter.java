/*
 * Lists the channels of a SeriesDetail, one row per entry of channelNames, each with a logo and a
 * label. channelImagePaths and channelExtras are read at the same position as channelNames and
 * must be at least as long. No click listener or background flag is set up here, and rows use the
 * tv_channels_list_item layout.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SeriesDetail;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class TvChannelAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public SeriesDetail data;

    @Override
    public int getItemCount() {
        SeriesDetail detail = this.data;
        if (detail == null) {
            return 0;
        }
        List<String> list = detail.channelNames;
        // A null channelNames list also gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.tv_channels_list_item, parent, false);
        inflate.setFocusable(true);
        return new ItemHolder(inflate);
    }

    public TvChannelAdapter(Context context, SeriesDetail seriesDetail) {
        this.context = context;
        this.data = seriesDetail;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String extra = null;
        ItemHolder itemHolder = (ItemHolder) holder;
        ImageView imageView = (ImageView) itemHolder.itemView.findViewById(R.id.tvChannelImage);
        // No transformation is applied, so the logo keeps its own shape. The fallback is the
        // channel icon drawable.
        RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap();
        StringBuilder urlBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        SeriesDetail detail = this.data;
        List<String> list;
        // If data or its image list is null, imagePath stays null. The fallback drawable is passed
        // in the same call.
        String imagePath = (detail == null || (list = detail.channelImagePaths) == null) ? null : list.get(position);
        ((RequestBuilder) StringHelpers.sendAndFetch(urlBuilder, imagePath, request, R.drawable.no_image_tv_channels_icon)).into(imageView);
        TextView textView = (TextView) itemHolder.itemView.findViewById(R.id.tvChannelText);
        detail = this.data;
        String channelName = (detail == null || (list = detail.channelNames) == null) ? null : list.get(position);
        detail = this.data;
        String value = (detail == null || (list = detail.channelExtras) == null) ? null : list.get(position);
        // Append the channel's extra info in parentheses unless it is missing
        if (!"null".equals(value)) {
            detail = this.data;
            value = (detail == null || (list = detail.channelExtras) == null) ? null : list.get(position);
            if (!"Null".equals(value)) {
                detail = this.data;
                value = (detail == null || (list = detail.channelExtras) == null) ? null : list.get(position);
                if (!"".equals(value)) {
                    detail = this.data;
                    value = (detail == null || (list = detail.channelExtras) == null) ? null : list.get(position);
                    if (value != null) {
                        StringBuilder extraBuilder = StringHelpers.newBuilder("\n(");
                        detail = this.data;
                        if (detail != null) {
                            List<String> extras = detail.channelExtras;
                            if (extras != null) {
                                extra = extras.get(position);
                            }
                        }
                        // The leading newline puts the extra, in parentheses, on its own line
                        // under the name.
                        channelName = channelName + extraBuilder.append(extra).append(")").toString();
                    }
                }
            }
        }
        textView.setText(channelName);
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
        }
    }
}
