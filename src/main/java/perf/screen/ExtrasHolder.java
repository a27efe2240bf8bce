/*
 * Keeps a shallow copy of the given Bundle, so later changes to the caller's Bundle don't show
 * here.
 */
package perf.screen;

import android.os.Bundle;

import logging.Logger;

public final class ExtrasHolder {
    public static final Logger logger = Logger.getInstance();
    public final Bundle bundle;

    public ExtrasHolder(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }

    public ExtrasHolder() {
        this(new Bundle());
    }
}
