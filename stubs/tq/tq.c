/*
 * Stand-in for the native TQ library (libTQ.so) behind cn.telrinex.lib.TQJni, which cannot be had.
 * Written from TQJni's declarations and its callers: every native method answers from the offline
 * city data (<ecity>_<ver>.sqlite, tables category, lines, station, stations, metro_lines) opened by
 * init(path). Coordinates above 1000 are scaled by 100000, as the app reads them.
 */
#include <jni.h>
#include <math.h>
#include <sqlite3.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static sqlite3 *db = NULL;
static char db_path[4096];

/* ---------- small helpers ---------- */

static double coord(double v) { return v > 1000 ? v / 100000 : v; }

/* Metres between two points given as longitude/latitude degrees. */
static double distance_m(double lng1, double lat1, double lng2, double lat2) {
    const double r = 6378137.0, rad = M_PI / 180.0;
    double dlat = (lat2 - lat1) * rad, dlng = (lng2 - lng1) * rad;
    double a = sin(dlat / 2) * sin(dlat / 2) + cos(lat1 * rad) * cos(lat2 * rad) * sin(dlng / 2) * sin(dlng / 2);
    return 2 * r * atan2(sqrt(a), sqrt(1 - a));
}

static char *dup_text(sqlite3_stmt *st, int col) {
    const unsigned char *t = sqlite3_column_text(st, col);
    return strdup(t ? (const char *) t : "");
}

static jstring jstr(JNIEnv *env, const char *s) { return (*env)->NewStringUTF(env, s ? s : ""); }

/* Prepares sql and binds the given text arguments (NULL-terminated); NULL when no data is open. */
static sqlite3_stmt *query(const char *sql, ...) {
    sqlite3_stmt *st = NULL;
    if (db == NULL || sqlite3_prepare_v2(db, sql, -1, &st, NULL) != SQLITE_OK) return NULL;
    va_list ap;
    va_start(ap, sql);
    const char *arg;
    for (int i = 1; (arg = va_arg(ap, const char *)) != NULL; i++) sqlite3_bind_text(st, i, arg, -1, SQLITE_TRANSIENT);
    va_end(ap);
    return st;
}

static char *like_arg(const char *s) {
    size_t n = strlen(s);
    char *p = malloc(n + 3);
    p[0] = '%';
    memcpy(p + 1, s, n);
    p[n + 1] = '%';
    p[n + 2] = 0;
    return p;
}

/* ---------- Java objects ---------- */

static jobject new_list(JNIEnv *env) {
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass c = (*env)->GetObjectClass(env, list);
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), item);
    (*env)->DeleteLocalRef(env, item);
}

/* A cn.telrinex.lib.SearchStation (or NearStation) with these values. */
static jobject station_of(JNIEnv *env, const char *cls, int zid, const char *name, const char *pinyin, const char *code,
                          double lng, double lat) {
    jclass c = (*env)->FindClass(env, cls);
    jclass base = (*env)->FindClass(env, "cn/telrinex/lib/SearchStation");
    jobject o = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    jstring jname = jstr(env, name), jpinyin = jstr(env, pinyin), jcode = jstr(env, code);
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, base, "zid", "I"), zid);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, base, "name", "Ljava/lang/String;"), jname);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, base, "pinyin", "Ljava/lang/String;"), jpinyin);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, base, "code", "Ljava/lang/String;"), jcode);
    (*env)->SetDoubleField(env, o, (*env)->GetFieldID(env, base, "longitude", "D"), lng);
    (*env)->SetDoubleField(env, o, (*env)->GetFieldID(env, base, "latitude", "D"), lat);
    (*env)->DeleteLocalRef(env, jname);
    (*env)->DeleteLocalRef(env, jpinyin);
    (*env)->DeleteLocalRef(env, jcode);
    (*env)->DeleteLocalRef(env, c);
    (*env)->DeleteLocalRef(env, base);
    return o;
}

/* The same from a row: zid, name, pinyin, code, lng, lat. */
static jobject station_object(JNIEnv *env, const char *cls, sqlite3_stmt *st) {
    return station_of(env, cls, sqlite3_column_int(st, 0), (const char *) sqlite3_column_text(st, 1),
                      (const char *) sqlite3_column_text(st, 2), (const char *) sqlite3_column_text(st, 3),
                      coord(sqlite3_column_double(st, 4)), coord(sqlite3_column_double(st, 5)));
}

