/*
 * Fills a RecyclerView with one card per writer of a Movie. Each card shows a Glide-loaded profile
 * image, the writer's name, and a border chosen from a parallel flag list. getItemCount uses
 * writerNames, while onBindViewHolder reads writerProfilePaths, writerNames and inDatabaseFlags at
 * the same position, so these lists must match. Each card's taps go to a MoviePersonClickListener
 * holding this adapter and the position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Movie;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class WriterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Set by the constructor and may be null, in which case the list shows no rows.
   */
  public Movie credits;
  public boolean darkTheme;
  public final Context context;
  /**
   * Holds one flag per writer, where true selects the yellow-stroked background. It starts empty,
   * so it must be filled to the writer count before binding, or get(position) throws.
   */
  public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();

  @Override
  public int getItemCount() {
    Movie movie = this.credits;
    if (movie == null) {
      return 0;
    }
    List<String> list = movie.writerNames;
    // A movie without a writer list is treated as an error rather than as zero rows.
    if (list == null) {
      throw new NullPointerException();
    }
    return list.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    WriterViewHolder writerViewHolder = (WriterViewHolder) viewHolder;
    // A fresh listener on each bind keeps recycled views pointing at their current position.
    writerViewHolder.itemView.setOnClickListener(new MoviePersonClickListener(this,
        position));
    View view = writerViewHolder.itemView;
    ImageView imageView = (ImageView) view.findViewById(R.id.generalImage);
    Context context = this.context;
    if (context == null) {
      throw new NullPointerException();
    }
    // CenterCrop runs before the rounding, which curves only the top-left and top-right corners by
    // 30 px.
    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
        .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0.0f, 0.0f)));
    StringBuilder stringBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
    Movie movie = this.credits;
    String profilePath = null;
    // A null movie or paths list hands a null path to the helper along with the no-image fallback
    // drawable.
    if (movie != null && movie.writerProfilePaths != null) {
      profilePath = movie.writerProfilePaths.get(position);
    }
    ((RequestBuilder) StringHelpers.sendAndFetch(stringBuilder, profilePath, requestBuilder, R.drawable.no_image_width_icon))
        .into(imageView);
    View itemView = writerViewHolder.itemView;
    TextView textView = (TextView) itemView.findViewById(R.id.generalText);
    String name = null;
    // Reuses the movie read above, so the name and the image come from the same Movie even if
    // credits is reassigned.
    if (movie != null && movie.writerNames != null) {
      name = movie.writerNames.get(position);
    }
    textView.setText(name);
    LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.topToBottomContainer);
    Boolean isInDatabase = this.inDatabaseFlags.get(position);
    // Example: flags [true, false] draw the yellow stroke on the first card and the plain rounded
    // background on the second.
    linearLayout.setBackgroundResource(isInDatabase.booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because the RecyclerView adds the view itself; the parent supplies
    // only the layout params.
    View view = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, viewGroup, false);
    view.setFocusable(true);
    return new WriterViewHolder(view);
  }

  public WriterAdapter(Context context, Movie movie) {
    this.context = context;
    this.credits = movie;
    // The dark theme flag falls back to false when the preference is missing.
    this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
  }

  public final class WriterViewHolder extends RecyclerView.ViewHolder {
    public WriterViewHolder(View view) {
      super(view);
    }
  }
}
