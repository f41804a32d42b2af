package com.velvorix.nsk.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The 60 s wait after an SMS code was sent ("N秒后重新发送"). There is one countdown for the whole
 * app, so it keeps running when the screen that started it closes and is picked up again by the
 * next screen that sets a listener. Screens can store a value with it (e.g. the phone number the
 * code went to) to restore while it runs. Ticks arrive on the main thread.
 */
public class CodeCountdown {
    private static final int COUNTDOWN_SECONDS = 60;
    private static CodeCountdown instance;

    /**
     * Main looper, so ticks and listener calls run on the UI thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> values = new HashMap<>();
    private Listener listener;
    /**
     * Stays 0 after a countdown ends and is only reset by start.
     */
    private int remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first run comes one second after start, so the first tick reports 59 and the
            // last tick reports 1 before onFinish.
            remaining--;
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                // Cleared before onFinish, so a listener reading values there already finds them
                // gone.
                values.clear();
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                if (listener != null) {
                    listener.onTick(remaining);
                }
                // Reposts only while time remains; after the finish no tick is pending, so start
                // can post it again.
                handler.postDelayed(this, 1000);
            }
        }
    };

    CodeCountdown() {
    }

    public static synchronized CodeCountdown getInstance(Context context) {
        if (instance == null) {
            instance = new CodeCountdown();
        }
        return instance;
    }

    /**
     * Starts a new 60 s countdown; does nothing while one is running.
     */
    public void start() {
        // A second start while running would post a second tick and count down twice as fast.
        if (running) return;
        running = true;
        remaining = COUNTDOWN_SECONDS;
        if (listener != null) {
            listener.onStateChanged(true);
        }
        // There is no onTick for 60; getRemaining already returns 60 at this point.
        handler.postDelayed(tick, 1000);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Seconds left, 0 when no countdown runs.
     */
    public int getRemaining() {
        return remaining;
    }

    /**
     * Sets the listener and tells it at once whether a countdown is running.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onStateChanged(running);
        }
    }

    /**
     * Drops the listener, e.g. when its screen finishes; the countdown itself goes on.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Stores a value for the running countdown; values are cleared when it ends.
     */
    public void putValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public interface Listener {
        /** Called with true when a countdown starts, and with the current state on setListener. */
        void onStateChanged(boolean running);

        void onTick(int secondsRemaining);

        void onFinish();
    }
}
