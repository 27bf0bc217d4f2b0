/*
 * Each project owns a native handle allocated in the constructor and freed in finalize. create or
 * open sets up a project from a path, and db hands back the project's ProjectDb. The other natives
 * give the name, key, manifest and per-segment WAV paths. lastErr returns the native error text,
 * and the static natives list ProjectInfo records and format project paths.
 */
package com.elletec.core;

import java.util.List;

public class TTSProject {
    private long mp = 0;

    public TTSProject() {
        mp = newTTSProject();
    }

    @Override protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    static native private long newTTSProject();

    native public void release();

    public native String lastErr();

    public native long created();

    native public String wavPath();

    public native String key();
    public native void setKey(String key);

    native public String projectName();
    native public void setProjectName(String projectName);
    native public String segWav(int segId);

    native public void removeSegWav(int segId);
    native public boolean load(String justProjDir);
    native public boolean saveManifest();

    public static native void projects(List<ProjectInfo> outProjInfo, String exceptPath);

    public static native String formatProjectPath(String wavPath);
    public static native String defaultProjectName();

    public native boolean create(String wavPath, String justProjDir, LocalVoices.Voice voice, double maxSrate);
    public native boolean open(String wavPath);

    native public ProjectDb db();

    public native String segSentencesDir(int segId);
    public native String segSentencesWav(int segId, int linePerSent);

    /**
     * Plain record that projects fills, one per project found outside exceptPath.
     */
    public static class ProjectInfo {
        public String name = "";
        public String path = "";
        public long created = 0;
        public long modified = 0;
    };
}
