// Stand-in for Android's AAudio output (see aaudio/AAudio.h): a started stream's thread takes 10 ms of
// frames from the data callback every 10 ms of real time and throws them away.
#include "aaudio/AAudio.h"

#include <atomic>
#include <chrono>
#include <condition_variable>
#include <mutex>
#include <thread>
#include <vector>

struct AAudioStreamBuilderStruct {
    int32_t rate = 48000, channels = 1;
    aaudio_format_t format = AAUDIO_FORMAT_PCM_I16;
    AAudioStream_dataCallback cb = nullptr;
    void *ud = nullptr;
};

struct AAudioStreamStruct {
    AAudioStreamBuilderStruct p;
    enum State { OPEN, STARTED, PAUSED, STOPPED, CLOSING } state = OPEN;
    std::mutex m;
    std::condition_variable cv;
    std::atomic<int64_t> read{0}, written{0};
    std::thread th;

    void run() {
        const int32_t burst = p.rate / 100;
        std::vector<int16_t> buf((size_t) burst * p.channels);
        auto due = std::chrono::steady_clock::now();
        std::unique_lock<std::mutex> lk(m);
        for (;;) {
            cv.wait(lk, [&] { return state == STARTED || state == CLOSING; });
            if (state == CLOSING) return;
            lk.unlock();
            due = std::max(due, std::chrono::steady_clock::now() - std::chrono::milliseconds(10));
            bool more = p.cb(this, p.ud, buf.data(), burst) == AAUDIO_CALLBACK_RESULT_CONTINUE;
            written += burst;
            due += std::chrono::microseconds(1000000LL * burst / p.rate);
            std::this_thread::sleep_until(due);
            read += burst;
            lk.lock();
            if (!more && state == STARTED) state = STOPPED;
        }
    }
    aaudio_result_t set(State s) {
        std::lock_guard<std::mutex> lk(m);
        state = s;
        cv.notify_all();
        return AAUDIO_OK;
    }
};

const char *AAudio_convertResultToText(aaudio_result_t rc) {
    return rc == AAUDIO_OK ? "AAUDIO_OK" : rc == AAUDIO_ERROR_ILLEGAL_ARGUMENT ? "AAUDIO_ERROR_ILLEGAL_ARGUMENT"
         : rc == AAUDIO_ERROR_INVALID_STATE ? "AAUDIO_ERROR_INVALID_STATE" : "AAUDIO_ERROR";
}
aaudio_result_t AAudio_createStreamBuilder(AAudioStreamBuilder **b) { *b = new AAudioStreamBuilder; return AAUDIO_OK; }
void AAudioStreamBuilder_setSampleRate(AAudioStreamBuilder *b, int32_t r) { b->rate = r; }
void AAudioStreamBuilder_setChannelCount(AAudioStreamBuilder *b, int32_t c) { b->channels = c; }
void AAudioStreamBuilder_setFormat(AAudioStreamBuilder *b, aaudio_format_t f) { b->format = f; }
void AAudioStreamBuilder_setDataCallback(AAudioStreamBuilder *b, AAudioStream_dataCallback cb, void *ud) {
    b->cb = cb;
    b->ud = ud;
}
aaudio_result_t AAudioStreamBuilder_openStream(AAudioStreamBuilder *b, AAudioStream **s) {
    // Only the callback mode and 16-bit frames are stood in for.
    if (b->rate < 100 || b->channels < 1 || b->format != AAUDIO_FORMAT_PCM_I16 || !b->cb)
        return AAUDIO_ERROR_ILLEGAL_ARGUMENT;
    *s = new AAudioStream;
    (*s)->p = *b;
    (*s)->th = std::thread(&AAudioStreamStruct::run, *s);
    return AAUDIO_OK;
}
aaudio_result_t AAudioStreamBuilder_delete(AAudioStreamBuilder *b) { delete b; return AAUDIO_OK; }

aaudio_result_t AAudioStream_requestStart(AAudioStream *s) { return s->set(AAudioStreamStruct::STARTED); }
aaudio_result_t AAudioStream_requestPause(AAudioStream *s) { return s->set(AAudioStreamStruct::PAUSED); }
aaudio_result_t AAudioStream_requestStop(AAudioStream *s) { return s->set(AAudioStreamStruct::STOPPED); }
int64_t AAudioStream_getFramesRead(AAudioStream *s) { return s->read; }
int64_t AAudioStream_getFramesWritten(AAudioStream *s) { return s->written; }
aaudio_result_t AAudioStream_close(AAudioStream *s) {
    s->set(AAudioStreamStruct::CLOSING);
    s->th.join();
    delete s;
    return AAUDIO_OK;
}
