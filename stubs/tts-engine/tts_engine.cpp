// Stand-in for the neural voice engine (see tts_engine.h): espeak-ng speaks for it. espeak-ng keeps one
// global state and is not thread-safe, so every call holds one lock.
#include "tts_engine.h"
#include "../../src/main/cpp/wav.h"

#include <espeak-ng/speak_lib.h>
#include <nlohmann/json.hpp>
#include <algorithm>
#include <fstream>
#include <mutex>

namespace tts {
namespace {
std::mutex lock;
int espeakRate = 0;              // espeak's own output rate, once initialised
std::vector<int16_t> *sink = nullptr;

int onSynth(short *wav, int n, espeak_EVENT *) {
    if (wav && sink) sink->insert(sink->end(), wav, wav + n);
    return 0;
}
}  // namespace

bool Voice::load(const std::string &modelPath, const std::string &configPath, std::string &err) {
    if (!std::ifstream(modelPath)) { err = "Voice model not found: " + modelPath; return false; }
    std::ifstream f(configPath);
    auto conf = nlohmann::json::parse(f, nullptr, false);
    if (!f || conf.is_discarded() || !conf.is_object()) { err = "Bad voice config: " + configPath; return false; }
    rate_ = conf.value("sample_rate", 22050);
    espeakVoice_ = conf.value("espeak_voice", std::string("en"));
    return true;
}

bool Voice::synthesize(const std::string &text, int speaker, double speed, std::vector<int16_t> &pcm,
                       std::string &err) const {
    std::lock_guard<std::mutex> g(lock);
    if (!espeakRate) {
        espeakRate = espeak_Initialize(AUDIO_OUTPUT_SYNCHRONOUS, 0, nullptr, 0);
        if (espeakRate <= 0) { espeakRate = 0; err = "Speech engine failed to start"; return false; }
        espeak_SetSynthCallback(onSynth);
    }
    if (espeak_SetVoiceByName(espeakVoice_.c_str()) != EE_OK) { err = "Unknown voice language: " + espeakVoice_; return false; }
    if (speed <= 0) speed = 1;
    espeak_SetParameter(espeakRATE, std::clamp((int) (espeakRATE_NORMAL * speed), espeakRATE_MINIMUM, espeakRATE_MAXIMUM), 0);
    espeak_SetParameter(espeakPITCH, 50 + 10 * (speaker % 4), 0);  // tells a voice's speakers apart
    std::vector<int16_t> out;
    sink = &out;
    espeak_ERROR rc = espeak_Synth(text.c_str(), text.size() + 1, 0, POS_CHARACTER, 0, espeakCHARS_UTF8, nullptr, nullptr);
    sink = nullptr;
    if (rc != EE_OK) { err = "Speech synthesis failed"; return false; }
    Wav w;  // to the voice's rate
    w.sampleRate = espeakRate;
    w.samples.swap(out);
    resampleWav(w, rate_);
    pcm.insert(pcm.end(), w.samples.begin(), w.samples.end());
    return true;
}

}  // namespace tts