static jobject station_list(JNIEnv *env, sqlite3_stmt *st) {
    jobject list = new_list(env);
    while (st && sqlite3_step(st) == SQLITE_ROW) list_add(env, list, station_object(env, "cn/telrinex/lib/SearchStation", st));
    sqlite3_finalize(st);
    return list;
}

static jobject string_list(JNIEnv *env, sqlite3_stmt *st) {
    jobject list = new_list(env);
    while (st && sqlite3_step(st) == SQLITE_ROW) list_add(env, list, jstr(env, (const char *) sqlite3_column_text(st, 0)));
    sqlite3_finalize(st);
    return list;
}

/* ---------- native methods of TQJni ---------- */

JNIEXPORT jboolean JNICALL Java_cn_telrinex_lib_TQJni_init(JNIEnv *env, jobject self, jstring path) {
    if (db != NULL) {
        sqlite3_close(db);
        db = NULL;
    }
    db_path[0] = 0;
    if (path == NULL) return JNI_FALSE;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(db_path, sizeof db_path, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (sqlite3_open_v2(db_path, &db, SQLITE_OPEN_READONLY, NULL) != SQLITE_OK) {
        sqlite3_close(db);
        db = NULL;
        db_path[0] = 0;
        return JNI_FALSE;
    }
    /* a file without the city's tables is no offline data */
    sqlite3_stmt *st = query("SELECT count(*) FROM station, lines LIMIT 1", NULL);
    if (st == NULL) {
        sqlite3_close(db);
        db = NULL;
        db_path[0] = 0;
        return JNI_FALSE;
    }
    sqlite3_finalize(st);
    return JNI_TRUE;
}

JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getLineByCategory(JNIEnv *env, jobject self, jint categoryId) {
    char id[16];
    snprintf(id, sizeof id, "%d", categoryId);
    return string_list(env, query("SELECT name FROM lines WHERE categoryid=? ORDER BY number, id", id, NULL));
}

JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getLineCategory(JNIEnv *env, jobject self) {
    jclass mc = (*env)->FindClass(env, "java/util/HashMap");
    jobject map = (*env)->NewObject(env, mc, (*env)->GetMethodID(env, mc, "<init>", "()V"));
    jmethodID put = (*env)->GetMethodID(env, mc, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jclass ic = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, ic, "valueOf", "(I)Ljava/lang/Integer;");
    sqlite3_stmt *st = query("SELECT id, name FROM category ORDER BY id", NULL);
    while (st && sqlite3_step(st) == SQLITE_ROW) {
        jobject key = (*env)->CallStaticObjectMethod(env, ic, valueOf, sqlite3_column_int(st, 0));
        jstring name = jstr(env, (const char *) sqlite3_column_text(st, 1));
        jobject old = (*env)->CallObjectMethod(env, map, put, key, name);
        (*env)->DeleteLocalRef(env, old);
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, name);
    }
    sqlite3_finalize(st);
    return map;
}

/* The stop of that name, at the middle of its platforms; null when there is none. */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getStationLocation(JNIEnv *env, jobject self, jstring stationName) {
    if (stationName == NULL) return NULL;
    const char *n = (*env)->GetStringUTFChars(env, stationName, NULL);
    sqlite3_stmt *st = query("SELECT zid, zhan, pinyin, code, AVG(lng), AVG(lat) FROM station WHERE zhan=? GROUP BY zid ORDER BY zid LIMIT 1", n, NULL);
    (*env)->ReleaseStringUTFChars(env, stationName, n);
    jobject o = NULL;
    if (st && sqlite3_step(st) == SQLITE_ROW) o = station_object(env, "cn/telrinex/lib/SearchStation", st);
    sqlite3_finalize(st);
    return o;
}

/* The platforms of one stop. */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getStationsOfZhan(JNIEnv *env, jobject self, jint zhanId) {
    char id[16];
    snprintf(id, sizeof id, "%d", zhanId);
    return station_list(env, query("SELECT zid, name, pinyin, code, lng, lat FROM station WHERE zid=? ORDER BY id", id, NULL));
}

