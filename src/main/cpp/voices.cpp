// LocalVoices: the voices installed under appDir("voices"), one folder <uid>/ each holding <uid>.onnx
// (the model) and <uid>.onnx.json (its config). Each speaker of a voice is its own entry.
#include "common.h"

#include <nlohmann/json.hpp>
#include <filesystem>
#include <set>
#include <sys/stat.h>

namespace fs = std::filesystem;
using nlohmann::json;

// A LocalVoices.Voice for speaker spk of the installed voice uid, or null when it is not installed.
static jobject newLocalVoice(JNIEnv *env, const std::string &uid, int spk) {
    std::string dir = appDir("voices") + uid, onnx = dir + "/" + uid + ".onnx", conf = onnx + ".json", text;
    struct stat st{};
    if (!fileExists(onnx) || !readFile(conf, text) || stat(conf.c_str(), &st) != 0) return nullptr;
    json c = json::parse(text, nullptr, false);
    if (!c.is_object()) return nullptr;
    for (auto &s : c.value("speakers", json::array())) {
        if (s.value("spk", 0) != spk) continue;
        jclass cls = env->FindClass("com/elletec/core/LocalVoices$Voice");
        jobject v = env->NewObject(cls, env->GetMethodID(cls, "<init>", "()V"));
        env->DeleteLocalRef(cls);
        setStrField(env, v, "uid", uid);
        setIntField(env, v, "spk", spk);
        setStrField(env, v, "name", s.value("name", c.value("name", uid)));
        setIntField(env, v, "sex", s.value("sex", 0));
        for (const char *f : {"engName", "nativeName", "ln"}) setStrField(env, v, f, c.value(f, ""));
        setIntField(env, v, "quality", c.value("quality", 0));
        setStrField(env, v, "dir", dir);
        setStrField(env, v, "onnx", onnx);
        setStrField(env, v, "conf", conf);
        setLongField(env, v, "lastModified", (long long) st.st_mtime * 1000);
        return v;
    }
    return nullptr;
}

extern "C" JNIEXPORT void JNICALL
Java_com_elletec_core_LocalVoices_localVoices(JNIEnv *env, jclass, jobject list) {
    std::set<std::string> uids;  // sorted by uid
    std::error_code ec;
    for (auto &e : fs::directory_iterator(appDir("voices"), ec))
        if (e.is_directory()) uids.insert(e.path().filename().string());
    for (auto &uid : uids) {
        std::string text;
        readFile(appDir("voices") + uid + "/" + uid + ".onnx.json", text);
        json c = json::parse(text, nullptr, false);
        if (!c.is_object()) continue;
        for (auto &s : c.value("speakers", json::array())) {
            jobject v = newLocalVoice(env, uid, s.value("spk", 0));
            if (!v) continue;
            listAdd(env, list, v);
            env->DeleteLocalRef(v);
        }
    }
}

extern "C" JNIEXPORT jobject JNICALL
Java_com_elletec_core_LocalVoices_findLocalVoice(JNIEnv *env, jclass, jstring uid, jint spk) {
    return newLocalVoice(env, jstr(env, uid), spk);
}
