/*
 * Java face of a native project database held by a handle: open a path, then read and change
 * voices and text segments through native calls, and call lastErr after a false result. The public
 * constructor allocates a new handle and sets mprel. The private constructor, reachable only from
 * this class or native code, wraps an existing handle and clears mprel. Segment removal and
 * merging report back through IAfterRemoved, and finalize calls release.
 */
package com.elletec.core;

import android.graphics.Color;

import java.util.List;

public class ProjectDb {
    /**
     * Native handle; zero until a constructor sets it.
     */
    private long mp = 0;
    /**
     * True when this object allocated its own handle, false when it wraps one passed to the
     * private constructor.
     */
    private boolean mprel = true;

    private ProjectDb(long mp) {
        this.mp = mp;
        mprel = false;
    }

    public ProjectDb() {
        mp = newProjectDb();
        mprel = true;
    }

    @Override protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    static native private long newProjectDb();

    public native void release();

    public native boolean open(String dbPath);
    public native void close();

    native public String lastErr();

    public static class Voice {
        public int id = 0;
        public String uid = "";
        public int spk = 0;
        public String name = "";
        public String color = "";
        public String lang = "";
        public String langEngName = "";
        public String langNativeName = "";
        public int quality = 0;
        public int sex = 0;
        public double srate = 0;

        /**
         * Converts the stored color string, so a value such as "#FF0000" gives opaque red, while
         * any string parseColor rejects, such as "blue2", falls back to opaque black.
         */
        public int voiceColorInt() {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return Color.rgb(0, 0, 0);
            }
        }
    }

    /**
     * Same query as the two-argument form, with -1 passed as the quality filter.
     */
    public boolean voices(List<Voice> list) {
        return voices(list, -1);
    }
    public native boolean voices(List<Voice> list, int qualityFilter);
    native public int findVoiceExceptDefault(LocalVoices.Voice voice);
    native public int insertVoice(LocalVoices.Voice voice, String name);
    native public boolean setDefaultVoice(LocalVoices.Voice voice, double srate, String name);
    native public boolean setDefaultVoiceSRate(double srate);
    native public int lastVoiceId();

    public static class Seg {
        public int id = 0;
        public int voiceId = 0;
        public double srate = 0.0;
        public String text = "";
        public long modified = 0;
        public long converted = 0;
        public double seconds = 0.0;
        public int sentences = 0;
    }

    native public boolean segs(List<Seg> list);
    native public boolean updateSeg(Seg seg);
    native public boolean updateConverted(Seg seg, double seconds, int sentences);

    /**
     * Handed to removeSeg and mergeSegs so the native side can call back with a segment id after
     * segments are removed.
     */
    public interface IAfterRemoved {
        void afterRemoved(int nextSegId);
    }
    native public boolean removeSeg(int id, IAfterRemoved iAfterRemoved);
    native public boolean mergeSegs(Seg toSeg, int fromSegIdExclusive, String addedText, IAfterRemoved iAfterRemoved);
    native public boolean updateAndSplitSeg(Seg seg, String newText, List<Seg> outSegs);
    native public boolean insertSegsAfter(int afterSegIdInclusive, List<Seg> segs, int voiceId, int fromSegId);
}
