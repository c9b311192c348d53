/*
 * Shows one screen without a device. It installs ApiStandIn, builds and sets up the chosen
 * activity, and gives background loads about three seconds to land. Then it prints every visible
 * text as an indented tree, first for the window and then for each dialog still open, and saves
 * the window's drawing as a PNG. settle does the waiting and print walks the view tree
 * recursively.
 */
package com.briririx.allinfun;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briririx.allinfun.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test: no Surefire pattern matches its name). Run with
 * {@code mvn -q test -Dtest=AppStart}: starts the API stand-in, launches the real MainActivity,
 * prints what the screen shows and writes target/screenshots/&lt;screen&gt;.png.
 * {@code -Dscreen=<activity class name>} starts another screen of com.briririx.allinfun.ui instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiStandIn.install();
        String screen = System.getProperty("screen", "MainActivity");
        // The name is resolved inside com.briririx.allinfun.ui. An unknown name throws
        // ClassNotFoundException, and a class that is not an Activity fails in asSubclass with
        // ClassCastException.
        Class<? extends Activity> type = Class.forName("com.briririx.allinfun.ui." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        settle();
        System.out.println("== " + screen + " ==");
        print(activity.getWindow().getDecorView(), "");
        // The isShowing check keeps only the dialogs still open at this point.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
        View root = activity.getWindow().getDecorView();
        // Both sides are raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which a root that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + screen + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** Lets background loads finish and their results reach the main thread. */
    static void settle() throws InterruptedException {
        // 30 rounds of idle plus a 100 ms sleep give work on other threads about 3 s to post its
        // results. The final idle runs what arrived during the last sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each nesting level adds two spaces of indent, so the
        // printout mirrors the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
