/*
 * Stand-in for the model viewer's property database: libpdb_android, the native library that
 * com.ixlebex.android.bim.pgbimlib.PDB loads with System.loadLibrary("pdb_android") (not served and not rebuilt here).
 * It gives the JNI functions of PDB's six `external fun`s only, with what their Kotlin callers need (PDBWrapper and
 * LmvProcessor): a handle for the files of one database, its counts, and for asked ids the JSON list of PDBEntry
 * (parsers/json/bim) that PDBWrapper reads.
 *
 * The files are this stand-in's own plain form: UTF-8 text, one record a line, fields split by a tab; a line that is
 * empty or starts with '#' holds no record, and a record short of fields is passed over. In text fields "\t", "\n"
 * and "\\" stand for a tab, a line break and a backslash. Numbers are decimal.
 *   attrs  an attribute:        <attribute id> <name> <category> <display name> <type> <units> <hidden 0|1> <precision>
 *          (type: a PDBPropertyType code; units: empty for none)
 *   vals   a value:             <value id> <text>
 *   ids    an object it holds:  <dbId> <external id> <name>
 *   avs    an attribute-value pair: <attribute id> <value id>; pairs are numbered 0, 1, ... in the order of the records
 *   offs   an object's pairs:   <dbId> <first pair> <count of pairs>
 *   remap  (optional) an id:    <id> <dbId>
 * openPdbFull is given the six paths (the remap's may be null or empty: no remap). openPdbSimple is given a folder,
 * ending in a separator, holding the first five under the names the sync gives them (objects_attrs.json.gz,
 * objects_vals.json.gz, objects_ids.json.gz, objects_avs.json.gz, objects_offs.json.gz), with no remap. Each file may
 * also be gzip-compressed (it is read through zlib). A file that can't be read gives the handle 0.
 *
 * getPropertiesJSONForDbIds answers, in the order asked, an entry for each asked id that the ids file holds:
 *   {"dbId", "remappedDbId", "properties", "externalId", "name", "valid": true}
 * with remap, an id that the remap file lists is first turned into the dbId it names ("remappedDbId" is the dbId
 * looked up; null without remap). "properties" are the object's pairs (offs) whose attribute and value are defined,
 * in their order, each {"attributeId", "attributeName", "displayName", "displayValue", "displayCategory", "units",
 * "type", "hidden", "precision"} from its attribute and value records. An id that it doesn't hold gives nothing.
 * getObjectCount is the count of the ids file's records, getRemapCount that of the remap file (0 without one).
 *
 * The build compiles this file with the JDK's jni.h into target/pdb-native/0 (pom.xml, "pdb-native").
 */
#define _GNU_SOURCE /* dladdr */
#include <dlfcn.h>
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>
#include <zlib.h>

typedef struct { long long id; char *name, *category, *display_name, *units; int type, hidden, precision; } attribute;
typedef struct { long long id; char *text; } value;
typedef struct { long long id; char *external_id, *name; long long first, count; } object; /* pairs: from offs */
typedef struct { long long attribute_id, value_id; } pair;
typedef struct { long long id, db_id; } remapping;

typedef struct {
    attribute *attributes; int n_attributes;
    value *values; int n_values;
    object *objects; int n_objects;
    pair *pairs; int n_pairs;
    remapping *remaps; int n_remaps;
} database;

/* ---- reading the files ---- */

static char *read_all(const char *path) { /* the whole file, unzipped when gzip; NULL when it can't be read */
    struct stat status;
    if (stat(path, &status) != 0 || !S_ISREG(status.st_mode)) return NULL;
    gzFile file = gzopen(path, "rb");
    if (file == NULL) return NULL;
    size_t capacity = 1 << 14, length = 0;
    char *data = malloc(capacity + 1);
    int n;
    while ((n = gzread(file, data + length, (unsigned) (capacity - length))) > 0) {
        length += (size_t) n;
        if (length == capacity) data = realloc(data, (capacity *= 2) + 1);
    }
    int failed = n < 0;
    gzclose(file);
    if (failed) { free(data); return NULL; }
    data[length] = 0;
    return data;
}

