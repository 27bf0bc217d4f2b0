// TTSProject: create, open and list projects (layout in project.h), and the paths of their wavs.
#include "common.h"
#include "project.h"

#include <nlohmann/json.hpp>
#include <algorithm>
#include <deque>
#include <filesystem>
#include <sys/stat.h>

namespace fs = std::filesystem;
using json = nlohmann::json;

namespace {
Project &P(JNIEnv *env, jobject o) { return *(Project *) getLongField(env, o, "mp"); }

bool saveManifest(Project &p) {
    json j = {{"name", p.name}, {"created", p.created}};
    if (writeFile(p.dir + "/manifest.json", j.dump(2))) return true;
    p.err = "Cannot write " + p.dir + "/manifest.json";
    return false;
}

// Reads dir's manifest into p; false when dir holds no project.
bool readManifest(const std::string &dir, Project &p) {
    std::string s;
    if (!readFile(dir + "/manifest.json", s)) return false;
    try {
        json j = json::parse(s);
        p.name = j.value("name", "");
        p.created = j.value("created", 0LL);
        return true;
    } catch (...) {
        return false;
    }
}

std::string noSlash(std::string s) {
    while (s.size() > 1 && s.back() == '/') s.pop_back();
    return s;
}

long long mtimeNs(const std::string &path) {
    struct stat st {};
    return stat(path.c_str(), &st) == 0 ? st.st_mtim.tv_sec * 1000000000LL + st.st_mtim.tv_nsec : 0;
}

std::string segDir(Project &p, int segId) { return p.dir + "/segs/" + std::to_string(segId); }
}  // namespace

extern "C" {

JNIEXPORT jlong JNICALL Java_com_elletec_core_TTSProject_newTTSProject(JNIEnv *, jclass) { return (jlong) new Project; }

JNIEXPORT void JNICALL Java_com_elletec_core_TTSProject_release(JNIEnv *env, jobject thiz) {
    delete (Project *) getLongField(env, thiz, "mp");
    setLongField(env, thiz, "mp", 0);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_lastErr(JNIEnv *env, jobject thiz) {
    return jnew(env, P(env, thiz).err);
}

JNIEXPORT jlong JNICALL Java_com_elletec_core_TTSProject_created(JNIEnv *env, jobject thiz) {
    return P(env, thiz).created;
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_wavPath(JNIEnv *env, jobject thiz) {
    return jnew(env, P(env, thiz).dir + "/project.wav");
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_projectName(JNIEnv *env, jobject thiz) {
    return jnew(env, P(env, thiz).name);
}

JNIEXPORT void JNICALL Java_com_elletec_core_TTSProject_setProjectName(JNIEnv *env, jobject thiz, jstring name) {
    P(env, thiz).name = jstr(env, name);
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_TTSProject_saveManifest(JNIEnv *env, jobject thiz) {
    return saveManifest(P(env, thiz));
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_segWav(JNIEnv *env, jobject thiz, jint segId) {
    return jnew(env, segDir(P(env, thiz), segId) + ".wav");
}

JNIEXPORT void JNICALL Java_com_elletec_core_TTSProject_removeSegWav(JNIEnv *env, jobject thiz, jint segId) {
    std::string d = segDir(P(env, thiz), segId);
    removeAllPath(d + ".wav");
    removeAllPath(d);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_segSentencesDir(JNIEnv *env, jobject thiz, jint segId) {
    return jnew(env, segDir(P(env, thiz), segId));
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_segSentencesWav(JNIEnv *env, jobject thiz, jint segId,
                                                                           jint index) {
    return jnew(env, segDir(P(env, thiz), segId) + "/" + std::to_string(index) + ".wav");
}

// The folder, then the database with the voice as voice id 0, then the manifest, which makes the
// folder a project.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_TTSProject_create(JNIEnv *env, jobject thiz, jstring path,
                                                                   jstring name, jobject voice, jdouble speed) {
    Project &p = P(env, thiz);
    p.dir = noSlash(jstr(env, path));
    p.name = jstr(env, name);
    p.created = nowSeconds();
    p.err.clear();
    if (!makeDirs(p.dir)) {
        p.err = "Cannot create " + p.dir;
        return false;
    }
    if (!p.db.open(p.dir + "/project.db") || !setDefaultVoice(env, p.db, voice, speed, spkColor(0))) {
        p.err = p.db.err;
        return false;
    }
    return saveManifest(p);
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_TTSProject_open(JNIEnv *env, jobject thiz, jstring path) {
    Project &p = P(env, thiz);
    p.dir = noSlash(jstr(env, path));
    p.err.clear();
    if (!readManifest(p.dir, p)) {
        p.err = "Not a project: " + p.dir;
        return false;
    }
    if (!p.db.open(p.dir + "/project.db")) {
        p.err = p.db.err;
        return false;
    }
    return true;
}

// A ProjectDb over the open database; this TTSProject keeps owning it.
JNIEXPORT jobject JNICALL Java_com_elletec_core_TTSProject_db(JNIEnv *env, jobject thiz) {
    jclass c = env->FindClass("com/elletec/core/ProjectDb");
    jobject o = env->NewObject(c, env->GetMethodID(c, "<init>", "(J)V"), (jlong) &P(env, thiz).db);
    env->DeleteLocalRef(c);
    return o;
}

// Each project but exceptPath, with its latest change in the folder as modified; newest first.
JNIEXPORT void JNICALL Java_com_elletec_core_TTSProject_projects(JNIEnv *env, jclass, jobject list,
                                                                 jstring exceptPath) {
    std::string except = noSlash(jstr(env, exceptPath));
    std::deque<Project> found;  // (Project is not movable)
    std::vector<long long> modified;  // ns
    std::error_code ec;
    for (auto &e : fs::directory_iterator(appDir("projects"), ec)) {
        found.emplace_back();
        Project &p = found.back();
        p.dir = e.path().string();
        if (p.dir == except || !readManifest(p.dir, p)) {
            found.pop_back();
            continue;
        }
        long long m = mtimeNs(p.dir);
        for (auto &f : fs::recursive_directory_iterator(p.dir, ec)) m = std::max(m, mtimeNs(f.path().string()));
        modified.push_back(m);
    }
    std::vector<size_t> order(found.size());
    for (size_t i = 0; i < order.size(); ++i) order[i] = i;
    std::sort(order.begin(), order.end(), [&](size_t a, size_t b) {
        return modified[a] != modified[b] ? modified[a] > modified[b] : found[a].created > found[b].created;
    });
    for (size_t i : order) {
        jobject o = newObj(env, "com/elletec/core/TTSProject$ProjectInfo");
        setStrField(env, o, "name", found[i].name);
        setStrField(env, o, "path", found[i].dir);
        setLongField(env, o, "created", found[i].created);
        setLongField(env, o, "modified", modified[i] / 1000000000);
        listAdd(env, list, o);
        env->DeleteLocalRef(o);
    }
}

// A folder under projects/ for that name that no project uses yet: "name", "name (2)", ...
JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_formatProjectPath(JNIEnv *env, jclass, jstring name) {
    std::string base = appDir("projects") + pathSafeName(jstr(env, name)), path = base;
    for (int n = 2; fileExists(path); ++n) path = base + " (" + std::to_string(n) + ")";
    return jnew(env, path);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSProject_defaultProjectName(JNIEnv *env, jclass) {
    time_t t = time(nullptr);
    struct tm lt {};
    localtime_r(&t, &lt);
    char buf[64];
    strftime(buf, sizeof buf, "Project %Y-%m-%d %H:%M", &lt);
    return jnew(env, buf);
}

}  // extern "C"
