// Stand-in for the Capacitor SystemBars plugin: it pads a view by the system-bar insets.
package com.getcapacitor.plugin;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import view.InsetsInfo;

public class SystemBars {
    public static InsetsInfo g(SystemBars bars, View view, InsetsInfo insets) {
        Insets i = insets.insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(i.left, i.top, i.right, i.bottom);
        return insets;
    }
}
