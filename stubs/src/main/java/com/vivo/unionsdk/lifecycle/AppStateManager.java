// Replacement for the account SDK's app state: the app is in the foreground while one of its
// activities is started.
package com.vivo.unionsdk.lifecycle;

public class AppStateManager {
    private static final AppStateManager instance = new AppStateManager();

    public static AppStateManager getInstance() {
        return instance;
    }

    public boolean isForeground() {
        return ActivityTracker.getInstance().getStartedCount() > 0;
    }
}