/* The data version, taken from the opened file's name <ecity>_<ver>.sqlite; 0 when none is open. */
static const char *data_version(void) {
    static char ver[64];
    ver[0] = 0;
    if (db == NULL) return ver;
    const char *base = strrchr(db_path, '/');
    base = base ? base + 1 : db_path;
    const char *u = strchr(base, '_');
    if (u == NULL) return ver;
    snprintf(ver, sizeof ver, "%s", u + 1);
    char *dot = strchr(ver, '.');
    if (dot) *dot = 0;
    return ver;
}

JNIEXPORT jint JNICALL Java_cn_telrinex_lib_TQJni_getVersionCode(JNIEnv *env, jobject self) {
    return (jint) atol(data_version());
}

JNIEXPORT jstring JNICALL Java_cn_telrinex_lib_TQJni_getVersionName(JNIEnv *env, jobject self) {
    return jstr(env, data_version());
}

typedef struct { double d; int zid; char *name, *pinyin, *code; double lng, lat; } Hit;

static int by_distance(const void *a, const void *b) {
    double d = ((const Hit *) a)->d - ((const Hit *) b)->d;
    return d < 0 ? -1 : d > 0;
}

/* Rows (zid, name, pinyin, code, lng, lat) within range metres of (x, y), nearest first; with
   per_stop, each stop (zid) once, at its nearest platform. */
static jobject near(JNIEnv *env, const char *sql, double x, double y, int range, int per_stop) {
    jobject list = new_list(env);
    sqlite3_stmt *st = query(sql, NULL);
    int n = 0, cap = 64;
    Hit *hits = malloc(cap * sizeof *hits);
    while (st && sqlite3_step(st) == SQLITE_ROW) {
        double lng = coord(sqlite3_column_double(st, 4)), lat = coord(sqlite3_column_double(st, 5));
        double d = distance_m(x, y, lng, lat);
        if (d > range) continue;
        int zid = sqlite3_column_int(st, 0), k = n;
        if (per_stop)
            for (int i = 0; i < n; i++) if (hits[i].zid == zid) k = i;
        if (k < n) {
            if (d >= hits[k].d) continue;
            free(hits[k].name); free(hits[k].pinyin); free(hits[k].code);
        } else {
            if (n >= cap) hits = realloc(hits, (cap *= 2) * sizeof *hits);
            n++;
        }
        hits[k] = (Hit) {d, zid, dup_text(st, 1), dup_text(st, 2), dup_text(st, 3), lng, lat};
    }
    sqlite3_finalize(st);
    qsort(hits, n, sizeof *hits, by_distance);
    for (int i = 0; i < n; i++) {
        list_add(env, list, station_of(env, "cn/telrinex/lib/NearStation", hits[i].zid, hits[i].name, hits[i].pinyin, hits[i].code,
                                       hits[i].lng, hits[i].lat));
        free(hits[i].name); free(hits[i].pinyin); free(hits[i].code);
    }
    free(hits);
    return list;
}

/* Stops near a point (x longitude, y latitude). */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getNearZhan(JNIEnv *env, jobject self, jdouble x, jdouble y, jint range) {
    return near(env, "SELECT zid, zhan, pinyin, code, lng, lat FROM station ORDER BY zid, id", x, y, range, 1);
}

/* Platforms near a point. */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_getNearStation(JNIEnv *env, jobject self, jdouble x, jdouble y, jint range) {
    return near(env, "SELECT zid, name, pinyin, code, lng, lat FROM station ORDER BY id", x, y, range, 0);
}

JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_searchLine(JNIEnv *env, jobject self, jstring lineName) {
    if (lineName == NULL) return new_list(env);
    const char *n = (*env)->GetStringUTFChars(env, lineName, NULL);
    char *like = like_arg(n);
    (*env)->ReleaseStringUTFChars(env, lineName, n);
    jobject list = string_list(env, query("SELECT name FROM lines WHERE name LIKE ? ORDER BY length(name), number, id", like, NULL));
    free(like);
    return list;
}

