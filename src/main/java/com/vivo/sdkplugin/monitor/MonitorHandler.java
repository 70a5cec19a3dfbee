/*
 * Runs a repeating timer on the given looper by sending delayed messages with what = 1. start
 * clears any pending tick and posts the first one after intervalMs. Each dispatched tick calls the
 * listener and posts the next tick, until stop removes the pending message or maxCount runs out.
 */
package com.vivo.sdkplugin.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.unionsdk.utils.LOG;

public class MonitorHandler extends Handler {

    private final long intervalMs;
    private final String taskName;
    private final int maxCount;
    private int executedCount = 0;
    private final MonitorListener listener;

    public MonitorHandler(Looper looper, String name, long time, int max, MonitorListener l) {
        super(looper);
        this.taskName = name;
        this.intervalMs = time;
        this.maxCount = max;
        this.listener = l;
    }

    /**
     * Example with maxCount 3: the first three ticks raise the count to 1, 2 and 3, notify the
     * listener and each post another tick. The fourth tick finds 3 > 3 false and posts nothing, so
     * the chain ends.
     */
    private void executeMonitor() {
        LOG.d("MonitorHandler", "[MONITOR_FLOAT]executeMonitor:current=" + executedCount +
                ", max = " + maxCount + ", taskName = " + taskName + ", time = " + intervalMs);
        // maxCount小于1时不限制执行次数
        if (maxCount < 1 || maxCount > executedCount) {
            executedCount += 1;
            if (listener != null) {
                listener.onMonitorEvent(taskName);
            }
            sendMessageDelayed(createMessage(), intervalMs);
        }
    }

    private Message createMessage() {
        Message msg =new Message();
        msg.what = 1;
        return msg;
    }

    public void start() {
        // Removing the pending tick first keeps repeated start calls from running two chains at
        // the same time.
        if (hasMessages(1)) {
            removeMessages(1);
        }
        sendMessageDelayed(createMessage(), intervalMs);
    }

    public void stop() {
        removeMessages(1);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base handler runs first, then the tick logic for messages whose what is 1.
        super.dispatchMessage(msg);
        if (msg.what == 1) {
            executeMonitor();
        }
    }
}
