package view;

import android.view.View;

/** Called with the window insets a view receives; returns the insets to pass on. */
public interface InsetsListener {
    InsetsInfo onApplyInsets(View view, InsetsInfo insets);
}
