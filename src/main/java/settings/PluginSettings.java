package settings;

/** The push plugin's settings. */
public final class PluginSettings {
}
