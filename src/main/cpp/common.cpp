#include "common.h"

#include <curl/curl.h>
#include <filesystem>
#include <fstream>
#include <sstream>
#include <cstdlib>
#include <ctime>

namespace fs = std::filesystem;

std::string jstr(JNIEnv *env, jstring s) {
    if (s == nullptr) return "";
    const char *c = env->GetStringUTFChars(s, nullptr);
    std::string r(c ? c : "");
    env->ReleaseStringUTFChars(s, c);
    return r;
}

jstring jnew(JNIEnv *env, const std::string &s) { return env->NewStringUTF(s.c_str()); }

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig) {
    jclass c = env->GetObjectClass(o);
    jfieldID f = env->GetFieldID(c, name, sig);
    env->DeleteLocalRef(c);
    return f;
}

std::string getStrField(JNIEnv *env, jobject o, const char *name) {
    auto s = (jstring) env->GetObjectField(o, field(env, o, name, "Ljava/lang/String;"));
    std::string r = jstr(env, s);
    if (s) env->DeleteLocalRef(s);
    return r;
}
void setStrField(JNIEnv *env, jobject o, const char *name, const std::string &v) {
    jstring s = jnew(env, v);
    env->SetObjectField(o, field(env, o, name, "Ljava/lang/String;"), s);
    env->DeleteLocalRef(s);
}
int getIntField(JNIEnv *env, jobject o, const char *name) { return env->GetIntField(o, field(env, o, name, "I")); }
void setIntField(JNIEnv *env, jobject o, const char *name, int v) { env->SetIntField(o, field(env, o, name, "I"), v); }
long long getLongField(JNIEnv *env, jobject o, const char *name) { return env->GetLongField(o, field(env, o, name, "J")); }
void setLongField(JNIEnv *env, jobject o, const char *name, long long v) { env->SetLongField(o, field(env, o, name, "J"), v); }
double getDoubleField(JNIEnv *env, jobject o, const char *name) { return env->GetDoubleField(o, field(env, o, name, "D")); }
void setDoubleField(JNIEnv *env, jobject o, const char *name, double v) { env->SetDoubleField(o, field(env, o, name, "D"), v); }
bool getBoolField(JNIEnv *env, jobject o, const char *name) { return env->GetBooleanField(o, field(env, o, name, "Z")); }
void setBoolField(JNIEnv *env, jobject o, const char *name, bool v) { env->SetBooleanField(o, field(env, o, name, "Z"), v); }

void listAdd(JNIEnv *env, jobject list, jobject item) {
    jclass c = env->GetObjectClass(list);
    env->CallBooleanMethod(list, env->GetMethodID(c, "add", "(Ljava/lang/Object;)Z"), item);
    env->DeleteLocalRef(c);
}
int listSize(JNIEnv *env, jobject list) {
    jclass c = env->GetObjectClass(list);
    int n = env->CallIntMethod(list, env->GetMethodID(c, "size", "()I"));
    env->DeleteLocalRef(c);
    return n;
}
jobject listGet(JNIEnv *env, jobject list, int i) {
    jclass c = env->GetObjectClass(list);
    jobject r = env->CallObjectMethod(list, env->GetMethodID(c, "get", "(I)Ljava/lang/Object;"), i);
    env->DeleteLocalRef(c);
    return r;
}
std::vector<std::string> stringList(JNIEnv *env, jobject list) {
    std::vector<std::string> r;
    if (list == nullptr) return r;
    int n = listSize(env, list);
    for (int i = 0; i < n; ++i) {
        auto s = (jstring) listGet(env, list, i);
        r.push_back(jstr(env, s));
        if (s) env->DeleteLocalRef(s);
    }
    return r;
}

std::string appDir(const std::string &sub) {
    std::string d = appRoot() + sub + "/";
    makeDirs(d);
    return d;
}

std::string appRoot() {
    const char *ext = std::getenv("EXTERNAL_STORAGE");
    std::string root = std::string(ext && *ext ? ext : "/sdcard") + "/Text2Speech/";
    makeDirs(root);
    return root;
}

std::string serverUrl() {
    const char *s = std::getenv("TTS_SERVER");
    std::string url = s && *s ? s : "https://www.tts-vendor.example/tts";
    while (!url.empty() && url.back() == '/') url.pop_back();
    return url;
}

