/*
 * RecyclerView adapter listing CastMember items with a photo and a name. A tap opens the person's
 * screen through PersonClickListener4, and a long press reports the member's originalId to an
 * OnNameSelectedListener. The item list can be replaced through setPersonList. The click
 * listeners, the binding code and the long-press handler all read the current items field, not a
 * copy. Rows use the shared top_and_bottom_list_item layout and a Glide bitmap request with
 * rounded top corners.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.CastMember;

import com.briririx.allinfun.free.R;

import java.util.List;

import helpers.StringHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class PersonListAdapter3 extends RecyclerView.Adapter
{
    public List<CastMember> items;

    // TvSeriesFragment reads and sets the list as personList
    public final List<CastMember> getPersonList() {
        return items;
    }

    public final void setPersonList(List<CastMember> items) {
        this.items = items;
    }
    public final Context context;
    /**
     * May be null, in which case long presses are consumed without reporting anything.
     */
    public final OnNameSelectedListener listener;

    /**
     * Long-press callback. The value passed is the cast member's originalId, not its name, or null
     * for a null entry.
     */
    public interface OnNameSelectedListener {
        void onNameSelected(String name);
    }

    public PersonListAdapter3(Context context, List<CastMember> items, OnNameSelectedListener listener)
    {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list leaves the count null, which throws NullPointerException here rather
        // than reporting zero rows; an empty list gives 0.
        Integer itemCount = null;

        if (items != null)
        {
            itemCount = items.size();
        }

        if (itemCount == null)
        {
            throw new NullPointerException();
        }

        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        view.setFocusable(true);

        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        List<CastMember> list;
        CastMember castMember;
        String url;
        TextView title;
        String name = null;

        PersonViewHolder vh = (PersonViewHolder) holder;

        // The tap listener is replaced on each bind so it carries the row's current position.
        vh.itemView.setOnClickListener(new PersonClickListener4(this, position));

        View itemView = vh.itemView;

        // thumbnail...
        ImageView thumbnail = (ImageView) itemView.findViewById(R.id.generalImage);

        Context globalContext;
        if ((globalContext = context) == null)
        {
            throw new NullPointerException();
        }

        RequestBuilder imageSpecs = (RequestBuilder) Glide.with(globalContext).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));

        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");

        list = items;
        // A null list and a null entry both fall back to a null path, which goes to sendAndFetch
        // together with the placeholder drawable.
        if (list != null && (castMember = list.get(position)) != null)
        {
            url = castMember.posterPath;
        }
        else
        {
            url = null;
        }

        RequestBuilder castImage = (RequestBuilder) StringHelpers.sendAndFetch(sb, url, imageSpecs, R.drawable.no_image_width_icon);
        castImage.into(thumbnail);

        // Show name of the cast member
        title = (TextView) itemView.findViewById(R.id.generalText);
        list = items;
        // The name uses the same null fallbacks as the image path, leaving the text null when
        // nothing is found.
        if (list != null) {
            castMember = list.get(position);
            if (castMember != null) {
                name = castMember.name;
            }
        }

        title.setText(name);
    }

    /**
     * The long-click listener is set once when the holder is created, unlike the click listener,
     * which is replaced on each bind.
     */
    public final class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener
    {
        public PersonViewHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override // android.view.View.OnLongClickListener
        public boolean onLongClick(View v) {
            List<CastMember> list;
            CastMember castMember;
            String originalId;
            PersonListAdapter3.OnNameSelectedListener onNameSelectedListener = listener;
            if (onNameSelectedListener != null) {
                list = items;
                if (list == null) {
                    // With a listener present, a null items list throws NullPointerException
                    // instead of passing null.
                    throw new NullPointerException();
                }
                // getAdapterPosition gives the row's position at press time rather than a value
                // captured at bind, so the lookup follows later list moves.
                castMember = list.get(getAdapterPosition());
                if (castMember != null) {
                    originalId = castMember.originalId;
                } else {
                    originalId = null;
                }
                onNameSelectedListener.onNameSelected(originalId);
                return true;
            }
            // Returning true in both branches consumes the long press even when no listener is
            // set, so the view does not also fire a regular click for it.
            return true;
        }
    }
}
