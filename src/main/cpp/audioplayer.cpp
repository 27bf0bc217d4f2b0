// AudioPlayer natives: one wav file at a time played through AAudio. The stream's data callback
// hands out the samples from a position that seek moves; the Java side polls for the end.
#include "common.h"
#include "wav.h"

#include <aaudio/AAudio.h>
#include <algorithm>
#include <cstring>

namespace {
struct Player {
    Wav wav;
    std::atomic<int64_t> pos{0};   // next frame handed to the stream
    AAudioStream *stream = nullptr;
    bool loaded = false;           // a file was started and is not stopped yet

    void closeStream() {
        if (!stream) return;
        AAudioStream_requestStop(stream);
        AAudioStream_close(stream);
        stream = nullptr;
    }
    bool stop() {
        closeStream();
        bool was = loaded;
        loaded = false;
        return was;
    }
};

aaudio_data_callback_result_t onData(AAudioStream *, void *ud, void *data, int32_t frames) {
    auto *p = static_cast<Player *>(ud);
    int64_t at = p->pos, size = (int64_t) p->wav.samples.size();
    int64_t n = std::max<int64_t>(0, std::min<int64_t>(frames, size - at));
    if (n > 0) memcpy(data, &p->wav.samples[at], n * 2);
    memset((int16_t *) data + n, 0, (frames - n) * 2);
    p->pos.compare_exchange_strong(at, at + n);  // a seek meanwhile wins
    return AAUDIO_CALLBACK_RESULT_CONTINUE;
}

Player *player(JNIEnv *env, jobject o) { return (Player *) getLongField(env, o, "mp"); }
}  // namespace

extern "C" {
JNIEXPORT jlong JNICALL Java_com_elletec_core_AudioPlayer_newAudioPlayer(JNIEnv *, jclass) {
    return (jlong) new Player;
}

JNIEXPORT void JNICALL Java_com_elletec_core_AudioPlayer_release(JNIEnv *env, jobject o) {
    Player *p = player(env, o);
    if (p) p->stop();
    delete p;
    setLongField(env, o, "mp", 0);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_AudioPlayer_initPlayer(JNIEnv *env, jobject o) {
    return player(env, o) ? nullptr : jnew(env, "The audio player is released");
}

// Stops the file in play, if any; true when there was one.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_AudioPlayer_hasPreviousAndStop(JNIEnv *env, jobject o) {
    return player(env, o)->stop();
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_AudioPlayer_playInner(JNIEnv *env, jobject o, jstring path) {
    Player *p = player(env, o);
    p->stop();
    std::string err;
    p->wav = Wav();
    if (!readWav(jstr(env, path), p->wav, err)) return jnew(env, err);
    p->pos = 0;
    AAudioStreamBuilder *b = nullptr;
    AAudio_createStreamBuilder(&b);
    AAudioStreamBuilder_setSampleRate(b, p->wav.sampleRate);
    AAudioStreamBuilder_setChannelCount(b, 1);
    AAudioStreamBuilder_setFormat(b, AAUDIO_FORMAT_PCM_I16);
    AAudioStreamBuilder_setDataCallback(b, onData, p);
    aaudio_result_t rc = AAudioStreamBuilder_openStream(b, &p->stream);
    AAudioStreamBuilder_delete(b);
    if (rc == AAUDIO_OK && (rc = AAudioStream_requestStart(p->stream)) != AAUDIO_OK) p->closeStream();
    if (rc != AAUDIO_OK) {
        p->stream = nullptr;
        return jnew(env, std::string("Audio output failed: ") + AAudio_convertResultToText(rc));
    }
    p->loaded = true;
    return nullptr;
}

// True once the file has played to its end, or nothing plays any more.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_AudioPlayer_checkEndInner(JNIEnv *env, jobject o) {
    Player *p = player(env, o);
    return !p->loaded || !p->stream || p->pos >= (int64_t) p->wav.samples.size();
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_AudioPlayer_stopInner(JNIEnv *env, jobject o) {
    return player(env, o)->stop();
}

JNIEXPORT void JNICALL Java_com_elletec_core_AudioPlayer_setPause(JNIEnv *env, jobject o, jboolean pause) {
    Player *p = player(env, o);
    if (!p->stream) return;
    if (pause) AAudioStream_requestPause(p->stream);
    else AAudioStream_requestStart(p->stream);
}

// The position heard: the frames handed out, less those the stream has not yet read.
JNIEXPORT jdouble JNICALL Java_com_elletec_core_AudioPlayer_currentSeconds(JNIEnv *env, jobject o) {
    Player *p = player(env, o);
    int64_t at = p->pos;
    if (p->stream) at -= AAudioStream_getFramesWritten(p->stream) - AAudioStream_getFramesRead(p->stream);
    return p->wav.sampleRate > 0 ? (double) std::max<int64_t>(at, 0) / p->wav.sampleRate : 0;
}

JNIEXPORT void JNICALL Java_com_elletec_core_AudioPlayer_seekSeconds(JNIEnv *env, jobject o, jint seconds) {
    Player *p = player(env, o);
    p->pos = std::clamp<int64_t>((int64_t) seconds * p->wav.sampleRate, 0, (int64_t) p->wav.samples.size());
}

// Gives up the audio output; a file in play ends, and the next poll reports it.
JNIEXPORT void JNICALL Java_com_elletec_core_AudioPlayer_close(JNIEnv *env, jobject o) {
    player(env, o)->closeStream();
}
}
