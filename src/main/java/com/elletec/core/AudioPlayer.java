/*
 * Wraps one native audio player, reached through the shared global instance, and runs every native
 * call as a task posted to one Handler so the calls never overlap. play initialises the player,
 * stops any earlier playback and tells the earlier callback it stopped, runs the optional
 * onInitAndStop, then starts the file and polls until it ends. At the end, or on an explicit stop,
 * the registered callback gets stopped=true.
 */
package com.elletec.core;

import android.os.Handler;

public class AudioPlayer {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the global instance
     * during class initialisation, so every posted step runs on that thread.
     */
    private final Handler mUiHandler = new Handler();
    private ICallback mCb = null;
    /**
     * Native handle, allocated when the instance is built and freed by release in finalize.
     */
    private long mp = newAudioPlayer();

    private AudioPlayer() {
    }

    public static final AudioPlayer global = new AudioPlayer();

    private static native long newAudioPlayer();

    private native void release();

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    private native String initPlayer();
    private native String playInner(String path);
    private native boolean hasPreviousAndStop();

    public interface ICallback {
        void callback(boolean stopped, String errorText);
    }

    public void play(String file, ICallback callback, Runnable onInitAndStop) {
        mUiHandler.post(() -> {
                    var err = initPlayer();
                    if(err != null) {
                        if(callback != null) {
                            callback.callback(false, err);
                        }
                        return;
                    }
                    // The old callback is told it stopped before the new callback replaces it, so
                    // each listener learns its own playback ended.
                    if(hasPreviousAndStop() && mCb != null) {
                        mCb.callback(true, "");
                    }
                    if(onInitAndStop != null) {
                        mUiHandler.post(onInitAndStop);
                    }
                    err = playInner(file);
                    if(err != null) {
                        if(callback != null) {
                            callback.callback(false, err);
                        }
                        return;
                    }
                    // The callback is stored only after playback has started, so a failed init or
                    // play never replaces the listener of the running playback.
                    mCb = callback;
                    checkEnd();
                }
        );
    }

    private void checkEnd() {
        mUiHandler.post(this::checkEndStep);
    }

    private void checkEndStep() {
        if(checkEndInner()) {
            stop();
        } else {
            // Each poll waits 500 ms, then checkEnd posts checkEndStep again, so one check runs
            // about every half second until the native side reports the end.
            mUiHandler.postDelayed(this::checkEnd, 500);
        }
    }

    private native boolean checkEndInner();
    private native boolean stopInner();

    public void stop() {
        mUiHandler.post(() -> {
                    // The callback fires only when stopInner reports true, and mCb stays set
                    // afterwards.
                    if(stopInner() && mCb != null) {
                        mCb.callback(true, "");
                    }
                }
        );
    }

    public native void setPause(boolean pause);
    public native double currentSeconds();
    public native double currentTime();
    public native void seekSeconds(int seconds);
    public native void close();
}
