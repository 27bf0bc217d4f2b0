// A project: a folder under appDir("projects") holding manifest.json ({"name","created"}),
// project.db (SQLite: voices and segs), project.wav (the merged wav) and segs/ (segs/<id>.wav, and
// segs/<id>/<n>.wav for the sentences of a seg while it converts).
#pragma once
#include <jni.h>
#include <mutex>
#include <sqlite3.h>
#include <string>

// The native object behind com.elletec.core.ProjectDb.
struct ProjectDb {
    sqlite3 *db = nullptr;
    std::string err;
    long long lastStamp = 0;  // last modified/converted stamp handed out (ms, strictly increasing)
    std::recursive_mutex mu;  // the app calls it from its queue thread and its converting threads
    bool open(const std::string &path);
    void close();
    ~ProjectDb() { close(); }
};
// Writes voice id 0 from a LocalVoices.Voice at that speed and colour.
bool setDefaultVoice(JNIEnv *env, ProjectDb &d, jobject voice, double srate, const std::string &color);

// The native object behind com.elletec.core.TTSProject.
struct Project {
    std::string dir, name, err;  // dir: the project folder, no trailing '/'
    long long created = 0;       // seconds since the epoch
    ProjectDb db;
};

// A new Java object of class cls (e.g. "com/elletec/core/ProjectDb$Seg") by its no-argument constructor.
jobject newObj(JNIEnv *env, const char *cls);
// The colour of voice index i, "#RRGGBB" (cpputils.cpp).
std::string spkColor(int i);
// A file or folder name that a path can hold, from any text (cpputils.cpp).
std::string pathSafeName(const std::string &s);