/* Platforms whose stop or own name holds the text. */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_searchStation(JNIEnv *env, jobject self, jstring stationName) {
    if (stationName == NULL) return new_list(env);
    const char *n = (*env)->GetStringUTFChars(env, stationName, NULL);
    char *like = like_arg(n);
    (*env)->ReleaseStringUTFChars(env, stationName, n);
    jobject list = station_list(env, query("SELECT zid, name, pinyin, code, lng, lat FROM station WHERE zhan LIKE ?1 OR name LIKE ?1 "
                                           "ORDER BY length(zhan), id", like, NULL));
    free(like);
    return list;
}

/* Stops whose name holds the text, each once at the middle of its platforms. */
JNIEXPORT jobject JNICALL Java_cn_telrinex_lib_TQJni_searchZhan(JNIEnv *env, jobject self, jstring zhanName) {
    if (zhanName == NULL) return new_list(env);
    const char *n = (*env)->GetStringUTFChars(env, zhanName, NULL);
    char *like = like_arg(n);
    (*env)->ReleaseStringUTFChars(env, zhanName, n);
    jobject list = station_list(env, query("SELECT zid, zhan, pinyin, code, AVG(lng), AVG(lat) FROM station WHERE zhan LIKE ? "
                                           "GROUP BY zid ORDER BY length(zhan), zid", like, NULL));
    free(like);
    return list;
}

/* ---------- transfer ---------- */

typedef struct { char *tid, *zid, *zhan, *code; double lng, lat; int pm; } Stop;
typedef struct { char *name, *code, *color; Stop *stops; int n; } Ride; /* one line in one direction */
typedef struct { int hc, pm, dist, duration; int ride[2], on[2], off[2]; } Plan;

typedef struct { char *s; size_t n, cap; } Buf;

static void put(Buf *b, const char *fmt, ...) {
    va_list ap;
    for (;;) {
        va_start(ap, fmt);
        int k = vsnprintf(b->s + b->n, b->cap - b->n, fmt, ap);
        va_end(ap);
        if (k >= 0 && b->n + k < b->cap) { b->n += k; return; }
        b->cap = b->cap * 2 + (k > 0 ? k : 0) + 64;
        b->s = realloc(b->s, b->cap);
    }
}

static void put_str(Buf *b, const char *s) {
    put(b, "\"");
    for (; *s; s++) {
        unsigned char c = (unsigned char) *s;
        if (c == '"' || c == '\\') put(b, "\\%c", c);
        else if (c < 0x20) put(b, "\\u%04x", c);
        else put(b, "%c", c);
    }
    put(b, "\"");
}

static void put_stop(Buf *b, const Stop *s) {
    put(b, "{\"zhan\":");
    put_str(b, s->zhan);
    put(b, ",\"code\":");
    put_str(b, s->code);
    put(b, ",\"tid\":");
    put_str(b, s->tid);
    put(b, ",\"lng\":\"%.6f\",\"lat\":\"%.6f\",\"pm\":%d}", s->lng, s->lat, s->pm);
}

static int ride_dist(const Ride *r, int on, int off) {
    double d = 0;
    for (int i = on; i < off; i++) d += distance_m(r->stops[i].lng, r->stops[i].lat, r->stops[i + 1].lng, r->stops[i + 1].lat);
    return (int) (d + 0.5);
}

/* Minutes on board: 20 km/h plus one minute at each stop passed. */
static int ride_minutes(int dist, int stops) { return dist / 333 + stops; }

static void put_ride(Buf *b, const Ride *r, int on, int off) {
    int dist = ride_dist(r, on, off);
    put(b, "[{\"type\":1,\"busw\":");
    put_str(b, r->name);
    put(b, ",\"code\":");
    put_str(b, r->code);
    put(b, ",\"pm\":%d,\"dist\":%d,\"duration\":%d,\"zhans\":[", off - on, dist, ride_minutes(dist, off - on));
    for (int i = on + 1; i < off; i++) {
        if (i > on + 1) put(b, ",");
        put_stop(b, &r->stops[i]);
    }
    put(b, "],\"sbw_line_color\":");
    put_str(b, r->color);
    put(b, ",\"is_dt\":%d}]", r->color[0] ? 1 : 0);
}

