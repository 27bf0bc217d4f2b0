// 16-bit mono PCM RIFF/WAVE files: the format of every wav the library writes and plays.
#pragma once
#include <cstdint>
#include <string>
#include <vector>

struct Wav {
    int sampleRate = 22050;
    std::vector<int16_t> samples;
    double seconds() const { return sampleRate > 0 ? (double) samples.size() / sampleRate : 0; }
};

// Reads a 16-bit mono PCM wav; err says why it failed.
bool readWav(const std::string &path, Wav &out, std::string &err);
// Converts w to another sample rate (linear interpolation).
void resampleWav(Wav &w, int rate);
// Writes w as a 16-bit mono wav, creating the folder.
bool writeWav(const std::string &path, const Wav &w);
