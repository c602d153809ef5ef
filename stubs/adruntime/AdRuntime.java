// Stand-in for the ads SDK's runtime singleton: its settings give the settings store.
package adruntime;

import adsupport.AdSettingsStore;

public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public final Settings settings = new Settings();

    public static final class Settings {
        private final AdSettingsStore store = new AdSettingsStore();

        public AdSettingsStore getStore() {
            return store;
        }
    }
}
