// CppUtils (small string and file helpers) and SpkColors (a colour per voice of a project).
#include "common.h"
#include "project.h"

#include <cstring>

std::string pathSafeName(const std::string &s) {
    std::string r;
    for (unsigned char c : s) r += (c < 32 || strchr("/\\:*?\"<>|", c)) ? '_' : (char) c;
    size_t b = r.find_first_not_of(" ."), e = r.find_last_not_of(" .");
    return b == std::string::npos ? "Untitled" : r.substr(b, e - b + 1);
}

std::string spkColor(int i) {
    static const char *colors[] = {"#1E88E5", "#E53935", "#43A047", "#8E24AA", "#F4511E",
                                   "#00897B", "#D81B60", "#6D4C41", "#3949AB", "#7CB342"};
    const int n = sizeof colors / sizeof *colors;
    return colors[((i % n) + n) % n];
}

extern "C" {

JNIEXPORT jstring JNICALL Java_com_elletec_core_CppUtils_formatSecs(JNIEnv *env, jclass, jint seconds) {
    int s = seconds < 0 ? 0 : seconds;
    char buf[32];
    snprintf(buf, sizeof buf, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    return jnew(env, buf);
}

// A project title from a file name: the extension dropped, characters a path can't hold replaced.
JNIEXPORT jstring JNICALL Java_com_elletec_core_CppUtils_formatFileName(JNIEnv *env, jclass, jstring fileName) {
    std::string s = jstr(env, fileName);
    size_t dot = s.rfind('.');
    if (dot != std::string::npos && dot > 0) s.resize(dot);
    return jnew(env, pathSafeName(s));
}

// Deletes path and all it holds; "" when nothing is left, else the error.
JNIEXPORT jstring JNICALL Java_com_elletec_core_CppUtils_removeAll(JNIEnv *env, jclass, jstring path) {
    std::string p = jstr(env, path);
    return jnew(env, removeAllPath(p) ? "" : "Cannot remove " + p);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_SpkColors_spkcolor(JNIEnv *env, jclass, jint i) {
    return jnew(env, spkColor(i));
}

}  // extern "C"
