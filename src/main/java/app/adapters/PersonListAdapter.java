/*
 * Shows cast or crew members as tiles with a profile image and a name, taken from the list of
 * CastMember objects held by the adapter. A short click goes through PersonClickListener2 to open
 * the person screen, while a long click reports the member's originalId to the
 * PersonSelectionListener given at construction. The persons list can be swapped through
 * setPersonList, but rows change only after RecyclerView rebinds them.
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

import app.data.CastMember;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class PersonListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Optional receiver for long clicks; when it is null, long clicks are consumed with no effect.
     */
    public final PersonSelectionListener listener;
    public List<CastMember> persons;

    // TvSeriesFragment reads and sets the list as personList
    public final List<CastMember> getPersonList() {
        return persons;
    }

    public final void setPersonList(List<CastMember> persons) {
        this.persons = persons;
    }

    /**
     * Callback that receives the originalId of a long-pressed member, which may be null.
     */
    public interface PersonSelectionListener {
        void onItemSelected(String id);
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters here, a null persons list is not treated as empty: counting
        // throws, so a list must be set before the RecyclerView asks.
        List<CastMember> list = this.persons;
        if (list != null) {
            return list.size();
        }
        throw new NullPointerException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        v.setFocusable(true);
        return new PersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonViewHolder myHolder = (PersonViewHolder) holder;
        {
            // The click listener is rebuilt on every bind with the bound position, while the
            // long-click listener is set once per holder and reads its position at press time.
            myHolder.itemView.setOnClickListener(new PersonClickListener2(this, position));
        }

        ImageView imageIV = myHolder.itemView.findViewById(R.id.generalImage);

        // Glide
        Context context = this.context;
        if (context != null) {
            // Images are center-cropped, then the top two corners are rounded by 30 pixels.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap().transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0, 0)));
            StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
            List<CastMember> list = this.persons;
            // A missing list or a null member passes a null path to sendAndFetch, along with
            // no_image_width_icon.
            CastMember castMember = list != null ? list.get(position) : null;
            ((RequestBuilder) StringHelpers.sendAndFetch(sb, castMember != null ? castMember.posterPath : null, requestBuilder, R.drawable.no_image_width_icon)).into(imageIV);
        } else {
            throw new NullPointerException();
        }

        // Names
        TextView tvSeriesDirectorsWritersNameTV = myHolder.itemView.findViewById(R.id.generalText);
        List<CastMember> list2 = this.persons;
        CastMember castMember2 = list2 != null ? list2.get(position) : null;
        // PersonClickListener2 also sends this name field as an intent extra.
        tvSeriesDirectorsWritersNameTV.setText(castMember2 != null ? castMember2.name : null);
    }

    public PersonListAdapter(Context context, List<CastMember> persons, PersonSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.persons = persons;
    }

    public final class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public PersonViewHolder(View itemView) {
            super(itemView);
            // The holder registers itself once, so every long press on this view reaches
            // onLongClick.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            PersonSelectionListener personSelectionListener = PersonListAdapter.this.listener;
            if (personSelectionListener != null) {
                List<CastMember> list = PersonListAdapter.this.persons;
                // getAdapterPosition gives the row's current index, so a long press stays correct
                // after insertions or removals without a rebind; NO_POSITION means the row is
                // being removed or a layout is pending, and the press is ignored.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return true;
                }
                if (list != null) {
                    CastMember castMember = list.get(adapterPosition);
                    personSelectionListener.onItemSelected(castMember != null ? castMember.originalId : null);
                } else {
                    throw new NullPointerException();
                }
            }
            // Returning true consumes the long press, so the normal click is not fired as well.
            return true;
        }
    }
}
