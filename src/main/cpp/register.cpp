// Register: the licence. The record that the licence server gave lives in appRoot()/register.json;
// without one the app runs as a trial, limited to UNREGISTER_LIMIT_SECONDS of converted speech per run.
#include "common.h"

#include <nlohmann/json.hpp>

using json = nlohmann::json;

namespace {
std::string recordPath() { return appRoot() + "register.json"; }
}  // namespace

extern "C" {

// 0: no record (trial); 1: valid; -1: expired.
JNIEXPORT jint JNICALL Java_com_elletec_core_Register_checkRegistered(JNIEnv *env, jclass, jobject rg) {
    std::string s;
    if (!readFile(recordPath(), s)) return 0;
    try {
        json j = json::parse(s);
        setStrField(env, rg, "user", j.value("user", ""));
        setStrField(env, rg, "key", j.value("key", ""));
        setStrField(env, rg, "pid", j.value("pid", ""));
        setIntField(env, rg, "kval", j.value("kval", 0));
        setIntField(env, rg, "ver", j.value("ver", 0));
        setLongField(env, rg, "cdt", j.value("cdt", 0LL));
        setLongField(env, rg, "expiredt", j.value("expiredt", 0LL));
        setLongField(env, rg, "currentdt", nowSeconds());
        return j.value("expiredt", 0LL) > nowSeconds() ? 1 : -1;
    } catch (...) {
        return 0;
    }
}

// Asks the licence server; null when it accepts (the record is stored), else its reason or the
// network error. A refusal drops the stored record.
JNIEXPORT jstring JNICALL Java_com_elletec_core_Register_doRegisterRetErr(JNIEnv *env, jclass, jboolean upgrade,
                                                                         jstring juser, jstring jkey) {
    std::string user = jstr(env, juser), key = jstr(env, jkey), body;
    std::string err = httpPostForm("/register", {{"user", user}, {"key", key}, {"upgrade", upgrade ? "1" : "0"}}, body);
    if (!err.empty()) return jnew(env, body.empty() ? err : body);
    try {
        json j = json::parse(body);
        if (!j.value("ok", false)) {
            removeAllPath(recordPath());
            std::string reason = j.value("reason", "");
            return jnew(env, reason.empty() ? "The registration was refused" : reason);
        }
        json rec = {{"user", user}, {"key", key}, {"pid", j.value("pid", "")}, {"kval", j.value("kval", 0)},
                    {"ver", j.value("ver", 0)}, {"expiredt", j.value("expiredt", 0LL)}, {"cdt", nowSeconds()}};
        if (!writeFile(recordPath(), rec.dump())) return jnew(env, "Cannot store the registration");
        return nullptr;
    } catch (...) {
        return jnew(env, "The licence server sent an invalid answer");
    }
}

JNIEXPORT void JNICALL Java_com_elletec_core_Register_clearRegister(JNIEnv *, jclass) { removeAllPath(recordPath()); }

JNIEXPORT jstring JNICALL Java_com_elletec_core_Register_renewUrl(JNIEnv *env, jclass) {
    return jnew(env, "https://www.tts-vendor.example/renew-tts-converter.html#android");
}

JNIEXPORT jint JNICALL Java_com_elletec_core_Register_UNREGISTER_1LIMIT_1SECONDS(JNIEnv *, jclass) { return 300; }

}  // extern "C"