static char *unescape(const char *field) {
    char *text = malloc(strlen(field) + 1), *out = text;
    for (const char *p = field; *p; p++) {
        if (*p == '\\' && (p[1] == 't' || p[1] == 'n' || p[1] == '\\')) {
            p++;
            *out++ = *p == 't' ? '\t' : *p == 'n' ? '\n' : '\\';
        } else {
            *out++ = *p;
        }
    }
    *out = 0;
    return text;
}

/*
 * Calls [record] with the fields of each record of the file (at least [fields] of them; extra ones are kept in the
 * last). Returns 0 when the file can't be read.
 */
static int read_records(const char *path, int fields, void (*record)(database *, char **), database *db) {
    char *data = read_all(path);
    if (data == NULL) return 0;
    char *field[16];
    for (char *line = data, *next; line != NULL; line = next) {
        next = strchr(line, '\n');
        if (next != NULL) *next++ = 0;
        size_t length = strlen(line);
        if (length > 0 && line[length - 1] == '\r') line[length - 1] = 0;
        if (line[0] == 0 || line[0] == '#') continue;
        int n = 0;
        field[n++] = line;
        for (char *tab; n < fields && (tab = strchr(field[n - 1], '\t')) != NULL;) {
            *tab = 0;
            field[n++] = tab + 1;
        }
        if (n == fields) record(db, field);
    }
    free(data);
    return 1;
}

#define GROW(array, count) ((array) = realloc((array), sizeof *(array) * (size_t) ((count) + 1)), &(array)[(count)++])

static long long number(const char *field) { return strtoll(field, NULL, 10); }

static void attribute_record(database *db, char **f) {
    attribute *a = GROW(db->attributes, db->n_attributes);
    *a = (attribute) { number(f[0]), unescape(f[1]), unescape(f[2]), unescape(f[3]), unescape(f[5]),
                       (int) number(f[4]), number(f[6]) != 0, (int) number(f[7]) };
}

static void value_record(database *db, char **f) {
    value *v = GROW(db->values, db->n_values);
    *v = (value) { number(f[0]), unescape(f[1]) };
}

static void object_record(database *db, char **f) {
    object *o = GROW(db->objects, db->n_objects);
    *o = (object) { number(f[0]), unescape(f[1]), unescape(f[2]), 0, 0 };
}

static void pair_record(database *db, char **f) {
    pair *p = GROW(db->pairs, db->n_pairs);
    *p = (pair) { number(f[0]), number(f[1]) };
}

static void remap_record(database *db, char **f) {
    remapping *r = GROW(db->remaps, db->n_remaps);
    *r = (remapping) { number(f[0]), number(f[1]) };
}

static object *find_object(database *db, long long id) {
    for (int i = 0; i < db->n_objects; i++) if (db->objects[i].id == id) return &db->objects[i];
    return NULL;
}

static void offsets_record(database *db, char **f) {
    object *o = find_object(db, number(f[0]));
    if (o != NULL) { o->first = number(f[1]); o->count = number(f[2]); }
}

static void close_database(database *db) {
    for (int i = 0; i < db->n_attributes; i++) {
        attribute *a = &db->attributes[i];
        free(a->name); free(a->category); free(a->display_name); free(a->units);
    }
    for (int i = 0; i < db->n_values; i++) free(db->values[i].text);
    for (int i = 0; i < db->n_objects; i++) { free(db->objects[i].external_id); free(db->objects[i].name); }
    free(db->attributes); free(db->values); free(db->objects); free(db->pairs); free(db->remaps);
    free(db);
}

static jlong open_database(const char *attrs, const char *vals, const char *ids, const char *avs, const char *offs,
                           const char *remap) {
    database *db = calloc(1, sizeof *db);
    /* the objects before their offsets */
    int ok = read_records(attrs, 8, attribute_record, db) && read_records(vals, 2, value_record, db)
             && read_records(ids, 3, object_record, db) && read_records(avs, 2, pair_record, db)
             && read_records(offs, 3, offsets_record, db)
             && (remap == NULL || remap[0] == 0 || read_records(remap, 2, remap_record, db));
    if (!ok) { close_database(db); return 0; }
    return (jlong) (intptr_t) db;
}

/* ---- JNI helpers ---- */

