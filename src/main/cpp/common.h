// Shared helpers of the native core: JNI conversions, the storage root, the server's address, HTTP
// and small file helpers.
#pragma once
#include <jni.h>
#include <string>
#include <vector>

// Java String <-> UTF-8. A null jstring gives "".
std::string jstr(JNIEnv *env, jstring s);
jstring jnew(JNIEnv *env, const std::string &s);

// Reads / writes a public field of a Java object by name.
std::string getStrField(JNIEnv *env, jobject o, const char *name);
void setStrField(JNIEnv *env, jobject o, const char *name, const std::string &v);
int getIntField(JNIEnv *env, jobject o, const char *name);
void setIntField(JNIEnv *env, jobject o, const char *name, int v);
long long getLongField(JNIEnv *env, jobject o, const char *name);
void setLongField(JNIEnv *env, jobject o, const char *name, long long v);
double getDoubleField(JNIEnv *env, jobject o, const char *name);
void setDoubleField(JNIEnv *env, jobject o, const char *name, double v);
bool getBoolField(JNIEnv *env, jobject o, const char *name);
void setBoolField(JNIEnv *env, jobject o, const char *name, bool v);

// java.util.List helpers.
void listAdd(JNIEnv *env, jobject list, jobject item);
int listSize(JNIEnv *env, jobject list);
jobject listGet(JNIEnv *env, jobject list, int i);
// A List<String> as UTF-8 strings.
std::vector<std::string> stringList(JNIEnv *env, jobject list);

// The app's folder under $EXTERNAL_STORAGE (created on first use), with a trailing '/'.
// Everything the library keeps lives under it: projects/, voices/, samples/, exports/, register.
std::string appRoot();
// appRoot() + sub + '/', created.
std::string appDir(const std::string &sub);

// Base URL of the vendor's server: $TTS_SERVER, or the vendor's own address. No trailing '/'.
std::string serverUrl();

// HTTP against serverUrl() + path. Each returns "" on success or the error text; body receives the
// response. A response status other than 200 is an error ("HTTP <code>").
// cancel, when given, is polled during the transfer; a set flag aborts it with the error "Canceled".
// progress, when given, gets (received bytes, total bytes or 0 when unknown).
#include <atomic>
#include <functional>
std::string httpGet(const std::string &path, std::string &body,
                    const std::atomic<bool> *cancel = nullptr,
                    const std::function<void(long long, long long)> &progress = nullptr);
std::string httpPostForm(const std::string &path,
                         const std::vector<std::pair<std::string, std::string>> &form,
                         std::string &body);
// URL-encodes one query value.
std::string urlEncode(const std::string &s);

// Whole-file helpers.
bool readFile(const std::string &path, std::string &out);
bool writeFile(const std::string &path, const std::string &data);
bool fileExists(const std::string &path);
// mkdir -p.
bool makeDirs(const std::string &path);
// rm -rf; true when nothing is left.
bool removeAllPath(const std::string &path);
// Seconds since the epoch.
long long nowSeconds();
