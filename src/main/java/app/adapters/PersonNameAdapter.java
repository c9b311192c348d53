/*
 * Shows a list of CrewMember items as rows with a rounded profile image and a name, and handles
 * two gestures per row. A tap goes to PersonNameClickListener, which opens the person screen using
 * the position fixed at bind time. A long press reports the member's originalId to
 * PersonNameCallback, using the holder's current adapter position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.free.R;

import app.data.CrewMember;
import helpers.StringHelpers;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public final class PersonNameAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List<CrewMember> items;

    // MoviesFragment sets the list under this name
    public final void setData(List<CrewMember> items) {
        // Only the reference is swapped and no notify call is made here, so the caller has to
        // refresh the RecyclerView before new rows appear.
        this.items = items;
    }
    public final PersonNameCallback callback;



    public PersonNameAdapter(Context ctx, List<CrewMember> items, PersonNameCallback callback) {
        this.context = ctx;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list is an error here, not an empty list: getItemCount throws
        // NullPointerException, even though the reads in onBindViewHolder are guarded.
        Integer size = items!=null ? Integer.valueOf(items.size()) : null;
        if (size == null) {
            throw new NullPointerException();
        }
        return size.intValue();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonNameViewHolder vh = (PersonNameViewHolder) holder;
        vh.itemView.setOnClickListener(new PersonNameClickListener(this, position));
        ImageView imageHolder = vh.itemView.findViewById(R.id.generalImage);
        if (context == null) {
            throw new NullPointerException();
        }
        // Center-cropped image with the top corners rounded
        RequestBuilder biggerReq = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30, 30, 0, 0)));
        // Null entries in items are allowed. They pass a null poster path to
        // StringHelpers.sendAndFetch and set null text.
        RequestBuilder poster = (RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"), items != null && items.get(position) != null ? items.get(position).posterPath : null, biggerReq, R.drawable.no_image_width_icon);
        poster.into(imageHolder);
        TextView writerName = vh.itemView.findViewById(R.id.generalText);
        writerName.setText(items != null && items.get(position) != null ? items.get(position).name : null);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item,
                parent, false);
        v.setFocusable(true);
        return new PersonNameViewHolder(v);
    }


    public interface PersonNameCallback {
        void onNameSelected(String string);
    }


    /**
     * The long-click listener is set once per holder in the constructor, while the click listener
     * is replaced on every bind.
     */
    public final class PersonNameViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public PersonNameViewHolder(View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            if (callback != null) {
                List<CrewMember> listDn = items;
                if (listDn == null) {
                    throw new NullPointerException();
                }
                // This uses the holder's current adapter position rather than a bind-time one, so
                // it follows rows that have moved since binding.
                CrewMember member = listDn.get(getAdapterPosition());
                callback.onNameSelected(member != null ? member.originalId : null);
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

    }
}