static void put_plan(Buf *b, const Plan *p, const Ride *rides, long id) {
    int parts = p->hc + 1;
    put(b, "{\"id\":%ld,\"hc\":%d,\"pm\":%d,\"duration\":%d,\"dist\":%d,\"walk\":0,\"zhans\":[", id, p->hc, p->pm, p->duration, p->dist);
    put_stop(b, &rides[p->ride[0]].stops[p->on[0]]);
    for (int i = 0; i < parts; i++) {
        put(b, ",");
        put_stop(b, &rides[p->ride[i]].stops[p->off[i]]);
    }
    put(b, "],\"lines\":[");
    for (int i = 0; i < parts; i++) {
        if (i) put(b, ",");
        put_ride(b, &rides[p->ride[i]], p->on[i], p->off[i]);
    }
    put(b, "],\"transferType\":0,\"planIndex\":0,\"saveId\":\"\",\"title\":\"\"}");
}

/* Loads every line in each of its directions (pm1, pm2, pm3), stops in order. */
static int load_rides(Ride **out) {
    int n = 0, cap = 16;
    Ride *rides = calloc(cap, sizeof *rides);
    for (int dir = 1; dir <= 3; dir++) {
        char sql[512];
        snprintf(sql, sizeof sql, "SELECT l.id, l.name, l.code, IFNULL((SELECT line_color FROM metro_lines WHERE bus_line_code=l.code), ''), "
                 "s.id, s.zid, s.zhan, s.code, s.lng, s.lat, ss.pm%d FROM stations AS ss, station AS s, lines AS l "
                 "WHERE ss.stationid=s.id AND ss.lineid=l.id AND ss.pm%d>0 ORDER BY l.id, ss.pm%d", dir, dir, dir);
        sqlite3_stmt *st = query(sql, NULL);
        if (st == NULL) continue;
        char *last = NULL;
        Ride *r = NULL;
        int scap = 0;
        while (sqlite3_step(st) == SQLITE_ROW) {
            const char *lid = (const char *) sqlite3_column_text(st, 0);
            if (last == NULL || strcmp(last, lid ? lid : "") != 0) {
                free(last);
                last = dup_text(st, 0);
                if (n >= cap) {
                    rides = realloc(rides, (cap *= 2) * sizeof *rides);
                    memset(rides + n, 0, (cap - n) * sizeof *rides);
                }
                r = &rides[n++];
                r->name = dup_text(st, 1);
                r->code = dup_text(st, 2);
                r->color = dup_text(st, 3);
                scap = 16;
                r->stops = calloc(scap, sizeof(Stop));
            }
            if (r->n >= scap) r->stops = realloc(r->stops, (scap *= 2) * sizeof(Stop));
            Stop *s = &r->stops[r->n++];
            s->tid = dup_text(st, 4);
            s->zid = dup_text(st, 5);
            s->zhan = dup_text(st, 6);
            s->code = dup_text(st, 7);
            s->lng = coord(sqlite3_column_double(st, 8));
            s->lat = coord(sqlite3_column_double(st, 9));
            s->pm = sqlite3_column_int(st, 10);
        }
        free(last);
        sqlite3_finalize(st);
    }
    *out = rides;
    return n;
}

static void free_rides(Ride *rides, int n) {
    for (int i = 0; i < n; i++) {
        for (int j = 0; j < rides[i].n; j++) {
            free(rides[i].stops[j].tid);
            free(rides[i].stops[j].zid);
            free(rides[i].stops[j].zhan);
            free(rides[i].stops[j].code);
        }
        free(rides[i].stops);
        free(rides[i].name);
        free(rides[i].code);
        free(rides[i].color);
    }
    free(rides);
}

static void finish_plan(Plan *p, const Ride *rides) {
    p->pm = p->dist = p->duration = 0;
    for (int i = 0; i <= p->hc; i++) {
        const Ride *r = &rides[p->ride[i]];
        int d = ride_dist(r, p->on[i], p->off[i]);
        p->dist += d;
        p->pm += p->off[i] - p->on[i];
        p->duration += ride_minutes(d, p->off[i] - p->on[i]);
    }
    p->duration += 5 * p->hc; /* waiting at each change */
}

static int by_time(const void *a, const void *b) {
    const Plan *x = a, *y = b;
    return x->duration != y->duration ? x->duration - y->duration : x->hc - y->hc;
}

static int by_transfer(const void *a, const void *b) {
    const Plan *x = a, *y = b;
    return x->hc != y->hc ? x->hc - y->hc : x->duration - y->duration;
}

