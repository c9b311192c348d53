/*
 * Shows a list of PersonSummary entries as cards, each with a Glide-loaded image, the name, and a
 * border taken from the parallel inDatabaseFlags list. updateData replaces both lists together and
 * then makes the RecyclerView rebind every row. Each bound row gets a PeopleClickListener, so a
 * tap opens that person.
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

import app.model.PersonSummary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.briririx.allinfun.free.R;
import helpers.StringHelpers;

import java.util.ArrayList;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * May be null, which makes the list empty. When it is set, its size is the row count.
   */
  public ArrayList<PersonSummary> people;
  /**
   * Read by position alongside people, so it needs at least as many entries as people has.
   */
  public ArrayList<Boolean> inDatabaseFlags;
  public boolean darkTheme;
  public final Context context;

  @Override
  public int getItemCount() {
    ArrayList<PersonSummary> arrayList = this.people;
    return arrayList != null ? arrayList.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PeopleViewHolder peopleViewHolder = (PeopleViewHolder) viewHolder;
    // The listener is replaced on each bind, so recycled views stay tied to their current
    // position.
    peopleViewHolder.itemView.setOnClickListener(new PeopleClickListener(this, position));
    View view = peopleViewHolder.itemView;
    ImageView imageView = (ImageView) view.findViewById(R.id.generalImage);
    Context context = this.context;
    if (context == null) {
      throw new NullPointerException();
    }
    // CenterCrop runs first, and then only the two top corners are rounded by 30 px.
    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).asBitmap()
        .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(30.0f, 30.0f, 0.0f, 0.0f)));
    ((RequestBuilder) StringHelpers.sendAndFetch(StringHelpers.newBuilder("https://image.tmdb.org/t/p/w185/"),
        this.people.get(position).posterPath, requestBuilder, R.drawable.no_image_width_icon)).into(imageView);
    View view2 = peopleViewHolder.itemView;
    TextView textView = (TextView) view2.findViewById(R.id.generalText);
    textView.setText(this.people.get(position).name);
    View view3 = peopleViewHolder.itemView;
    LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.topToBottomContainer);
    Boolean isInDatabase = this.inDatabaseFlags.get(position);
    // Example: a true flag draws the yellow-stroked border, and false draws the plain rounded
    // background.
    linearLayout.setBackgroundResource(isInDatabase.booleanValue() ? R.drawable.rounded_corners_full_yellow_stroke : R.drawable.rounded_corners_full);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(this.context).inflate(R.layout.top_and_bottom_list_item, viewGroup, false);
    view.setFocusable(true);
    return new PeopleViewHolder(view);
  }

  /**
   * Both lists are stored as given, so later changes to them show up on the next bind.
   * notifyDataSetChanged rebinds every row because no diff is computed.
   */
  public final void updateData(ArrayList<PersonSummary> newPeople, ArrayList<Boolean> isInDatabaseArray) {
    this.people = newPeople;
    this.inDatabaseFlags = isInDatabaseArray;
    notifyDataSetChanged();
  }

  public PeopleAdapter(Context context, ArrayList<PersonSummary> arrayList) {
    this.context = context;
    // Starts empty even when people is not. A non-empty list therefore needs updateData with
    // matching flags before rows bind.
    this.inDatabaseFlags = new ArrayList<>();
    this.people = arrayList;
    this.darkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.dark_theme_key), false);
  }

  public final class PeopleViewHolder extends RecyclerView.ViewHolder {
    public PeopleViewHolder(View view) {
      super(view);
    }
  }
}
