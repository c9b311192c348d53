/*
 * Gives the tab tests their shared steps. start seeds the preferences and launches MainActivity on
 * a tab, and fragment finds a tab's fragment. count, text, row, click and press read or drive
 * views; each click and press is followed by idle, so posted work has run before the caller
 * checks.
 */
package com.briririx.allinfun.tabs;

import static com.briririx.allinfun.Waits.idle;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers shared by the two main-tab test classes. */
final class Tabs {
    private Tabs() {}

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static String str(int id) {
        return ctx().getString(id);
    }

    /** Starts MainActivity with the first-run dialogs already answered. */
    static MainActivity start(int tab) {
        // The first-run keys are set to false and willImageLoad to true. commit writes them
        // synchronously, before setup lets the activity read them.
        PreferenceManager.getDefaultSharedPreferences(ctx()).edit()
                .putBoolean(str(R.string.firstTutorialDialogKey), false)
                .putBoolean(str(R.string.deviceRebootDialogKey), false)
                .putBoolean(str(R.string.willImageLoad), true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is the pager's default; any other index is jumped to without smooth scrolling.
        if (tab != 0) {
            ((ViewPager2) activity.findViewById(R.id.mainViewPager)).setCurrentItem(tab, false);
        }
        idle();
        return activity;
    }

    static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails the test instead of returning null when no fragment of that type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        // Returns -1 for a list with no adapter, so a count assertion fails with a value no real
        // list has.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks its row. */
    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        // A fixed, exact 2000 by 1000 px layout makes the RecyclerView bind holders. A row that
        // does not fit gets no holder, and findViewHolderForAdapterPosition then returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 1000);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static AlertDialog click(View root, int buttonId) {
        root.findViewById(buttonId).performClick();
        idle();
        // Returns the AlertDialog shown last, so the button is expected to open one.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Each pair's button hides its list, then shows it again. */
    static void collapseAndExpand(View root, int[][] pairs) {
        // Two clicks per pair: the first must leave the list GONE, the second VISIBLE again.
        for (int[] p : pairs) {
            root.findViewById(p[0]).performClick();
            assertEquals(View.GONE, root.findViewById(p[1]).getVisibility());
            root.findViewById(p[0]).performClick();
            assertEquals(View.VISIBLE, root.findViewById(p[1]).getVisibility());
        }
    }
}
