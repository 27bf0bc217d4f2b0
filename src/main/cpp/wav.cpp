#include "wav.h"
#include "common.h"

#include <algorithm>
#include <cstring>

static uint32_t le32(const char *p) {
    auto u = (const unsigned char *) p;
    return u[0] | u[1] << 8 | u[2] << 16 | (uint32_t) u[3] << 24;
}
static uint16_t le16(const char *p) { auto u = (const unsigned char *) p; return u[0] | u[1] << 8; }

bool readWav(const std::string &path, Wav &out, std::string &err) {
    std::string d;
    if (!readFile(path, d)) { err = "File not found: " + path; return false; }
    if (d.size() < 12 || d.compare(0, 4, "RIFF") || d.compare(8, 4, "WAVE")) { err = "Not a wav file: " + path; return false; }
    int channels = 0, bits = 0;
    for (size_t pos = 12; pos + 8 <= d.size();) {
        uint32_t len = le32(&d[pos + 4]);
        size_t body = pos + 8, avail = std::min<size_t>(len, d.size() - body);
        if (!d.compare(pos, 4, "fmt ") && avail >= 16) {
            if (le16(&d[body]) != 1) break;  // not PCM
            channels = le16(&d[body + 2]);
            out.sampleRate = (int) le32(&d[body + 4]);
            bits = le16(&d[body + 14]);
        } else if (!d.compare(pos, 4, "data") && channels == 1 && bits == 16) {
            out.samples.resize(avail / 2);
            for (size_t i = 0; i < out.samples.size(); ++i) out.samples[i] = (int16_t) le16(&d[body + i * 2]);
            return true;
        }
        pos = body + len + (len & 1);
    }
    err = "Not a 16-bit mono PCM wav file: " + path;
    return false;
}

void resampleWav(Wav &w, int rate) {
    if (rate == w.sampleRate || rate <= 0 || w.sampleRate <= 0) return;
    const auto &in = w.samples;
    std::vector<int16_t> out((size_t) ((double) in.size() * rate / w.sampleRate));
    for (size_t i = 0; i < out.size(); ++i) {
        double x = (double) i * w.sampleRate / rate;
        size_t j = (size_t) x;
        double a = in[j], b = j + 1 < in.size() ? in[j + 1] : a;
        out[i] = (int16_t) (a + (b - a) * (x - j));
    }
    w.samples.swap(out);
    w.sampleRate = rate;
}

bool writeWav(const std::string &path, const Wav &w) {
    uint32_t bytes = (uint32_t) w.samples.size() * 2, rate = (uint32_t) w.sampleRate;
    std::string d(44, '\0');
    auto put32 = [&](size_t at, uint32_t v) { for (int i = 0; i < 4; ++i) d[at + i] = (char) (v >> (8 * i)); };
    auto put16 = [&](size_t at, uint16_t v) { d[at] = (char) v; d[at + 1] = (char) (v >> 8); };
    memcpy(&d[0], "RIFF", 4); put32(4, 36 + bytes); memcpy(&d[8], "WAVEfmt ", 8);
    put32(16, 16); put16(20, 1); put16(22, 1); put32(24, rate); put32(28, rate * 2); put16(32, 2); put16(34, 16);
    memcpy(&d[36], "data", 4); put32(40, bytes);
    for (int16_t s : w.samples) { d += (char) (s & 0xff); d += (char) ((uint16_t) s >> 8); }
    return writeFile(path, d);
}
