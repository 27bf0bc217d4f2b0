// Export of a project's segs for sharing (TTSConverter.ttsExport, TTSConverter.ExportContext): audio
// as WAV, MP3 (LAME) or AAC (libavcodec, ADTS), combined or one file per seg, optionally with the
// segs' text as TXT, HTML, DOCX or PDF. Audio alone and combined is shared as that one file,
// anything else as one zip, under appDir("exports").
#include "common.h"
#include "wav.h"

#include <lame/lame.h>
#include <zip.h>
extern "C" {
#include <libavcodec/avcodec.h>
#include <libavutil/log.h>
}
#include <cstdio>

namespace {
struct ExportCtx {
    bool res = false;
    std::string err;
};

ExportCtx *ctxOf(JNIEnv *env, jobject o) { return (ExportCtx *) getLongField(env, o, "p"); }

std::string callStr(JNIEnv *env, jobject o, const char *name, const char *sig, int arg = 0) {
    jclass c = env->GetObjectClass(o);
    auto s = (jstring) env->CallObjectMethod(o, env->GetMethodID(c, name, sig), arg);
    env->DeleteLocalRef(c);
    std::string r = jstr(env, s);
    if (s) env->DeleteLocalRef(s);
    return r;
}

bool mp3(const Wav &w, std::string &out, std::string &err) {
    lame_t l = lame_init();
    lame_set_in_samplerate(l, w.sampleRate);
    lame_set_num_channels(l, 1);
    lame_set_mode(l, MONO);
    if (lame_init_params(l) < 0) {
        lame_close(l);
        err = "MP3 encoder: unsupported sample rate " + std::to_string(w.sampleRate);
        return false;
    }
    std::vector<unsigned char> buf(w.samples.size() * 5 / 4 + 7200);
    int n = lame_encode_buffer(l, w.samples.data(), w.samples.data(), (int) w.samples.size(), buf.data(), (int) buf.size());
    if (n >= 0) n += lame_encode_flush(l, buf.data() + n, (int) buf.size() - n);
    lame_close(l);
    if (n < 0) err = "MP3 encoder failed";
    else out.assign((char *) buf.data(), n);
    return n >= 0;
}

// One AAC frame with its 7-byte ADTS header (AAC LC, mono).
void adts(std::string &out, int rate, const AVPacket *pkt) {
    static const int rates[] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    int sfi = 0;
    while (sfi < 12 && rates[sfi] != rate) sfi++;
    int len = pkt->size + 7;
    unsigned char h[7] = {0xFF, 0xF1, (unsigned char) ((1 << 6) | (sfi << 2)), (unsigned char) ((1 << 6) | (len >> 11)),
                          (unsigned char) (len >> 3), (unsigned char) (((len & 7) << 5) | 0x1F), 0xFC};
    out.append((char *) h, 7).append((char *) pkt->data, pkt->size);
}

bool aac(const Wav &w, std::string &out, std::string &err) {
    const AVCodec *codec = avcodec_find_encoder_by_name("aac");
    AVCodecContext *c = codec ? avcodec_alloc_context3(codec) : nullptr;
    if (!c) {
        err = "AAC encoder not found";
        return false;
    }
    av_log_set_level(AV_LOG_ERROR);
    c->sample_fmt = AV_SAMPLE_FMT_FLTP;
    c->sample_rate = w.sampleRate;
    c->bit_rate = 64000;
    av_channel_layout_default(&c->ch_layout, 1);
    AVFrame *f = av_frame_alloc();
    AVPacket *pkt = av_packet_alloc();
    bool ok = avcodec_open2(c, codec, nullptr) >= 0;
    if (ok) {
        f->nb_samples = c->frame_size;
        f->format = c->sample_fmt;
        av_channel_layout_copy(&f->ch_layout, &c->ch_layout);
        ok = av_frame_get_buffer(f, 0) >= 0;
    }
    size_t n = w.samples.size();
    for (size_t pos = 0; ok; pos += c->frame_size) {
        AVFrame *in = nullptr;
        if (pos < n) {
            ok = av_frame_make_writable(f) >= 0;
            auto *d = (float *) f->data[0];
            for (int i = 0; i < c->frame_size; i++) d[i] = pos + i < n ? w.samples[pos + i] / 32768.0f : 0;
            f->pts = (int64_t) pos;
            in = f;
        }
        ok = ok && avcodec_send_frame(c, in) >= 0;
        while (ok && avcodec_receive_packet(c, pkt) >= 0) {
            adts(out, w.sampleRate, pkt);
            av_packet_unref(pkt);
        }
        if (!in) break;
    }
    if (!ok) err = "AAC encoder failed at sample rate " + std::to_string(w.sampleRate);
    av_packet_free(&pkt);
    av_frame_free(&f);
    avcodec_free_context(&c);
    return ok;
}

// The bytes of a wav in the asked audio type.
bool encode(const std::string &wavPath, const std::string &type, std::string &out, std::string &err) {
    Wav w;
    if (!readWav(wavPath, w, err)) return false;
    if (type == ".mp3") return mp3(w, out, err);
    if (type == ".aac") return aac(w, out, err);
    if (!readFile(wavPath, out)) err = "Cannot read " + wavPath;
    return err.empty();
}

// XML/HTML text with each line break replaced by br.
std::string esc(const std::string &s, const std::string &br) {
    std::string r;
    for (char ch : s) {
        if (ch == '&') r += "&amp;";
        else if (ch == '<') r += "&lt;";
        else if (ch == '>') r += "&gt;";
        else if (ch == '"') r += "&quot;";
        else if (ch == '\n') r += br;
        else r += ch;
    }
    return r;
}

// Writes a zip of (name, bytes) entries.
bool writeZip(const std::string &path, const std::vector<std::pair<std::string, std::string>> &entries, std::string &err) {
    int ze = 0;
    zip_t *z = zip_open(path.c_str(), ZIP_CREATE | ZIP_TRUNCATE, &ze);
    if (!z) {
        err = "Cannot create " + path;
        return false;
    }
    for (auto &e : entries) {
        zip_source_t *s = zip_source_buffer(z, e.second.data(), e.second.size(), 0);
        if (!s || zip_file_add(z, e.first.c_str(), s, ZIP_FL_OVERWRITE | ZIP_FL_ENC_UTF_8) < 0) {
            if (s) zip_source_free(s);
            err = zip_strerror(z);
            zip_discard(z);
            return false;
        }
    }
    if (zip_close(z) < 0) {
        err = zip_strerror(z);
        zip_discard(z);
        return false;
    }
    return true;
}

// The text file of the segs' paragraphs in the asked type (".txt", ".html", ".pdf" or ".docx").
bool textFile(JNIEnv *env, jclass cls, const std::vector<std::string> &paras, const std::string &type,
              const std::string &base, const std::string &title, std::string &out, std::string &err) {
    std::string body;
    if (type == ".docx") {
        for (auto &p : paras)
            body += "<w:p><w:r><w:t xml:space=\"preserve\">" + esc(p, "</w:t><w:br/><w:t xml:space=\"preserve\">") + "</w:t></w:r></w:p>";
        const std::string head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
        std::vector<std::pair<std::string, std::string>> parts = {
            {"[Content_Types].xml", head + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
             "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
             "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" "
             "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
            {"_rels/.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
             "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" "
             "Target=\"word/document.xml\"/></Relationships>"},
            {"word/document.xml", head + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
             "<w:body>" + body + "</w:body></w:document>"}};
        bool ok = writeZip(base + ".docx", parts, err) && readFile(base + ".docx", out);
        std::remove((base + ".docx").c_str());
        return ok;
    }
    if (type == ".html" || type == ".pdf") {
        for (auto &p : paras) body += "<p>" + esc(p, "<br>") + "</p>\n";
        out = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title, " ") + "</title></head><body>\n" +
              body + "</body></html>\n";
        if (type == ".html") return true;
        // The Java side renders the page through a WebView and blocks this worker thread until done.
        bool ok = writeFile(base + ".html", out) &&
                  env->CallStaticBooleanMethod(cls, env->GetStaticMethodID(cls, "html2pdf", "(Ljava/lang/String;Ljava/lang/String;)Z"),
                                               jnew(env, base + ".html"), jnew(env, base + ".pdf")) &&
                  readFile(base + ".pdf", out);
        std::remove((base + ".html").c_str());
        std::remove((base + ".pdf").c_str());
        if (!ok) err = "PDF conversion failed";
        return ok;
    }
    out.clear();
    for (auto &p : paras) out += p + "\n\n";
    return true;
}

bool doExport(JNIEnv *env, jclass cls, jobject prj, jobject segs, jobject segVoice, const std::string &audioType,
              bool combine, bool withText, const std::string &textType, bool withSpeaker, jobject jctx, ExportCtx *ctx) {
    std::string name = callStr(env, prj, "projectName", "()Ljava/lang/String;");
    for (char &ch : name)
        if (ch == '/') ch = '_';
    if (name.empty()) name = "export";
    std::string base = appDir("exports") + name;
    int n = listSize(env, segs);
    std::vector<std::pair<std::string, std::string>> entries;
    std::vector<std::string> paras;
    jmethodID voiceOf = nullptr;
    for (int i = 0; i < n; i++) {
        jobject seg = listGet(env, segs, i);
        int id = getIntField(env, seg, "id");
        std::string text = getStrField(env, seg, "text");
        if (withText && withSpeaker) {
            if (!voiceOf) voiceOf = env->GetMethodID(env->GetObjectClass(segVoice), "voice", "(I)Lcom/elletec/core/ProjectDb$Voice;");
            jobject v = env->CallObjectMethod(segVoice, voiceOf, getIntField(env, seg, "voiceId"));
            text = (v ? getStrField(env, v, "name") : "") + ": " + text;
            if (v) env->DeleteLocalRef(v);
        }
        env->DeleteLocalRef(seg);
        paras.push_back(text);
        if (combine) continue;
        char num[16];
        snprintf(num, sizeof num, "%03d", i + 1);
        entries.emplace_back(num + audioType, "");
        std::string wav = callStr(env, prj, "segWav", "(I)Ljava/lang/String;", id);
        if (!encode(wav, audioType, entries.back().second, ctx->err)) return false;
    }
    // The caller has merged the segs into the project's wav just before the export.
    if (combine) {
        entries.emplace_back(name + audioType, "");
        if (!encode(callStr(env, prj, "wavPath", "()Ljava/lang/String;"), audioType, entries.back().second, ctx->err)) return false;
    }
    if (withText) {
        entries.emplace_back(name + textType, "");
        if (!textFile(env, cls, paras, textType, base, name, entries.back().second, ctx->err)) return false;
    }
    bool zip = !combine || withText;
    std::string path = base + (zip ? ".zip" : audioType);
    if (zip ? !writeZip(path, entries, ctx->err) : !writeFile(path, entries[0].second)) {
        if (ctx->err.empty()) ctx->err = "Cannot write " + path;
        return false;
    }
    setStrField(env, jctx, "sharePath", path);
    setBoolField(env, jctx, "zipFile", zip);
    return true;
}
}  // namespace

