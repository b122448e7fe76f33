/*
 * Holds one platform WindowInsets value, fixed at construction.
 */
package view;

import android.view.WindowInsets;

/** Wraps the platform WindowInsets. */
public final class InsetsInfo {
    public final WindowInsets insets;

    public InsetsInfo(WindowInsets insets) {
        this.insets = insets;
    }
}
