/*
 * Launches MainActivity with nothing stored and waits for the willImageLoad flag to appear. It
 * then finds the MoviesFragment among the activity's fragments and compares its logBuilder with
 * the string stored under tmdb_api_key. Finally it feeds the observer an empty list by hand and
 * checks that the stored string stays as it was.
 */
package app.tvseries.tasks;

import static com.briririx.allinfun.Waits.idle;
import static com.briririx.allinfun.Waits.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.briririx.allinfun.free.R;
import com.briririx.allinfun.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The value MoviesFragment assembles (logBuilder) reaches the tmdb_api_key preference unchanged through
 * MovieListObserver and MoviesPosterPrefsJob, once, gated by willImageLoad. The value is compared as is,
 * never decoded.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiKeyPreferenceTest {

    @Test
    public void startStoresTheAssembledValueUnchangedOnce() throws InterruptedException {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String key = ctx.getString(R.string.tmdb_api_key), gate = ctx.getString(R.string.willImageLoad);
        // Precondition: the flag starts unset, so the flag and the string read later come from
        // this launch.
        assertFalse(prefs.getBoolean(gate, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // until does not fail on timeout, so the assertTrue below is what fails when the flag
        // never appears within the 10 s.
        until(() -> prefs.getBoolean(gate, false));
        MoviesFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MoviesFragment) fragment = (MoviesFragment) f;
        assertNotNull(fragment);
        assertTrue(prefs.getBoolean(gate, false));
        // Checks that the fragment assembled a value, so the equality below compares real content.
        assertFalse(fragment.logBuilder.isEmpty());
        assertEquals(fragment.logBuilder, prefs.getString(key, null));

        // With the gate set, a later emission of the observer does not store again.
        String stored = prefs.getString(key, null);
        // A fresh observer on the same fragment receives an empty list as a later emission. idle
        // then runs whatever it posted to the main looper before the string is read again.
        new MovieListObserver<>(fragment).onChanged(new java.util.ArrayList<app.data.MovieDetail>());
        idle();
        assertEquals(stored, prefs.getString(key, null));
    }
}
