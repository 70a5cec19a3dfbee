/*
 * idleUntil polls a condition, sleeping between rounds and then running the main looper, because
 * an answer from another thread is posted to that looper and only runs when it is drained. logged
 * counts the log lines under a tag that contain a text.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a request made on another thread has been answered on it.
 */
public class MainLooper {

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give about 10 s, the time named in the error. A condition that is
        // already true skips the loop.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("not answered in 10 s");
        }
    }

    /**
     * How many lines under tag contain text.
     */
    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }
}
