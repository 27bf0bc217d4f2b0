// ServerVoices: the vendor server's languages and voices, voice samples and voice installs, over HTTP
// to serverUrl(). A Canceler is a flag that a running download or install polls.
#include "common.h"

#include <nlohmann/json.hpp>
#include <filesystem>

namespace fs = std::filesystem;
using nlohmann::json;

// httpGet, with the server's plain-text reason as the error when it gives one.
static std::string get(const std::string &path, std::string &body, const std::atomic<bool> *cancel = nullptr,
                       const std::function<void(long long, long long)> &progress = nullptr) {
    std::string err = httpGet(path, body, cancel, progress);
    if (err.rfind("HTTP ", 0) == 0 && !body.empty()) err = body;
    return err;
}

// GETs a JSON array into list, one object of class cls per element, its fields from the same-named keys.
static jstring getList(JNIEnv *env, const std::string &path, jobject list, const char *cls,
                       std::initializer_list<const char *> ints, std::initializer_list<const char *> strs) {
    std::string body, err = get(path, body);
    json a = json::parse(body, nullptr, false);
    if (err.empty() && !a.is_array()) err = "The server's answer is not a list";
    if (!err.empty()) return jnew(env, err);
    jclass c = env->FindClass(cls);
    jmethodID init = env->GetMethodID(c, "<init>", "()V");
    try {
        for (auto &e : a) {
            jobject o = env->NewObject(c, init);
            for (auto f : ints) if (e.contains(f)) setIntField(env, o, f, e[f].get<int>());
            for (auto f : strs) if (e.contains(f)) setStrField(env, o, f, e[f].get<std::string>());
            listAdd(env, list, o);
            env->DeleteLocalRef(o);
        }
    } catch (json::exception &ex) {
        return jnew(env, std::string("Bad answer from the server: ") + ex.what());
    }
    env->DeleteLocalRef(c);
    return nullptr;
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_elletec_core_ServerVoices_serverVoiceLangs(JNIEnv *env, jclass, jobject list) {
    return getList(env, "/langs", list, "com/elletec/core/ServerVoices$Lang", {"id"}, {"ln", "engName", "nativeName"});
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_elletec_core_ServerVoices_serverVoices(JNIEnv *env, jclass, jstring ln, jobject list) {
    return getList(env, "/voices?ln=" + urlEncode(jstr(env, ln)), list, "com/elletec/core/ServerVoices$Voice",
                   {"sortId", "spk", "sex", "quality", "downloaded", "clicked", "favAmount", "favPersons"},
                   {"uid", "engName", "nativeName", "name", "userName", "ln"});
}

static std::string samplePath(const std::string &uid, int spk) {
    return appDir("samples") + uid + "_" + std::to_string(spk) + ".wav";
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_elletec_core_ServerVoices_voiceSamplePath(JNIEnv *env, jclass, jstring uid, jint spk) {
    return jnew(env, samplePath(jstr(env, uid), spk));
}

// The flag behind a Canceler (null for a null Canceler).
static std::atomic<bool> *flag(JNIEnv *env, jobject canceler) {
    return canceler ? (std::atomic<bool> *) getLongField(env, canceler, "mp") : nullptr;
}

static void setError(JNIEnv *env, jobjectArray errOut, const std::string &err) {
    if (!errOut || env->GetArrayLength(errOut) == 0) return;
    jstring s = jnew(env, err);
    env->SetObjectArrayElement(errOut, 0, s);
    env->DeleteLocalRef(s);
}

// Returns the sample's path, or "" with the error in errOut[0].
extern "C" JNIEXPORT jstring JNICALL
Java_com_elletec_core_ServerVoices_downloadServerVoiceSample(JNIEnv *env, jclass, jstring uid, jint spk,
                                                              jobjectArray errOut, jobject canceler) {
    std::string u = jstr(env, uid), path = samplePath(u, spk), body;
    std::string err = get("/sample?uid=" + urlEncode(u) + "&spk=" + std::to_string(spk), body, flag(env, canceler));
    std::error_code ec;
    if (err.empty() && !writeFile(path + ".part", body)) err = "Cannot write " + path;
    if (err.empty()) fs::rename(path + ".part", path, ec);
    if (ec) err = ec.message();
    if (err.empty()) return jnew(env, path);
    removeAllPath(path + ".part");
    setError(env, errOut, err);
    return jnew(env, "");
}

// Downloads the voice's config and model into a temporary folder and moves it to voices/<uid> at the end,
// so that a failed or canceled install leaves nothing. The callback runs on the calling thread.
extern "C" JNIEXPORT jboolean JNICALL
Java_com_elletec_core_ServerVoices_installServerVoice(JNIEnv *env, jclass, jobject voice, jobjectArray errOut,
                                                       jobject callback, jobject canceler) {
    std::string uid = getStrField(env, voice, "uid"), name = getStrField(env, voice, "name");
    std::string voices = appDir("voices"), tmp = voices + "." + uid + ".part/", conf, model;
    auto *cancel = flag(env, canceler);
    jclass cbc = callback ? env->GetObjectClass(callback) : nullptr;
    jmethodID progress = cbc ? env->GetMethodID(cbc, "progress", "(ILjava/lang/String;)V") : nullptr;
    int last = -1;
    auto report = [&](int percent, const std::string &msg) {
        if (!progress || percent == last) return;
        last = percent;
        jstring s = jnew(env, msg);
        env->CallVoidMethod(callback, progress, percent, s);
        env->DeleteLocalRef(s);
    };
    report(0, "Downloading " + name);
    std::string q = "?uid=" + urlEncode(uid);
    std::string err = get("/voice/config" + q, conf, cancel);
    if (err.empty()) err = get("/voice/model" + q, model, cancel, [&](long long now, long long total) {
        if (total > 0) report((int) (now * 99 / total), "Downloading " + name);
    });
    removeAllPath(tmp);
    if (err.empty() && !(writeFile(tmp + uid + ".onnx", model) && writeFile(tmp + uid + ".onnx.json", conf)))
        err = "Cannot write " + tmp;
    if (err.empty() && cancel && cancel->load()) err = "Canceled";
    std::error_code ec;
    if (err.empty() && removeAllPath(voices + uid)) fs::rename(tmp, voices + uid, ec);
    if (ec) err = ec.message();
    removeAllPath(tmp);
    if (!err.empty()) {
        setError(env, errOut, err);
        return false;
    }
    report(100, "Installed " + name);
    return true;
}

extern "C" JNIEXPORT jlong JNICALL Java_com_elletec_core_ServerVoices_00024Canceler_create(JNIEnv *, jclass) {
    return (jlong) new std::atomic<bool>(false);
}

extern "C" JNIEXPORT void JNICALL Java_com_elletec_core_ServerVoices_00024Canceler_release(JNIEnv *env, jobject thiz) {
    delete flag(env, thiz);
    setLongField(env, thiz, "mp", 0);
}

extern "C" JNIEXPORT void JNICALL Java_com_elletec_core_ServerVoices_00024Canceler_cancel(JNIEnv *env, jobject thiz) {
    if (auto *f = flag(env, thiz)) f->store(true);
}

extern "C" JNIEXPORT jboolean JNICALL
Java_com_elletec_core_ServerVoices_00024Canceler_isCanceled(JNIEnv *env, jobject thiz) {
    auto *f = flag(env, thiz);
    return f && f->load();
}

extern "C" JNIEXPORT void JNICALL Java_com_elletec_core_ServerVoices_00024Canceler_reset(JNIEnv *env, jobject thiz) {
    if (auto *f = flag(env, thiz)) f->store(false);
}
