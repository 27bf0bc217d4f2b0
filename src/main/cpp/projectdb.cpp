// ProjectDb: a project's voices and segs in SQLite. Voice id 0 is the project's default voice; segs
// keep their order in "ord". modified/converted are stamps in ms that only grow, so a seg edited
// after its conversion always has modified > converted.
#include "common.h"
#include "project.h"

#include <chrono>
#include <functional>

namespace {
struct Val {
    int type;
    long long i = 0;
    double d = 0;
    std::string s;
    Val(int v) : type(0), i(v) {}
    Val(long long v) : type(0), i(v) {}
    Val(double v) : type(1), d(v) {}
    Val(std::string v) : type(2), s(std::move(v)) {}
};

// Runs one statement with its values bound in order; row gets each result row.
bool exec(ProjectDb &d, const char *sql, const std::vector<Val> &args = {},
          const std::function<void(sqlite3_stmt *)> &row = nullptr) {
    if (!d.db) {
        d.err = "The project is not open";
        return false;
    }
    sqlite3_stmt *st = nullptr;
    int rc = sqlite3_prepare_v2(d.db, sql, -1, &st, nullptr);
    for (size_t k = 0; rc == SQLITE_OK && k < args.size(); ++k) {
        const Val &v = args[k];
        int n = (int) k + 1;
        rc = v.type == 0 ? sqlite3_bind_int64(st, n, v.i)
           : v.type == 1 ? sqlite3_bind_double(st, n, v.d)
                         : sqlite3_bind_text(st, n, v.s.c_str(), -1, SQLITE_TRANSIENT);
    }
    while (rc == SQLITE_OK || rc == SQLITE_ROW) {
        rc = sqlite3_step(st);
        if (rc == SQLITE_ROW && row) row(st);
    }
    sqlite3_finalize(st);
    if (rc != SQLITE_DONE) d.err = sqlite3_errmsg(d.db);
    return rc == SQLITE_DONE;
}

// f inside one transaction; rolled back when it fails, keeping its error.
bool inTx(ProjectDb &d, const std::function<bool()> &f) {
    if (!exec(d, "BEGIN")) return false;
    if (f() && exec(d, "COMMIT")) return true;
    std::string e = d.err;
    exec(d, "ROLLBACK");
    d.err = e;
    return false;
}

long long stamp(ProjectDb &d) {
    using namespace std::chrono;
    long long ms = duration_cast<milliseconds>(system_clock::now().time_since_epoch()).count();
    return d.lastStamp = std::max(ms, d.lastStamp + 1);
}

std::string col(sqlite3_stmt *st, int i) {
    auto p = sqlite3_column_text(st, i);
    return p ? (const char *) p : "";
}

// The values of voices' columns uid..srate from a LocalVoices.Voice.
std::vector<Val> voiceVals(JNIEnv *env, jobject v, const std::string &color, double srate) {
    return {getStrField(env, v, "uid"), getIntField(env, v, "spk"), getStrField(env, v, "name"), color,
            getStrField(env, v, "ln"), getStrField(env, v, "engName"), getStrField(env, v, "nativeName"),
            getIntField(env, v, "quality"), getIntField(env, v, "sex"), srate};
}

// The id of the seg that follows seg id in order; 0 when it is the last.
int nextSegId(ProjectDb &d, int id) {
    int next = 0;
    exec(d, "SELECT id FROM segs WHERE ord > (SELECT ord FROM segs WHERE id = ?) ORDER BY ord, id LIMIT 1", {id},
         [&](sqlite3_stmt *st) { next = sqlite3_column_int(st, 0); });
    return next;
}

// Tells cb the id of the seg that followed the removed one; not at all when that was the last.
void afterRemoved(JNIEnv *env, jobject cb, int nextId) {
    if (!cb || !nextId) return;
    jclass c = env->GetObjectClass(cb);
    env->CallVoidMethod(cb, env->GetMethodID(c, "afterRemoved", "(I)V"), nextId);
    env->DeleteLocalRef(c);
}

ProjectDb &D(JNIEnv *env, jobject o) { return *(ProjectDb *) getLongField(env, o, "mp"); }
}  // namespace

jobject newObj(JNIEnv *env, const char *cls) {
    jclass c = env->FindClass(cls);
    jobject o = env->NewObject(c, env->GetMethodID(c, "<init>", "()V"));
    env->DeleteLocalRef(c);
    return o;
}

