/*
 * Static bridge to native text-to-speech conversion, WAV merging and project export, plus a
 * blocking HTML-to-PDF helper. ttsMerge turns the native out-parameter arrays into a
 * TTSMergeResult. ttsExport asks ISegVoice for each segment's voice and reports through an
 * ExportContext whose natives expose the result, error and cancel state. html2pdf needs the static
 * context set beforehand, starts conversion on the main thread and makes the calling thread wait
 * for its completion callback.
 */
package com.elletec.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.print.Html2Pdf;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TTSConverter {
    /**
     * Must be set before html2pdf, which returns false while it is null.
     */
    static public Context context = null;

    public static interface ITTSConvertResult { void convertResult(boolean cancel, String err, double seconds); }

    static public native void ttsConvert(LocalVoices.Voice voice, double srate, List<String> lines, String safeWav, ITTSConvertResult result);
    static public native void ttsSentences(List<String> lines, String txt);

    static private native boolean ttsMerge(List<String> wavs, String mergedWav, double[] seconds, String[] err);
    static public class TTSMergeResult {
        public boolean hasErr;
        public double seconds;
        public String err;
    }
    /**
     * One-element arrays receive the native seconds and error text; hasErr inverts the native
     * success flag, and the fields keep 0.0 and null if native code writes nothing.
     */
    static public TTSMergeResult ttsMerge(List<String> wavs, String mergedWav) {
        TTSMergeResult res = new TTSMergeResult();
        double[] secs = new double[1];
        String[] errs = new String[1];
        res.hasErr = !ttsMerge(wavs, mergedWav, secs, errs);
        res.seconds = secs[0];
        res.err = errs[0];
        return res;
    }

    public static interface ISegVoice {
        ProjectDb.Voice voice(int segId);
    }

    public static class ExportContext {
        /**
         * Native handle; no Java code here assigns it, and finalize passes it to release.
         */
        private long p = 0;

        @Override protected void finalize() throws Throwable {
            release();
            super.finalize();
        }
        private native void release();
        public native boolean res();
        public native boolean isCanceled();
        public native void cancel();
        public native String err();
        /**
         * Plain Java fields kept beside the native state.
         */
        public String sharePath = "";
        public boolean zipFile = false;
    }
    static public native void ttsExport(TTSProject ttsprj, List<ProjectDb.Seg> segs, ISegVoice segVoice, String shareDir, boolean addEmbedCover, boolean clear, String shareName, boolean isZip, ExportContext ctx);

    // Runs the conversion on the main thread and blocks the caller until it reports completion.
    static public boolean html2pdf(String url, String path) {
        if (context == null) {
            return false;
        }
        // The handler targets the main looper, so calling html2pdf from the main thread would
        // block that thread while the posted task waits behind it.
        Handler handler = new Handler(Looper.getMainLooper());
        Lock lock = new ReentrantLock();
        Condition condition = lock.newCondition();
        // One-element arrays let the lambdas change values the waiting thread reads.
        boolean[] ok = {true};
        boolean[] finished = {false};
        handler.post(() -> {
            // The main thread takes the lock, starts the conversion and returns still holding it;
            // the lock is released in the completion callback, which works only if that callback
            // runs on the main thread.
            lock.lock();
            try {
                Html2Pdf.fileToPdf(context, url, path, () -> {
                    finished[0] = true;
                    condition.signal();
                    lock.unlock();
                });
            } catch (FileNotFoundException e) {
                ok[0] = false;
                finished[0] = true;
                condition.signal();
                lock.unlock();
            }
        });
        lock.lock();
        try {
            // Looping on the flag covers spurious wakeups and the case where the main thread has
            // not yet set it.
            while (!finished[0]) {
                condition.await();
            }
        } catch (InterruptedException e) {
            // The PDF is not finished: report failure and keep the interrupt for the caller.
            ok[0] = false;
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }
        return ok[0];
    }
}