static char *utf8_of(JNIEnv *env, jstring string) { /* malloc'd; NULL for null */
    if (string == NULL) return NULL;
    jclass type = (*env)->FindClass(env, "java/lang/String");
    jmethodID get_bytes = (*env)->GetMethodID(env, type, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, string, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    jsize length = (*env)->GetArrayLength(env, bytes);
    char *text = malloc((size_t) length + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, length, (jbyte *) text);
    text[length] = 0;
    return text;
}

static jstring string_of(JNIEnv *env, const char *utf8, size_t length) {
    jbyteArray bytes = (*env)->NewByteArray(env, (jsize) length);
    (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) length, (const jbyte *) utf8);
    jclass type = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, type, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

/* ---- the JSON answer ---- */

typedef struct { char *text; size_t length, capacity; } buffer;

static void put(buffer *b, const char *text, size_t length) {
    if (b->length + length + 1 > b->capacity) {
        while (b->length + length + 1 > b->capacity) b->capacity = b->capacity ? b->capacity * 2 : 1024;
        b->text = realloc(b->text, b->capacity);
    }
    memcpy(b->text + b->length, text, length);
    b->length += length;
}

static void putf(buffer *b, const char *format, long long n) {
    char text[64];
    put(b, text, (size_t) snprintf(text, sizeof text, format, n));
}

static void put_string(buffer *b, const char *key, const char *text) { /* "key":"text", or "key":null */
    put(b, "\"", 1); put(b, key, strlen(key)); put(b, "\":", 2);
    if (text == NULL) { put(b, "null", 4); return; }
    put(b, "\"", 1);
    for (const unsigned char *p = (const unsigned char *) text; *p; p++) {
        if (*p == '"' || *p == '\\') { put(b, "\\", 1); put(b, (const char *) p, 1); }
        else if (*p < 0x20) putf(b, "\\u%04llx", *p);
        else put(b, (const char *) p, 1);
    }
    put(b, "\"", 1);
}

static const attribute *find_attribute(const database *db, long long id) {
    for (int i = 0; i < db->n_attributes; i++) if (db->attributes[i].id == id) return &db->attributes[i];
    return NULL;
}

static const value *find_value(const database *db, long long id) {
    for (int i = 0; i < db->n_values; i++) if (db->values[i].id == id) return &db->values[i];
    return NULL;
}

static void put_entry(buffer *b, database *db, long long asked, jboolean remap) {
    long long id = asked;
    if (remap) for (int i = 0; i < db->n_remaps; i++) if (db->remaps[i].id == asked) { id = db->remaps[i].db_id; break; }
    const object *o = find_object(db, id);
    if (o == NULL) return;
    if (b->length > 1) put(b, ",", 1);
    putf(b, "{\"dbId\":%lld,", asked);
    if (remap) putf(b, "\"remappedDbId\":%lld,", id); else put(b, "\"remappedDbId\":null,", 20);
    put(b, "\"properties\":[", 14);
    int first = 1;
    for (long long k = o->first; k < o->first + o->count && k >= 0 && k < db->n_pairs; k++) {
        const attribute *a = find_attribute(db, db->pairs[k].attribute_id);
        const value *v = find_value(db, db->pairs[k].value_id);
        if (a == NULL || v == NULL) continue;
        put(b, first ? "{" : ",{", first ? 1 : 2);
        first = 0;
        putf(b, "\"attributeId\":%lld,", a->id);
        put_string(b, "attributeName", a->name); put(b, ",", 1);
        put_string(b, "displayName", a->display_name); put(b, ",", 1);
        put_string(b, "displayValue", v->text); put(b, ",", 1);
        put_string(b, "displayCategory", a->category); put(b, ",", 1);
        put_string(b, "units", a->units[0] ? a->units : NULL);
        putf(b, ",\"type\":%lld,", a->type);
        put(b, a->hidden ? "\"hidden\":true," : "\"hidden\":false,", a->hidden ? 14 : 15);
        putf(b, "\"precision\":%lld}", a->precision);
    }
    put(b, "],", 2);
    put_string(b, "externalId", o->external_id); put(b, ",", 1);
    put_string(b, "name", o->name);
    put(b, ",\"valid\":true}", 14);
}

/* ---- loading ----
 * As stubs/elephant-native/elephant.c does, for the same reason (the JVM lets only one class loader hold a library
 * file, and Robolectric runs each sandbox in a class loader of its own): the build puts this library in the first of
 * the folders <base>/0 .. <base>/7 that the tests' java.library.path lists, and each load moves the file on to the next
 * folder, so every System.loadLibrary("pdb_android") opens it under a name of its own. Loaded from anywhere else,
 * nothing is moved.
 */
#define FOLDERS 8

static void this_library(void) {} /* an address in this file (JNI_OnLoad's name may be bound to another library's) */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    Dl_info self;
    char base[4096], from[4200], to[4200];
    if (dladdr((void *) this_library, &self) && self.dli_fname != NULL
        && snprintf(base, sizeof base, "%s", self.dli_fname) < (int) sizeof base) {
        for (int up = 0; up < 2; up++) { /* the name it was first loaded by: <base>/<k>/libpdb_android.so */
            char *slash = strrchr(base, '/');
            if (slash == NULL) return JNI_VERSION_1_6;
            *slash = 0;
        }
        for (int k = 0; k < FOLDERS; k++) {
            snprintf(from, sizeof from, "%s/%d/libpdb_android.so", base, k);
            if (access(from, F_OK) != 0) continue;
            snprintf(to, sizeof to, "%s/%d", base, (k + 1) % FOLDERS);
            mkdir(to, 0755);
            strcat(to, "/libpdb_android.so");
            rename(from, to);
            break;
        }
    }
    return JNI_VERSION_1_6;
}