namespace {
struct Transfer {
    std::string *body;
    const std::atomic<bool> *cancel;
    const std::function<void(long long, long long)> *progress;
};

size_t onData(char *p, size_t size, size_t n, void *ud) {
    auto *t = static_cast<Transfer *>(ud);
    t->body->append(p, size * n);
    return size * n;
}

int onProgress(void *ud, curl_off_t total, curl_off_t now, curl_off_t, curl_off_t) {
    auto *t = static_cast<Transfer *>(ud);
    if (t->cancel && t->cancel->load()) return 1;
    if (t->progress && *t->progress) (*t->progress)(now, total);
    return 0;
}

std::string perform(CURL *c, const std::string &path, std::string &body, const std::atomic<bool> *cancel,
                    const std::function<void(long long, long long)> *progress) {
    static bool inited = (curl_global_init(CURL_GLOBAL_DEFAULT), true);
    (void) inited;
    body.clear();
    Transfer t{&body, cancel, progress};
    std::string url = serverUrl() + path;
    char errbuf[CURL_ERROR_SIZE] = {0};
    curl_easy_setopt(c, CURLOPT_URL, url.c_str());
    curl_easy_setopt(c, CURLOPT_WRITEFUNCTION, onData);
    curl_easy_setopt(c, CURLOPT_WRITEDATA, &t);
    curl_easy_setopt(c, CURLOPT_XFERINFOFUNCTION, onProgress);
    curl_easy_setopt(c, CURLOPT_XFERINFODATA, &t);
    curl_easy_setopt(c, CURLOPT_NOPROGRESS, 0L);
    curl_easy_setopt(c, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c, CURLOPT_FOLLOWLOCATION, 1L);
    curl_easy_setopt(c, CURLOPT_CONNECTTIMEOUT, 10L);
    curl_easy_setopt(c, CURLOPT_ERRORBUFFER, errbuf);
    CURLcode rc = curl_easy_perform(c);
    std::string err;
    if (rc == CURLE_ABORTED_BY_CALLBACK) {
        err = "Canceled";
    } else if (rc != CURLE_OK) {
        err = errbuf[0] ? errbuf : curl_easy_strerror(rc);
    } else {
        long code = 0;
        curl_easy_getinfo(c, CURLINFO_RESPONSE_CODE, &code);
        if (code != 200) err = "HTTP " + std::to_string(code);
    }
    curl_easy_cleanup(c);
    return err;
}
}  // namespace

std::string httpGet(const std::string &path, std::string &body, const std::atomic<bool> *cancel,
                    const std::function<void(long long, long long)> &progress) {
    return perform(curl_easy_init(), path, body, cancel, &progress);
}

std::string urlEncode(const std::string &s) {
    std::ostringstream o;
    static const char *hex = "0123456789ABCDEF";
    for (unsigned char ch : s) {
        if (isalnum(ch) || ch == '-' || ch == '_' || ch == '.' || ch == '~') o << ch;
        else o << '%' << hex[ch >> 4] << hex[ch & 15];
    }
    return o.str();
}

std::string httpPostForm(const std::string &path, const std::vector<std::pair<std::string, std::string>> &form,
                         std::string &body) {
    std::string data;
    for (auto &kv : form) {
        if (!data.empty()) data += '&';
        data += urlEncode(kv.first) + "=" + urlEncode(kv.second);
    }
    CURL *c = curl_easy_init();
    curl_easy_setopt(c, CURLOPT_COPYPOSTFIELDS, data.c_str());
    return perform(c, path, body, nullptr, nullptr);
}

bool readFile(const std::string &path, std::string &out) {
    std::ifstream f(path, std::ios::binary);
    if (!f) return false;
    std::ostringstream ss;
    ss << f.rdbuf();
    out = ss.str();
    return true;
}

bool writeFile(const std::string &path, const std::string &data) {
    makeDirs(fs::path(path).parent_path().string());
    std::ofstream f(path, std::ios::binary | std::ios::trunc);
    if (!f) return false;
    f.write(data.data(), (std::streamsize) data.size());
    return (bool) f;
}

bool fileExists(const std::string &path) {
    std::error_code ec;
    return fs::exists(path, ec);
}

bool makeDirs(const std::string &path) {
    std::error_code ec;
    if (path.empty()) return false;
    fs::create_directories(path, ec);
    return fs::is_directory(path, ec);
}

bool removeAllPath(const std::string &path) {
    std::error_code ec;
    fs::remove_all(path, ec);
    return !fs::exists(path, ec);
}

long long nowSeconds() { return (long long) std::time(nullptr); }
