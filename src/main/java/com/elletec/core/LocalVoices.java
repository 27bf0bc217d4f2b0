/*
 * Voice extends the server voice record with local file locations and a modification time; the
 * static natives list, remove and look up installed voices by uid and speaker.
 */
package com.elletec.core;

import java.util.List;

public class LocalVoices {
    public static class Voice extends ServerVoices.Voice {
        public String dir = "";
        public String onnx = "";
        public String conf = "";
        public long lastModified = 0;
    }
    public static native void localVoices(List<Voice> voices);
    public static native boolean removeLocalVocie(Voice voice);
    public static native Voice findLocalVoice(String uid, int spk);
}
