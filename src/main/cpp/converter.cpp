// TTSConverter natives for speech: sentences of a text, one conversion through the voice engine, and
// the merge of wavs.
#include "common.h"
#include "wav.h"

#include <tts_engine.h>
#include <algorithm>
#include <cstring>

namespace {
// The sentence ends. ASCII ones end a sentence only before white space or the end of the text.
const char *const kWideEnds[] = {"。", "！", "？", "．", "｡", "…", "；"};
const char *const kClosers[] = {"\"", "'", ")", "]", "”", "’", "」", "』", "）", "》"};

size_t matchAny(const std::string &s, size_t i, const char *const *list, size_t n) {
    for (size_t k = 0; k < n; ++k)
        if (s.compare(i, strlen(list[k]), list[k]) == 0) return strlen(list[k]);
    return 0;
}

// The length of a sentence end at i, 0 if there is none.
size_t endAt(const std::string &s, size_t i) {
    if (size_t n = matchAny(s, i, kWideEnds, std::size(kWideEnds))) return n;
    return s[i] && strchr(".!?", s[i]) ? 1 : 0;
}

std::string trim(const std::string &s) {
    size_t b = s.find_first_not_of(" \t\r\n"), e = s.find_last_not_of(" \t\r\n");
    return b == std::string::npos ? "" : s.substr(b, e - b + 1);
}

std::vector<std::string> sentences(const std::string &text) {
    std::vector<std::string> r;
    size_t start = 0, i = 0;
    auto cut = [&](size_t end) {
        std::string t = trim(text.substr(start, end - start));
        if (!t.empty()) r.push_back(t);
        start = end;
    };
    while (i < text.size()) {
        if (text[i] == '\n') { cut(++i); continue; }
        size_t n = endAt(text, i);
        if (!n) { ++i; continue; }
        bool wide = n > 1;
        // Further ends and closing quotes stay with the sentence.
        for (i += n; i < text.size() && (n = std::max(endAt(text, i), matchAny(text, i, kClosers, std::size(kClosers))));)
            i += n;
        if (wide || i >= text.size() || isspace((unsigned char) text[i])) cut(i);
    }
    cut(text.size());
    // A text with nothing to say is one empty sentence, so that its seg still gets a (silent) wav.
    if (r.empty()) r.emplace_back();
    return r;
}
}  // namespace

extern "C" {
JNIEXPORT void JNICALL Java_com_elletec_core_TTSConverter_ttsSentences(JNIEnv *env, jclass, jobject lines, jstring txt) {
    for (auto &s : sentences(jstr(env, txt))) {
        jstring j = jnew(env, s);
        listAdd(env, lines, j);
        env->DeleteLocalRef(j);
    }
}

// Speaks the lines into the wav and reports (success, error text, seconds) on this thread.
JNIEXPORT void JNICALL Java_com_elletec_core_TTSConverter_ttsConvert(JNIEnv *env, jclass, jobject voice, jdouble speed,
                                                                    jobject lines, jstring wavPath, jobject result) {
    std::string err;
    Wav wav;
    tts::Voice engine;
    if (!voice) err = "No voice";
    else if (engine.load(getStrField(env, voice, "onnx"), getStrField(env, voice, "conf"), err)) {
        wav.sampleRate = engine.sampleRate();
        int spk = getIntField(env, voice, "spk");
        for (auto &line : stringList(env, lines))
            if (!trim(line).empty() && !engine.synthesize(line, spk, speed, wav.samples, err)) break;
        if (err.empty() && !writeWav(jstr(env, wavPath), wav)) err = "Cannot write " + jstr(env, wavPath);
    }
    jclass c = env->GetObjectClass(result);
    jmethodID m = env->GetMethodID(c, "convertResult", "(ZLjava/lang/String;D)V");
    jstring e = jnew(env, err);
    env->CallVoidMethod(result, m, (jboolean) err.empty(), e, err.empty() ? wav.seconds() : 0.0);
    env->DeleteLocalRef(e);
    env->DeleteLocalRef(c);
}

// Joins the wavs in order into out, at the first one's sample rate.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_TTSConverter_ttsMerge(JNIEnv *env, jclass, jobject wavs, jstring out,
                                                                      jdoubleArray seconds, jobjectArray errs) {
    Wav all;
    std::string err;
    bool first = true;
    for (auto &path : stringList(env, wavs)) {
        Wav w;
        if (!readWav(path, w, err)) break;
        if (first) all.sampleRate = w.sampleRate, first = false;
        resampleWav(w, all.sampleRate);
        all.samples.insert(all.samples.end(), w.samples.begin(), w.samples.end());
    }
    std::string outPath = jstr(env, out);
    if (err.empty() && !writeWav(outPath, all)) err = "Cannot write " + outPath;
    if (!err.empty()) {
        jstring e = jnew(env, err);
        env->SetObjectArrayElement(errs, 0, e);
        env->DeleteLocalRef(e);
        return false;
    }
    jdouble s = all.seconds();
    env->SetDoubleArrayRegion(seconds, 0, 1, &s);
    return true;
}
}
