/*
 * Rebuilds the static eventMap from the current application's settings. Each eventConfig entry
 * that has both a key and a value array maps that key to the value's string set. Nothing happens
 * when ReflectionGuard reports the loader disabled or when no settings exist for the application
 * id. A parse exception ends the loop silently, keeping whatever was read up to then. Any other
 * throwable goes to ReflectionGuard.handleThrowable.
 */
package app.config2;

import java.util.HashMap;
import java.util.HashSet;

import guard.ReflectionGuard;

import sdk.AppContextProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import settings.AppSettings;
import settings.AppSettingsManager;
import settings.DeviceState;

public final class EventConfigLoader {
    public static final EventConfigLoader instance = new EventConfigLoader();
    public static HashMap eventMap = new HashMap();
    public static boolean enabled;

    public final void loadConfig() {
        // Skipped while the guard has disabled this object.
        if (ReflectionGuard.isDisabled(this)) {
            return;
        }
        try {
            AppSettingsManager manager = AppSettingsManager.INSTANCE;
            String str = AppContextProvider.getApplicationId();
            AppSettings appSettings = AppSettingsManager.getAppSettings(str, false);
            if (appSettings == null) {
                return;
            }
            try {
                // The map is replaced before parsing, so entries from an earlier load are dropped
                // even when the new array is empty or missing.
                eventMap = new HashMap();
                JSONArray entries = appSettings.eventConfig;
                if (entries != null && entries.length() != 0) {
                    int length = entries.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject entry = entries.getJSONObject(index);
                        boolean hasKey = entry.has("key");
                        boolean hasValue = entry.has("value");
                        // Entries that lack either field are skipped, not treated as errors.
                        if (hasKey && hasValue) {
                            String key = entry.getString("key");
                            JSONArray array = entry.getJSONArray("value");
                            if (key != null) {
                                HashSet<String> set = DeviceState.toStringSet(array);
                                // A key whose value converts to null gets no entry. A repeated key
                                // overwrites its earlier set through put.
                                if (set != null) {
                                    eventMap.put(key, set);
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
            }
            return;
        } catch (Throwable throwable) {
            ReflectionGuard.handleThrowable(this, throwable);
            return;
        }
    }
}