/* Plans with no change or one change at a shared stop, from the stop named from to the stop named to. */
JNIEXPORT jstring JNICALL Java_cn_telrinex_lib_TQJni_transfer(JNIEnv *env, jobject self, jstring jfrom, jstring jto) {
    if (db == NULL || jfrom == NULL || jto == NULL) return NULL;
    const char *f = (*env)->GetStringUTFChars(env, jfrom, NULL);
    const char *t = (*env)->GetStringUTFChars(env, jto, NULL);
    char *from = strdup(f), *to = strdup(t);
    (*env)->ReleaseStringUTFChars(env, jfrom, f);
    (*env)->ReleaseStringUTFChars(env, jto, t);

    Ride *rides;
    int nr = load_rides(&rides);
    int np = 0, pcap = 16;
    Plan *plans = malloc(pcap * sizeof *plans);

    for (int a = 0; a < nr; a++) {
        const Ride *ra = &rides[a];
        for (int i = 0; i < ra->n; i++) {
            if (strcmp(ra->stops[i].zhan, from) != 0) continue;
            for (int k = i + 1; k < ra->n; k++) {
                /* b == -1: ride a straight to the stop named to; otherwise change at stop k to ride b */
                for (int b = -1; b < nr; b++) {
                    Plan p = {0};
                    p.ride[0] = a; p.on[0] = i; p.off[0] = k;
                    if (b < 0) {
                        if (strcmp(ra->stops[k].zhan, to) != 0) continue;
                    } else {
                        const Ride *rb = &rides[b];
                        if (strcmp(ra->stops[k].zhan, to) == 0 || strcmp(rb->code, ra->code) == 0) continue;
                        int bm = -1, bn = -1;
                        for (int m = 0; m < rb->n; m++) {
                            if (strcmp(rb->stops[m].zid, ra->stops[k].zid) != 0) continue;
                            for (int x = m + 1; x < rb->n; x++)
                                if (strcmp(rb->stops[x].zhan, to) == 0 && (bm < 0 || x - m < bn - bm)) { bm = m; bn = x; }
                        }
                        if (bm < 0) continue;
                        p.hc = 1; p.ride[1] = b; p.on[1] = bm; p.off[1] = bn;
                    }
                    finish_plan(&p, rides);
                    /* keep one plan per line (pair), the quickest */
                    int dup = -1;
                    for (int q = 0; q < np; q++)
                        if (plans[q].hc == p.hc && strcmp(rides[plans[q].ride[0]].code, ra->code) == 0
                            && (p.hc == 0 || strcmp(rides[plans[q].ride[1]].code, rides[p.ride[1]].code) == 0)) dup = q;
                    if (dup >= 0) {
                        if (p.duration < plans[dup].duration) plans[dup] = p;
                        continue;
                    }
                    if (np >= pcap) plans = realloc(plans, (pcap *= 2) * sizeof *plans);
                    plans[np++] = p;
                }
            }
        }
    }

    Buf b = {malloc(256), 0, 256};
    b.s[0] = 0;
    if (np == 0) {
        put(&b, "{\"error_message\":\"没有找到换乘方案\",\"error_code\":\"1\",\"data\":null}");
    } else {
        int shown = np < 5 ? np : 5;
        long id = 1;
        put(&b, "{\"error_message\":\"0\",\"error_code\":\"0\",\"data\":{\"less_time\":[");
        qsort(plans, np, sizeof *plans, by_time);
        for (int i = 0; i < shown; i++) { if (i) put(&b, ","); put_plan(&b, &plans[i], rides, id++); }
        put(&b, "],\"less_transfer\":[");
        qsort(plans, np, sizeof *plans, by_transfer);
        for (int i = 0; i < shown; i++) { if (i) put(&b, ","); put_plan(&b, &plans[i], rides, id++); }
        /* no plan walks between stops, so the least walking is the quickest */
        put(&b, "],\"less_walk\":[");
        qsort(plans, np, sizeof *plans, by_time);
        for (int i = 0; i < shown; i++) { if (i) put(&b, ","); put_plan(&b, &plans[i], rides, id++); }
        put(&b, "]}}");
    }
    jstring result = jstr(env, b.s);
    free(b.s);
    free(plans);
    free_rides(rides, nr);
    free(from);
    free(to);
    return result;
}
