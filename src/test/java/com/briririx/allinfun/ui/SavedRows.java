/*
 * Static helpers shared by screen tests. They reach the application context and both database
 * instances, run database work on a worker thread that is joined before returning, build
 * yyyy-MM-dd dates relative to today, start an activity through setup, wait for a fragment of a
 * given class, lay a list out to get a row, and read texts and strings. Tests call clear in setup
 * before seeding rows with write.
 */
package com.briririx.allinfun.ui;

import static com.briririx.allinfun.Waits.untilOrFail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briririx.allinfun.databases.MovieDatabase;
import com.briririx.allinfun.databases.TvSeriesDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the Upcoming / Ones missed / Statistics tests: saved rows, dates, waiting, list rows. */
final class SavedRows {
    private SavedRows() { }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static MovieDatabase movies() {
        return MovieDatabase.getInstance(ctx());
    }

    static TvSeriesDatabase series() {
        return TvSeriesDatabase.getInstance(ctx());
    }

    /** Room refuses the main (test) thread: database writes run on a worker thread. */
    static void write(Runnable work) {
        // join blocks until the work ends, so the written rows are in place when write returns.
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes an AssertionError, so the test fails instead of
            // going on with rows unwritten.
            throw new AssertionError(e);
        }
    }

    static void clear() {
        write(() -> { movies().clearAllTables(); series().clearAllTables(); });
    }

    /** Today + days in the app's stored format yyyy-MM-dd. */
    static String day(int days) {
        // Uses the default time zone and the default locale for the format, e.g. day(-1) gives
        // yesterday's date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static <A extends Activity> A open(Class<A> screen) {
        // The intent names the activity class itself and carries no extras.
        return Robolectric.buildActivity(screen, new Intent(ctx(), screen)).setup().get();
    }

    static <F extends Fragment> F fragment(AppCompatActivity activity, Class<F> type) {
        // Polls until a fragment of the type is in the activity's fragment manager, then returns
        // the first such fragment.
        untilOrFail(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** Lays the list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // A height of 20000 pixels lets every row of a short list get a holder; a position past it
        // returns null, and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String str(int id) {
        return ctx().getString(id);
    }
}
