// Stand-in for the neural voice engine that the installed .onnx voices are made for: the small C++
// API the native library calls. This build hands on to Debian's libespeak-ng, speaking in the
// language that the voice's config names ("espeak_voice"); the model file is not read.
#pragma once
#include <cstdint>
#include <string>
#include <vector>

namespace tts {

class Voice {
public:
    // Loads a voice from its model file and its JSON config; err says why it failed.
    bool load(const std::string &modelPath, const std::string &configPath, std::string &err);
    // The config's sample_rate, the rate of the samples that synthesize gives.
    int sampleRate() const { return rate_; }
    // Speaks text with a speaker of the voice at a speed (1 = normal, 2 = twice as fast) into 16-bit mono
    // PCM, appended to pcm. Safe to call from several threads.
    bool synthesize(const std::string &text, int speaker, double speed, std::vector<int16_t> &pcm,
                    std::string &err) const;

private:
    int rate_ = 22050;
    std::string espeakVoice_;
};

}  // namespace tts
