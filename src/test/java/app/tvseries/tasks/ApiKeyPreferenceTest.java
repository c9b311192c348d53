package app.tvseries.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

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
        assertFalse(prefs.getBoolean(gate, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && !prefs.getBoolean(gate, false); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        MoviesFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MoviesFragment) fragment = (MoviesFragment) f;
        assertNotNull(fragment);
        assertTrue(prefs.getBoolean(gate, false));
        assertFalse(fragment.logBuilder.isEmpty());
        assertEquals(fragment.logBuilder, prefs.getString(key, null));

        // With the gate set, a later emission of the observer does not store again.
        String stored = prefs.getString(key, null);
        new MovieListObserver<>(fragment).onChanged(new java.util.ArrayList<app.data.MovieDetail>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, prefs.getString(key, null));
    }
}
