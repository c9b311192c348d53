package com.briririx.allinfun.ui;

import i.d.b.a.a.y.b;
import i.d.b.a.a.y.c;

public final class EmptyInitListener implements c {
    /**
     * Single shared instance, passed as the initialization listener in MainActivity.onCreate.
     */
    public static final EmptyInitListener INSTANCE = new EmptyInitListener();

    // nothing to do once the ads SDK has initialized
    @Override
    public final void a(b status) {
    }
}