/* ---- PDB's external funs ---- */

JNIEXPORT jlong JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_openPdbSimple(JNIEnv *env, jobject pdb, jstring path) {
    static const char *names[] = { "objects_attrs.json.gz", "objects_vals.json.gz", "objects_ids.json.gz",
                                   "objects_avs.json.gz", "objects_offs.json.gz" };
    char *base = utf8_of(env, path), *paths[5];
    if (base == NULL) return 0;
    for (int i = 0; i < 5; i++) {
        paths[i] = malloc(strlen(base) + strlen(names[i]) + 1);
        strcat(strcpy(paths[i], base), names[i]);
    }
    jlong handle = open_database(paths[0], paths[1], paths[2], paths[3], paths[4], NULL);
    for (int i = 0; i < 5; i++) free(paths[i]);
    free(base);
    return handle;
}

JNIEXPORT jlong JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_openPdbFull(JNIEnv *env, jobject pdb, jstring attrs,
                                                                             jstring vals, jstring ids, jstring avs,
                                                                             jstring offs, jstring remap) {
    jstring given[6] = { attrs, vals, ids, avs, offs, remap };
    char *paths[6];
    for (int i = 0; i < 6; i++) paths[i] = utf8_of(env, given[i]);
    jlong handle = 0;
    if (paths[0] && paths[1] && paths[2] && paths[3] && paths[4])
        handle = open_database(paths[0], paths[1], paths[2], paths[3], paths[4], paths[5]);
    for (int i = 0; i < 6; i++) free(paths[i]);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_getObjectCount(JNIEnv *env, jobject pdb, jlong h) {
    return ((database *) (intptr_t) h)->n_objects;
}

JNIEXPORT jint JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_getRemapCount(JNIEnv *env, jobject pdb, jlong h) {
    return ((database *) (intptr_t) h)->n_remaps;
}

JNIEXPORT void JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_closePdb(JNIEnv *env, jobject pdb, jlong h) {
    close_database((database *) (intptr_t) h);
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_android_bim_pgbimlib_PDB_getPropertiesJSONForDbIds(JNIEnv *env, jobject pdb,
                                                                                              jlong h, jlongArray ids,
                                                                                              jboolean remap) {
    database *db = (database *) (intptr_t) h;
    jsize count = (*env)->GetArrayLength(env, ids);
    jlong *asked = (*env)->GetLongArrayElements(env, ids, NULL);
    buffer b = { 0 };
    put(&b, "[", 1);
    for (jsize i = 0; i < count; i++) put_entry(&b, db, asked[i], remap);
    put(&b, "]", 1);
    (*env)->ReleaseLongArrayElements(env, ids, asked, JNI_ABORT);
    jstring json = string_of(env, b.text, b.length);
    free(b.text);
    return json;
}