bool ProjectDb::open(const std::string &path) {
    std::lock_guard<std::recursive_mutex> g(mu);
    close();
    if (sqlite3_open_v2(path.c_str(), &db, SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE | SQLITE_OPEN_FULLMUTEX,
                        nullptr) != SQLITE_OK) {
        err = db ? sqlite3_errmsg(db) : "Cannot open " + path;
        close();
        return false;
    }
    bool ok = exec(*this, "CREATE TABLE IF NOT EXISTS voices(id INTEGER PRIMARY KEY, uid TEXT, spk INTEGER, "
                          "name TEXT, color TEXT, lang TEXT, langEngName TEXT, langNativeName TEXT, "
                          "quality INTEGER, sex INTEGER, srate REAL)") &&
              exec(*this, "CREATE TABLE IF NOT EXISTS segs(id INTEGER PRIMARY KEY AUTOINCREMENT, ord INTEGER, "
                          "voiceId INTEGER, srate REAL, text TEXT, modified INTEGER, converted INTEGER, "
                          "seconds REAL, sentences INTEGER)") &&
              exec(*this, "SELECT max(coalesce(max(modified), 0), coalesce(max(converted), 0)) FROM segs", {},
                   [&](sqlite3_stmt *st) { lastStamp = sqlite3_column_int64(st, 0); });
    if (!ok) {
        std::string e = err;
        close();
        err = e;
    }
    return ok;
}

void ProjectDb::close() {
    if (db) sqlite3_close(db);
    db = nullptr;
}

bool setDefaultVoice(JNIEnv *env, ProjectDb &d, jobject voice, double srate, const std::string &color) {
    std::lock_guard<std::recursive_mutex> g(d.mu);
    // The segs that follow the default voice need converting again. The open screen keeps its own
    // stamps and skips a seg whose wav exists, so their wavs (segs/<id>.wav beside project.db) go.
    return exec(d, "INSERT OR REPLACE INTO voices(id, uid, spk, name, color, lang, langEngName, langNativeName, "
                   "quality, sex, srate) VALUES(0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                voiceVals(env, voice, color, srate)) &&
           exec(d, "UPDATE segs SET modified = ? WHERE voiceId = 0", {stamp(d)}) &&
           exec(d, "SELECT id FROM segs WHERE voiceId = 0", {}, [&](sqlite3_stmt *st) {
               std::string dir = sqlite3_db_filename(d.db, "main");
               removeAllPath(dir.substr(0, dir.rfind('/')) + "/segs/" + col(st, 0) + ".wav");
           });
}

extern "C" {

JNIEXPORT void JNICALL Java_com_elletec_core_ProjectDb_release(JNIEnv *env, jobject thiz) {
    // A ProjectDb from TTSProject.db() (mprel false) belongs to its TTSProject.
    if (getBoolField(env, thiz, "mprel")) delete (ProjectDb *) getLongField(env, thiz, "mp");
    setLongField(env, thiz, "mp", 0);
}

JNIEXPORT jstring JNICALL Java_com_elletec_core_ProjectDb_lastErr(JNIEnv *env, jobject thiz) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    return jnew(env, d.err);
}

// qualityFilter -1: every voice; else the voices of at least that quality. In id order, so the
// default voice (id 0) comes first.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_voices(JNIEnv *env, jobject thiz, jobject list,
                                                                  jint qualityFilter) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    return exec(d, "SELECT id, uid, spk, name, color, lang, langEngName, langNativeName, quality, sex, srate "
                   "FROM voices WHERE ? < 0 OR quality >= ? ORDER BY id", {qualityFilter, qualityFilter},
                [&](sqlite3_stmt *st) {
        jobject v = newObj(env, "com/elletec/core/ProjectDb$Voice");
        setIntField(env, v, "id", sqlite3_column_int(st, 0));
        setStrField(env, v, "uid", col(st, 1));
        setIntField(env, v, "spk", sqlite3_column_int(st, 2));
        setStrField(env, v, "name", col(st, 3));
        setStrField(env, v, "color", col(st, 4));
        setStrField(env, v, "lang", col(st, 5));
        setStrField(env, v, "langEngName", col(st, 6));
        setStrField(env, v, "langNativeName", col(st, 7));
        setIntField(env, v, "quality", sqlite3_column_int(st, 8));
        setIntField(env, v, "sex", sqlite3_column_int(st, 9));
        setDoubleField(env, v, "srate", sqlite3_column_double(st, 10));
        listAdd(env, list, v);
        env->DeleteLocalRef(v);
    });
}

