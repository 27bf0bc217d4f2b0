/*
 * Records and native calls for a remote voice catalog. serverVoiceLangs and serverVoices fill
 * caller-supplied lists with Lang and Voice records and return a String result. installServerVoice
 * and downloadServerVoiceSample take a Canceler, which owns a native handle, so work can be
 * stopped through cancel. IProgressCallBackup receives an integer percentage and a text
 * description during installation.
 */
package com.elletec.core;

import java.util.List;

public class ServerVoices {
    static public class Voice {
        public int sortId = 0;
        public String uid = "";
        public int spk = 0;
        public String engName = "";
        public String nativeName = "";
        public String name = "";
        public String userName = "";
        public int sex = 0;
        public int quality = 0;
        public int downloaded = 0;
        public int clicked = 0;
        public int favAmount = 0;
        public int favPersons = 0;

        /**
         * Sex code 1 gives "Male" and 2 gives "Female"; 0 and any other value give "--".
         */
        public String sexName() {
            switch (sex) {
                case 1:
                    return "Male";
                case 2:
                    return "Female";
                default:
                    return "--";
            }
        }

        /**
         * Unlike the other string fields this one has no initialiser, so it stays null until
         * something assigns it.
         */
        public String ln;
    }

    static public class Lang {
        public int id = 0;
        public String ln = "";
        public String engName = "";
        public String nativeName = "";
    }

    native static public String serverVoices(String lang, List<Voice> output);
    native static public String serverVoiceLangs(List<Lang> output);
    native static public String voiceSamplePath(String uid, int spk);

    static public class Canceler {
        /**
         * Native handle created in the constructor and freed by release in finalize.
         */
        private long mp = 0;

        public Canceler() {
            mp = create();
        }
        @Override protected void finalize() throws Throwable {
            release();
            super.finalize();
        }

        private static native long create();

        public native void release();
        public native void cancel();
        public native boolean isCanceled();
        public native void reset();
    }

    public interface IProgressCallBackup {
        void progress(int percentInt, String description);
    }

    /**
     * installedDir and savedWav are String arrays, so native code can hand a path back through an
     * element while the return value carries the other result.
     */
    public static native boolean installServerVoice(Voice voice, String[] installedDir, IProgressCallBackup calllback, Canceler canceler);
    public static native String downloadServerVoiceSample(String uid, int spk, String[] savedWav, Canceler canceler);
}
