/*
 * Rebuilds two static structures from the current application's sessionConfig JSON array. The
 * _MTSDK_Default_ entry sets sessionKeys, and every other entry maps its key to a string set in
 * sessionMap. The load runs only when ReflectionGuard doesn't report it disabled and settings
 * exist for the application id. A parse exception stops the loop silently, keeping what was read
 * so far. Other throwables go to ReflectionGuard.handleThrowable.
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

public final class SessionConfigLoader {
    public static final SessionConfigLoader instance = new SessionConfigLoader();
    public static HashSet<String> sessionKeys = new HashSet();
    public static boolean enabled;
    public static HashMap sessionMap = new HashMap();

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
                // Both structures are reset before parsing. A load with no entries therefore
                // leaves an empty key set and an empty map rather than the previous values.
                sessionKeys = new HashSet();
                sessionMap = new HashMap();
                JSONArray entries = appSettings.sessionConfig;
                if (entries != null && entries.length() != 0) {
                    int length = entries.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject entry = entries.getJSONObject(index);
                        boolean hasKey = entry.has("key");
                        boolean hasValue = entry.has("value");
                        if (hasKey && hasValue) {
                            String key = entry.getString("key");
                            JSONArray array = entry.getJSONArray("value");
                            // Unlike the event loader, this one also rejects a null value array
                            // before conversion.
                            if (key != null && array != null) {
                                HashSet<String> set = DeviceState.toStringSet(array);
                                if (set != null) {
                                    // The default entry replaces the shared key set.
                                    if (key.equals("_MTSDK_Default_")) {
                                        // If the default key appears more than once, the last
                                        // entry's set wins. A repeated ordinary key likewise
                                        // overwrites its earlier set in sessionMap.
                                        sessionKeys = set;
                                    } else {
                                        sessionMap.put(key, set);
                                    }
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