JNIEXPORT jint JNICALL Java_com_elletec_core_ProjectDb_findVoiceExceptDefault(JNIEnv *env, jobject thiz,
                                                                              jobject voice) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    int id = 0;
    if (!exec(d, "SELECT id FROM voices WHERE id <> 0 AND uid = ? AND spk = ? LIMIT 1",
              {getStrField(env, voice, "uid"), getIntField(env, voice, "spk")},
              [&](sqlite3_stmt *st) { id = sqlite3_column_int(st, 0); }))
        return -1;
    return id;
}

// A further voice at normal speed (the seg that uses it keeps its own speed); its new id, 0 on error.
JNIEXPORT jint JNICALL Java_com_elletec_core_ProjectDb_insertVoice(JNIEnv *env, jobject thiz, jobject voice,
                                                                   jstring color) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    if (!exec(d, "INSERT INTO voices(uid, spk, name, color, lang, langEngName, langNativeName, quality, sex, srate) "
                 "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", voiceVals(env, voice, jstr(env, color), 1.0)))
        return 0;
    return (jint) sqlite3_last_insert_rowid(d.db);
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_setDefaultVoice(JNIEnv *env, jobject thiz, jobject voice,
                                                                           jdouble srate, jstring color) {
    return setDefaultVoice(env, D(env, thiz), voice, srate, jstr(env, color));
}

JNIEXPORT jint JNICALL Java_com_elletec_core_ProjectDb_lastVoiceId(JNIEnv *env, jobject thiz) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    int id = 0;
    exec(d, "SELECT coalesce(max(id), 0) FROM voices", {}, [&](sqlite3_stmt *st) { id = sqlite3_column_int(st, 0); });
    return id;
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_segs(JNIEnv *env, jobject thiz, jobject list) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    return exec(d, "SELECT id, voiceId, srate, text, modified, converted, seconds, sentences FROM segs "
                   "ORDER BY ord, id", {}, [&](sqlite3_stmt *st) {
        jobject s = newObj(env, "com/elletec/core/ProjectDb$Seg");
        setIntField(env, s, "id", sqlite3_column_int(st, 0));
        setIntField(env, s, "voiceId", sqlite3_column_int(st, 1));
        setDoubleField(env, s, "srate", sqlite3_column_double(st, 2));
        setStrField(env, s, "text", col(st, 3));
        setLongField(env, s, "modified", sqlite3_column_int64(st, 4));
        setLongField(env, s, "converted", sqlite3_column_int64(st, 5));
        setDoubleField(env, s, "seconds", sqlite3_column_double(st, 6));
        setIntField(env, s, "sentences", sqlite3_column_int(st, 7));
        listAdd(env, list, s);
        env->DeleteLocalRef(s);
    });
}

// Saves the seg's voice and speed; its audio is then out of date.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_updateSeg(JNIEnv *env, jobject thiz, jobject seg) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    long long m = stamp(d);
    if (!exec(d, "UPDATE segs SET voiceId = ?, srate = ?, modified = ? WHERE id = ?",
              {getIntField(env, seg, "voiceId"), getDoubleField(env, seg, "srate"), m, getIntField(env, seg, "id")}))
        return false;
    setLongField(env, seg, "modified", m);
    return true;
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_updateConverted(JNIEnv *env, jobject thiz, jobject seg,
                                                                           jdouble seconds, jint sentences) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    long long c = stamp(d);
    if (!exec(d, "UPDATE segs SET converted = ?, seconds = ?, sentences = ? WHERE id = ?",
              {c, seconds, sentences, getIntField(env, seg, "id")}))
        return false;
    setLongField(env, seg, "converted", c);
    setDoubleField(env, seg, "seconds", seconds);
    setIntField(env, seg, "sentences", sentences);
    return true;
}

JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_removeSeg(JNIEnv *env, jobject thiz, jint id, jobject cb) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    int next = nextSegId(d, id);
    if (!exec(d, "DELETE FROM segs WHERE id = ?", {id})) return false;
    afterRemoved(env, cb, next);
    return true;
}

