/*
 * Keeps at most one MonitorHandler per task name, in a map that only the two synchronized methods
 * touch. startMonitor always goes through stopMonitor first, so the old handler under a name is
 * stopped before a new one replaces it. Each handler is built on the main looper. A name stays in
 * the map only from its start until its stop. The instance is created on the first getInstance
 * call, when the holder class loads.
 */
package com.vivo.sdkplugin.monitor;

import android.os.Looper;

import java.util.HashMap;

/**
 * Runs the monitor tasks by name, each in one MonitorHandler on the main looper.
 */
public class MonitorManager {

    /**
     * HashMap is not thread-safe; it is read and written only inside the synchronized methods,
     * which lock this instance.
     */
    private final HashMap<String, MonitorHandler> handlers = new HashMap<>();

    private static class InstanceHolder {
        private static final MonitorManager instance = new MonitorManager();
    }

    public static MonitorManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * A task that runs under the same name is stopped first, so one name never runs two chains
     * and a new interval takes effect.
     */
    public synchronized void startMonitor(String name, long time, int max, MonitorListener l) {
        stopMonitor(name);
        // The handler is tied to the main looper. Its ticks therefore reach the listener on the UI
        // thread, whichever thread called startMonitor.
        MonitorHandler handler = new MonitorHandler(Looper.getMainLooper(), name, time, max, l);
        handlers.put(name, handler);
        handler.start();
    }

    public synchronized void stopMonitor(String name) {
        // remove gives null for a name that never ran or was already stopped, so stopping an
        // unknown name does nothing.
        MonitorHandler handler = handlers.remove(name);
        if (handler != null) {
            handler.stop();
        }
    }
}
