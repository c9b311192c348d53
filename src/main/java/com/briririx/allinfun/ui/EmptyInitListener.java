/*
 * Supplies one shared, stateless listener for the ads SDK's initialization callback, so callers
 * pass INSTANCE instead of creating a new listener each time.
 */
package com.briririx.allinfun.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    // nothing to do once the ads SDK has initialized
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
