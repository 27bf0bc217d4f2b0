/*
 * Posts one Runnable that reposts itself only after a true return, so calls never overlap and the
 * first false stops the chain.
 */
package com.elletec.util;

import android.os.Handler;

/**
 * Runs a callback on a handler after a delay, then again every interval for as long as it returns
 * true.
 */
public final class IntervalRun {
    public interface ICallBack {
        boolean call();
    }

    public static void interval(Handler handler, ICallBack callback, long delayMillis, long intervalMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback.call())
                    handler.postDelayed(this, intervalMillis);
            }
        }, delayMillis);
    }
}
