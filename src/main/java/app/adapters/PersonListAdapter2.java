/*
 * Lists CrewMember entries as cards showing a profile image and a name. A tap starts the person
 * screen through PersonClickListener3, while a long press reports the person's originalId to the
 * PersonClickListener given to the constructor. The list can be swapped with setData, but
 * RecyclerView only redraws after the caller calls one of its notify methods.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.briririx.allinfun.free.R;

import app.data.CrewMember;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import helpers.StringHelpers;

public final class PersonListAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null; long presses are then still consumed but report nothing.
     */
    public final PersonClickListener listener;
    public interface PersonClickListener {
        void onPersonSelected(String personId);
    }
    /**
     * Read by binding, the tap listener and the long-press handler; a null list makes getItemCount
     * throw.
     */
    public List<CrewMember> persons;

    // MoviesFragment sets the list under this name
    public final void setData(List<CrewMember> persons) {
        // Only the reference is replaced; nothing is copied and the RecyclerView is not told of
        // the change.
        this.persons = persons;
    }

    public PersonListAdapter2(Context context, List<CrewMember> persons, PersonClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.persons = persons;
    }

    @Override
    public int getItemCount() {
        //Number of persons in the list
        Integer castNumber = persons == null ? null : persons.size();
        // A null list throws a NullPointerException here instead of showing zero rows.
        if (castNumber == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return castNumber;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        ((PersonViewHolder) holder).itemView.setOnClickListener(new PersonClickListener3(this, position));

        //Set up all necessary views for the person entity namely profile image and name
        ImageView personProfile = ((PersonViewHolder) holder).itemView.findViewById(R.id.generalImage);
        // Glide needs a context, so a null one throws here rather than leaving the card blank.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        //Apply the combined transformation with rounded corners to the profile image
        RequestBuilder builder = (RequestBuilder) Glide.with(context).asBitmap().
                transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0F, 30.0F, 0.0F, 0.0F)));

        // The transformation above rounds only the top two corners by 30 after a center crop; each
        // person's posterPath is sent as the profile path, and a null entry sends null.
        String profileUrlHead = "https://image.tmdb.org/t/p/w185/";
        ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder(profileUrlHead),
                persons != null && persons.get(position) != null ? persons.get(position).posterPath : null,
                builder, R.drawable.no_image_width_icon))
                .into(personProfile);

        TextView person = ((PersonViewHolder) holder).itemView.findViewById(R.id.generalText);
        Intrinsics.checkNotNullExpressionValue(person, "moviePlayerName");
        // A null entry shows no name instead of throwing.
        person.setText(persons != null && persons.get(position) != null ? persons.get(position).name : null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        View listItem = LayoutInflater.from(context).
                inflate(R.layout.top_and_bottom_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(listItem, "LayoutInflater.from(mCon\u2026list_item, parent, false)");
        listItem.setFocusable(true);
        return new PersonViewHolder(listItem);
    }

    /**
     * Registers itself as the long-click listener once at creation; because the holder is reused
     * for other rows, it reads getAdapterPosition when pressed rather than keeping a fixed
     * position.
     */
    public final class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public PersonViewHolder(View item) {
            super(item);
            //A long click on the item reports the person's original Id to the listener
            item.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                if (persons == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                CrewMember selected = persons.get(getAdapterPosition());
                listener.onPersonSelected(selected != null ? selected.originalId : null);
            }
            // Returning true marks the long press as handled, so no ordinary click fires when the
            // finger lifts.
            return true;
        }
    }

}
