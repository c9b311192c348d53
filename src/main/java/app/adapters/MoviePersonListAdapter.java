/*
 * Shows a list of people as cards with a poster image and a name, using the shared top-and-bottom
 * list item layout. Each bind attaches a MoviePersonClickListener3 that reads this adapter's
 * context and persons list back, so both fields are shared with the listener, and the size of the
 * list drives getItemCount.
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

import app.model.PersonSummary;
import helpers.StringHelpers;

import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class MoviePersonListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Not final; the click listener reads this same list at tap time, so replacing it changes what
     * both the rows and the navigation use.
     */
    public List<PersonSummary> persons;

    public final class MoviePersonViewHolder extends RecyclerView.ViewHolder {
        public MoviePersonViewHolder(View view) {
            super(view);
        }
    }

    public MoviePersonListAdapter(Context context, List<PersonSummary> list) {
        this.context = context;
        this.persons = list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int unusedForNow) {
        View root = LayoutInflater.from(context).inflate(R.layout.top_and_bottom_list_item, parent, false);
        root.setFocusable(true);
        return new MoviePersonViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoviePersonViewHolder moviePersonViewHolder = (MoviePersonViewHolder) holder;

        // A new listener is created on each bind so that it carries the row's current position.
        moviePersonViewHolder.itemView.setOnClickListener(new MoviePersonClickListener3(this, position));
        ImageView generalImage = moviePersonViewHolder.itemView.findViewById(R.id.generalImage);

        Context context = this.context;
        // Glide needs a context, so a missing one fails here with NullPointerException before any
        // image is loaded.
        if(context == null)
            throw new NullPointerException();
        // Center-crops the bitmap, then rounds only the top-left and top-right corners by 30
        // pixels, leaving the bottom corners square.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30f, 30f, 0f, 0f)));
        StringBuilder sb = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
        PersonSummary person = persons.get(position);
        String image = person==null?null:person.posterPath;
        // The base URL builder, the person's poster path (null for a null entry) and a placeholder
        // drawable go to StringHelpers.sendAndFetch, and its returned builder is then loaded into
        // the image view.
        requestBuilder = (RequestBuilder) StringHelpers.sendAndFetch(sb, image, requestBuilder, R.drawable.no_image_width_icon);
        requestBuilder.into(generalImage);

        /* set generalText to moviePersonName */
        TextView moviePersonName = moviePersonViewHolder.itemView.findViewById(R.id.generalText);
        PersonSummary person2 = persons.get(position);
        String name = person2==null?null:person2.name;
        moviePersonName.setText(name);
    }

    @Override
    public final int getItemCount() {
        // persons must be non-null here, since size() is called on it directly.
        return persons.size();
    }
}
