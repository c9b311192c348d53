/*
 * Fills a RecyclerView with one card per director from a CreditsList. Each card shows a profile
 * image loaded through Glide, the director's name, and a border chosen from a parallel flag list.
 * getItemCount takes the row count from directorNames, while onBindViewHolder indexes
 * directorProfilePaths, directorNames and inDatabaseFlags by the same position, so all three lists
 * must line up. A tap on a card goes to a DirectorClickListener that holds this adapter and the
 * row position.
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

import app.model.CreditsList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class DirectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Stays null until a caller assigns it, and the list shows no rows while it is null.
   */
  public CreditsList credits;
  public boolean darkTheme;
  public final Context context;
  /**
   * Holds one flag per director; true draws the yellow-stroked background. It starts empty, so it
   * must be filled to the length of the names before any row binds, or get(position) throws.
   */
  public ArrayList<Boolean> inDatabaseFlags = new ArrayList<>();

  @Override
  public int getItemCount() {
    CreditsList creditsList = this.credits;
    if (creditsList == null) {
      return 0;
    }
    List<String> list = creditsList.directorNames;
    // A credits object without a names list is treated as an error, not as an empty list.
    if (list == null) {
      throw new NullPointerException();
    }
    return list.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DirectorViewHolder directorViewHolder = (DirectorViewHolder) viewHolder;
    // A new listener is attached on every bind, so a recycled view always opens the director at
    // its current position.
    directorViewHolder.itemView.setOnClickListener(new DirectorClickListener(this,
        position));
    View view = directorViewHolder.itemView;
    ImageView imageView = (ImageView) view.findViewById(R.id.generalImage);
    Context context = this.context;
    if (context == null) {
      throw new NullPointerException();
    }
    // CenterCrop runs first. The top-left and top-right corners are then rounded by 30 px, and the
    // bottom corners stay square.
    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
        .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0.0f, 0.0f)));
    StringBuilder urlBuilder = StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/");
    CreditsList creditsList = this.credits;
    String profilePath = null;
    // A missing credits object or paths list leaves profilePath null. That null is passed to the
    // helper together with the no-image drawable.
    if (creditsList != null && creditsList.directorProfilePaths != null) {
      profilePath = creditsList.directorProfilePaths.get(position);
    }
    ((RequestBuilder) StringHelpers.sendAndFetch(urlBuilder, profilePath, requestBuilder, R.drawable.no_image_width_icon))
        .into(imageView);
    View itemView = directorViewHolder.itemView;
    TextView textView = (TextView) itemView.findViewById(R.id.generalText);
    String name = null;
    if (creditsList != null && creditsList.directorNames != null) {
      name = creditsList.directorNames.get(position);
    }
    textView.setText(name);
    LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.topToBottomContainer);
    Boolean isInDatabase = this.inDatabaseFlags.get(position);
    // Example: a true flag at position 2 gives row 2 rounded_corners_full_yellow_stroke, and false
    // gives plain rounded_corners_full.
    linearLayout.setBackgroundResource(isInDatabase.booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false, so the view takes its layout params from the parent while the
    // RecyclerView adds the view itself.
    View view = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, viewGroup, false);
    view.setFocusable(true);
    return new DirectorViewHolder(view);
  }

  public DirectorAdapter(Context context, CreditsList creditsList) {
    this.context = context;
    // The theme flag defaults to false when the preference was never written.
    this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
  }

  public final class DirectorViewHolder extends RecyclerView.ViewHolder {
    public DirectorViewHolder(View view) {
      super(view);
    }
  }
}
