/*
 * Holds a plugin settings object and a notification manager in two public, mutable fields.
 */
package com.capacitorjs.plugins.pushnotifications;

import android.app.NotificationManager;

import settings.PluginSettings;

public final class a_2 {
    public PluginSettings config;
    public NotificationManager notificationManager;
}