extern "C" {
JNIEXPORT void JNICALL Java_com_elletec_core_TTSConverter_ttsExport(JNIEnv *env, jclass cls, jobject prj, jobject segs, jobject segVoice,
                                                                    jstring audioType, jboolean combine, jboolean withText,
                                                                    jstring textType, jboolean withSpeaker, jobject jctx) {
    ExportCtx *ctx = ctxOf(env, jctx);
    if (!ctx) {
        ctx = new ExportCtx;
        setLongField(env, jctx, "p", (long long) ctx);
    }
    ctx->err.clear();
    ctx->res = doExport(env, cls, prj, segs, segVoice, jstr(env, audioType), combine, withText, jstr(env, textType),
                        withSpeaker, jctx, ctx);
}

JNIEXPORT void JNICALL Java_com_elletec_core_TTSConverter_00024ExportContext_release(JNIEnv *env, jobject o) {
    delete ctxOf(env, o);
    setLongField(env, o, "p", 0);
}
JNIEXPORT jboolean JNICALL Java_com_elletec_core_TTSConverter_00024ExportContext_res(JNIEnv *env, jobject o) {
    ExportCtx *c = ctxOf(env, o);
    return c && c->res;
}
JNIEXPORT jstring JNICALL Java_com_elletec_core_TTSConverter_00024ExportContext_err(JNIEnv *env, jobject o) {
    ExportCtx *c = ctxOf(env, o);
    return jnew(env, c ? c->err : "");
}
}
