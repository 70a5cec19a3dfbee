/*
 * Each tick arrives with the name of its task, so one listener can serve several tasks and tell
 * them apart.
 */
package com.vivo.sdkplugin.monitor;

/**
 * Told of each tick of a monitor task that MonitorManager runs.
 */
public interface MonitorListener {
    void onMonitorEvent(String taskName);
}
