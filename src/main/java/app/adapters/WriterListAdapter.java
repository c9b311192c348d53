/*
 * Binds a list of PersonSummary writers to image-and-name items and reads the dark-theme
 * preference once, at construction. Each bind loads the writer's picture with Glide, sets the name
 * and attaches a WriterPersonClickListener. It picks the item background from isInDatabaseList at
 * the same position. The constructor leaves isInDatabaseList empty, so it needs one Boolean per
 * writer position before any row is bound.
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

import app.model.PersonSummary;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists writers. Rows whose isInDatabaseList flag is true get the yellow-stroke background.
 */
public final class WriterListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<PersonSummary> writers;
    /**
     * Parallel to writers by index. It must be at least as long as writers when rows are bound, or
     * get throws IndexOutOfBoundsException.
     */
    public ArrayList<Boolean> isInDatabaseList;
    /**
     * Read from the default shared preferences under dark_theme_key, with false when the key is
     * absent. Later preference changes do not update it.
     */
    public boolean darkTheme;

    public int getItemCount() {
        ArrayList<PersonSummary> items = writers;
        // Unlike the other list adapters, a null list gives 0 rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public WriterListAdapter(Context context, ArrayList<PersonSummary> writers) {
        this.context = context;
        this.isInDatabaseList = new ArrayList<>();
        this.writers = writers;
        // context must be non-null, because its getString call is made here.
        this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…list_item, parent, false)");
            view.setFocusable(true);
            return new WriterListAdapter.WriterViewHolder(view);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WriterViewHolder writerViewHolder = (WriterViewHolder) holder;
        if (writerViewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        writerViewHolder.itemView.setOnClickListener(new WriterPersonClickListener(this, position));
        View view = writerViewHolder.itemView;
        ImageView writerImage = view.findViewById(R.id.generalImage);
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Radii 30, 30, 0, 0 round only the top corners of the cropped picture.
        RequestBuilder request = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));
        StringBuilder posterUrl = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        // writers is read without a null check, which relies on getItemCount returning 0 for a
        // null list so that no bind happens.
        String posterPath = writers.get(position).posterPath;

        request = (RequestBuilder) StringHelpers.sendAndFetch(posterUrl, posterPath, request, R.drawable.no_image_width_icon);
        request.into(writerImage);
        view = writerViewHolder.itemView;
        TextView writerName = view.findViewById(R.id.generalText);
        Intrinsics.checkNotNullExpressionValue(writerName, "writerName");
        writerName.setText(writers.get(position).name);
        view = writerViewHolder.itemView;
        LinearLayout writerLayout = view.findViewById(R.id.topToBottomContainer);
        // With three writers and isInDatabaseList [false, true, false], only the second row gets
        // the yellow-stroke background. A null entry fails the not-null check.
        Object isInDatabaseItem = isInDatabaseList.get(position);
        Intrinsics.checkNotNullExpressionValue(isInDatabaseItem, "mIsInDatabaseArray[position]");
        writerLayout.setBackgroundResource(((Boolean) isInDatabaseItem).booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
    }

    public final class WriterViewHolder extends RecyclerView.ViewHolder {


        public WriterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