// toSeg's text gets text (the merged seg's) appended; seg segId goes.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_mergeSegs(JNIEnv *env, jobject thiz, jobject toSeg,
                                                                     jint segId, jstring text, jobject cb) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    std::string t = getStrField(env, toSeg, "text"), added = jstr(env, text);
    if (!t.empty() && !added.empty()) t += ' ';
    t += added;
    long long m = stamp(d);
    int next = nextSegId(d, segId);
    if (!inTx(d, [&] {
            return exec(d, "UPDATE segs SET text = ?, modified = ? WHERE id = ?", {t, m, getIntField(env, toSeg, "id")}) &&
                   exec(d, "DELETE FROM segs WHERE id = ?", {segId});
        }))
        return false;
    setStrField(env, toSeg, "text", t);
    setLongField(env, toSeg, "modified", m);
    afterRemoved(env, cb, next);
    return true;
}

// The text's first line goes to seg (id 0: a new seg at the end), each further line to a new seg
// right after it, blank ones too (an Enter at a seg's end gives an empty seg to type into).
// out gets seg, then the new segs in order.
JNIEXPORT jboolean JNICALL Java_com_elletec_core_ProjectDb_updateAndSplitSeg(JNIEnv *env, jobject thiz, jobject seg,
                                                                             jstring jtext, jobject out) {
    ProjectDb &d = D(env, thiz);
    std::lock_guard<std::recursive_mutex> g(d.mu);
    std::string text = jstr(env, jtext);
    int id = getIntField(env, seg, "id"), voiceId = getIntField(env, seg, "voiceId");
    double srate = getDoubleField(env, seg, "srate");
    std::vector<std::string> parts;
    for (size_t b = 0, e = 0; e != std::string::npos; b = e + 1) {
        e = text.find('\n', b);
        std::string p = text.substr(b, e == std::string::npos ? e : e - b);
        if (!p.empty() && p.back() == '\r') p.pop_back();
        parts.push_back(p);
    }

    long long m = stamp(d), ord = 0;
    bool changed = true;
    std::vector<int> ids;
    auto insert = [&](long long o, const std::string &t) {
        if (!exec(d, "INSERT INTO segs(ord, voiceId, srate, text, modified, converted, seconds, sentences) "
                     "VALUES(?, ?, ?, ?, ?, 0, 0, 0)", {o, voiceId, srate, t, m}))
            return false;
        ids.push_back((int) sqlite3_last_insert_rowid(d.db));
        return true;
    };
    bool ok = inTx(d, [&] {
        if (id == 0) {
            if (!exec(d, "SELECT coalesce(max(ord), 0) + 1 FROM segs", {},
                      [&](sqlite3_stmt *st) { ord = sqlite3_column_int64(st, 0); }) ||
                !insert(ord, parts[0]))
                return false;
        } else {
            std::string old;
            bool found = false;
            if (!exec(d, "SELECT ord, text FROM segs WHERE id = ?", {id}, [&](sqlite3_stmt *st) {
                    ord = sqlite3_column_int64(st, 0);
                    old = col(st, 1);
                    found = true;
                }))
                return false;
            if (!found) {
                d.err = "The segment no longer exists";
                return false;
            }
            changed = old != parts[0];
            if (changed && !exec(d, "UPDATE segs SET text = ?, modified = ? WHERE id = ?", {parts[0], m, id}))
                return false;
            ids.push_back(id);
        }
        long long n = (long long) parts.size() - 1;
        if (n > 0 && !exec(d, "UPDATE segs SET ord = ord + ? WHERE ord > ?", {n, ord})) return false;
        for (size_t i = 1; i < parts.size(); ++i)
            if (!insert(ord + (long long) i, parts[i])) return false;
        return true;
    });
    if (!ok) return false;

    setIntField(env, seg, "id", ids[0]);
    setStrField(env, seg, "text", parts[0]);
    if (changed) setLongField(env, seg, "modified", m);
    listAdd(env, out, seg);
    for (size_t i = 1; i < parts.size(); ++i) {
        jobject s = newObj(env, "com/elletec/core/ProjectDb$Seg");
        setIntField(env, s, "id", ids[i]);
        setIntField(env, s, "voiceId", voiceId);
        setDoubleField(env, s, "srate", srate);
        setStrField(env, s, "text", parts[i]);
        setLongField(env, s, "modified", m);
        listAdd(env, out, s);
        env->DeleteLocalRef(s);
    }
    return true;
}

}  // extern "C"
