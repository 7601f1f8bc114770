/*
 * Stand-in for the model viewer's renderer: libelephant, the native library that com.ixlebex.elephant loads with
 * System.loadLibrary("elephant") (a device's Vulkan renderer, not served and not rebuilt here). It gives the JNI
 * functions of the project's `external fun`s (VulkanContext, VulkanSession, RenderContext, ElephantViewable,
 * ElephantViewableCollectionLoader, ViewableCollectionImpl, ElephantFeatureFlags, Benchmark) with only what their
 * Kotlin callers need. It draws nothing and has no Vulkan device (the device queries throw, which VulkanContext
 * reports as VulkanDeviceSupport.Error). Handles are the addresses of the objects below.
 *
 * - A bubble collection is read from the bubble manifest that the app hands over (bubblePath, the folder of its
 *   bubble.json, or the file itself): each "geometry" node of role "3d" or "2d" is a viewable (its name, guid and
 *   viewableID); a 3D one is OTG, a 2D one F2D, or PDF when a node under it has the mime "application/pdf". A 2D
 *   viewable's bounds are its "viewbox" [x0, y0, x1, y1] (z = 0); the bubble holds no extent of a 3D model, so a 3D
 *   viewable's bounds are empty. The default viewable is the first 3D one, else the first.
 * - A PDF collection is the file as one PDF viewable; its bounds and getPdfSize are the first /MediaBox found in the
 *   file (a page box in an uncompressed object), in points.
 * - A file that cannot be read, or holds no viewable, fails the load with an ElephantException.
 * - The render context keeps what its later calls read back: the attached viewable (isLoaded unless it was
 *   cancelled; modelBBCenter is the centre of its bounds), the hidden objects, and the edge settings. Each call that
 *   hides or shows objects reports the hidden set to the registered delegate (objectVisibilityChanged). The other
 *   calls (surface, gestures, tools, pins, viewpoints) change nothing that is read back, and do nothing.
 *
 * The build compiles this file with the JDK's jni.h into target/elephant-native/0 (pom.xml, "elephant-native").
 */
#define _GNU_SOURCE /* memmem, dladdr */
#include <dlfcn.h>
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define TYPE_OTG 1 /* ViewableInfo.Type: Unsupported, OTG, PDF, F2D */
#define TYPE_PDF 2
#define TYPE_F2D 3

typedef struct {
    int type;
    char *name, *guid, *viewable_id;
    double bounds[6]; /* min x, y, z, max x, y, z */
} info;

typedef struct {
    int count, default_index;
    info *infos;
} collection;

struct render_context;

typedef struct {
    info info;
    int cancelled;
    struct render_context *attached_to;
} viewable;

typedef struct render_context {
    viewable *viewable;
    int all_hidden;       /* showAllObjects(false) / isolate: every object hidden but the exceptions */
    int *ids, n, cap;     /* hidden objects, or the shown ones when all_hidden */
    jboolean edges, hidden_edges;
    jint visible_edge_color, hidden_edge_color;
    jobject delegate;     /* the RenderContextDelegate, a global reference */
} render_context;

typedef struct { int unused; } vulkan_context, session;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER; /* render contexts and the viewables attached to them */
static jboolean feature_flags[64];

/* ---- JNI helpers ---- */

static void throw_elephant(JNIEnv *env, const char *format, ...) {
    char message[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    jclass type = (*env)->FindClass(env, "com/ixlebex/elephant/ElephantException");
    if (type == NULL) return;
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "(Ljava/lang/String;ZLjava/lang/Throwable;)V");
    jobject exception = (*env)->NewObject(env, type, init, (*env)->NewStringUTF(env, message), JNI_FALSE, NULL);
    if (exception != NULL) (*env)->Throw(env, (jthrowable) exception);
}

static jstring new_string(JNIEnv *env, const char *utf8) {
    jsize length = (jsize) strlen(utf8);
    jbyteArray bytes = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) utf8);
    jclass type = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", "([BLjava/lang/String;)V");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jstring string = (jstring) (*env)->NewObject(env, type, init, bytes, charset);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, type);
    (*env)->DeleteLocalRef(env, bytes);
    return string;
}

static char *utf8_of(JNIEnv *env, jstring string) { /* malloc'd, or NULL with an exception pending */
    jclass type = (*env)->FindClass(env, "java/lang/String");
    jmethodID get_bytes = (*env)->GetMethodID(env, type, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, string, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jsize length = (*env)->GetArrayLength(env, bytes);
    char *text = malloc((size_t) length + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, length, (jbyte *) text);
    text[length] = 0;
    return text;
}

static jobject new_object(JNIEnv *env, const char *class_name, const char *signature, ...) {
    jclass type = (*env)->FindClass(env, class_name);
    if (type == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, type, "<init>", signature);
    va_list args;
    va_start(args, signature);
    jobject object = (*env)->NewObjectV(env, type, init, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, type);
    return object;
}

static jobject new_vec3(JNIEnv *env, double x, double y, double z) {
    return new_object(env, "com/ixlebex/elephant/uistate/interfaces/DVec3D", "(DDD)V", x, y, z);
}

static char *read_file(const char *path, size_t *size) {
    FILE *file = fopen(path, "rb");
    if (file == NULL) return NULL;
    size_t capacity = 1 << 16, length = 0, n;
    char *data = malloc(capacity + 1);
    while ((n = fread(data + length, 1, capacity - length, file)) > 0) {
        length += n;
        if (length == capacity) data = realloc(data, (capacity *= 2) + 1);
    }
    fclose(file);
    data[length] = 0;
    *size = length;
    return data;
}

static char *copy(const char *text) { return strcpy(malloc(strlen(text) + 1), text); }

/* ---- a small JSON reader, for the bubble manifest ---- */

typedef struct json {
    enum { J_NULL, J_BOOL, J_NUMBER, J_STRING, J_ARRAY, J_OBJECT } kind;
    double number;
    char *string;         /* J_STRING, UTF-8 */
    int count;
    char **keys;          /* J_OBJECT */
    struct json **items;  /* J_ARRAY, J_OBJECT */
} json;

typedef struct { const char *p, *end; } cursor;

static void json_free(json *value) {
    if (value == NULL) return;
    for (int i = 0; i < value->count; i++) {
        if (value->keys) free(value->keys[i]);
        json_free(value->items[i]);
    }
    free(value->keys);
    free(value->items);
    free(value->string);
    free(value);
}

static void skip_space(cursor *c) {
    while (c->p < c->end && (*c->p == ' ' || *c->p == '\t' || *c->p == '\n' || *c->p == '\r')) c->p++;
}

static void put_utf8(char **out, unsigned code) {
    char *o = *out;
    if (code < 0x80) *o++ = (char) code;
    else if (code < 0x800) { *o++ = (char) (0xC0 | code >> 6); *o++ = (char) (0x80 | (code & 0x3F)); }
    else if (code < 0x10000) {
        *o++ = (char) (0xE0 | code >> 12); *o++ = (char) (0x80 | (code >> 6 & 0x3F)); *o++ = (char) (0x80 | (code & 0x3F));
    } else {
        *o++ = (char) (0xF0 | code >> 18); *o++ = (char) (0x80 | (code >> 12 & 0x3F));
        *o++ = (char) (0x80 | (code >> 6 & 0x3F)); *o++ = (char) (0x80 | (code & 0x3F));
    }
    *out = o;
}

static int hex4(cursor *c, unsigned *code) {
    if (c->end - c->p < 4) return 0;
    *code = 0;
    for (int i = 0; i < 4; i++) {
        char h = *c->p++;
        *code = *code << 4 | (unsigned) (h >= '0' && h <= '9' ? h - '0' : h >= 'a' && h <= 'f' ? h - 'a' + 10
                                         : h >= 'A' && h <= 'F' ? h - 'A' + 10 : 99);
        if (*code > 0xFFFF) return 0;
    }
    return 1;
}

static char *parse_string(cursor *c) { /* at the opening quote */
    const char *start = ++c->p;
    while (c->p < c->end && *c->p != '"') c->p += *c->p == '\\' ? 2 : 1;
    if (c->p >= c->end) return NULL;
    char *text = malloc((size_t) (c->p - start) + 1), *out = text; /* escapes never grow the text */
    cursor s = { start, c->p++ };
    while (s.p < s.end) {
        if (*s.p != '\\') { *out++ = *s.p++; continue; }
        s.p++;
        char e = *s.p++;
        unsigned code;
        switch (e) {
            case 'b': *out++ = '\b'; break;
            case 'f': *out++ = '\f'; break;
            case 'n': *out++ = '\n'; break;
            case 'r': *out++ = '\r'; break;
            case 't': *out++ = '\t'; break;
            case 'u':
                if (!hex4(&s, &code)) { free(text); return NULL; }
                if (code >= 0xD800 && code < 0xDC00 && s.end - s.p >= 6 && s.p[0] == '\\' && s.p[1] == 'u') {
                    unsigned low;
                    s.p += 2;
                    if (!hex4(&s, &low)) { free(text); return NULL; }
                    code = 0x10000 + ((code - 0xD800) << 10) + (low - 0xDC00);
                }
                put_utf8(&out, code);
                break;
            default: *out++ = e;
        }
    }
    *out = 0;
    return text;
}

static json *parse_value(cursor *c, int depth) {
    skip_space(c);
    if (c->p >= c->end || depth > 256) return NULL;
    json *value = calloc(1, sizeof *value);
    char first = *c->p;
    if (first == '{' || first == '[') {
        value->kind = first == '{' ? J_OBJECT : J_ARRAY;
        c->p++;
        int capacity = 0;
        for (;;) {
            skip_space(c);
            if (c->p < c->end && *c->p == (first == '{' ? '}' : ']') && value->count == 0) { c->p++; return value; }
            char *key = NULL;
            if (first == '{') {
                if (c->p >= c->end || *c->p != '"' || (key = parse_string(c)) == NULL) break;
                skip_space(c);
                if (c->p >= c->end || *c->p++ != ':') { free(key); break; }
            }
            json *item = parse_value(c, depth + 1);
            if (item == NULL) { free(key); break; }
            if (value->count == capacity) {
                capacity = capacity ? capacity * 2 : 8;
                value->items = realloc(value->items, sizeof *value->items * (size_t) capacity);
                if (first == '{') value->keys = realloc(value->keys, sizeof *value->keys * (size_t) capacity);
            }
            if (first == '{') value->keys[value->count] = key;
            value->items[value->count++] = item;
            skip_space(c);
            if (c->p < c->end && *c->p == ',') { c->p++; continue; }
            if (c->p < c->end && *c->p == (first == '{' ? '}' : ']')) { c->p++; return value; }
            break;
        }
    } else if (first == '"') {
        value->kind = J_STRING;
        if ((value->string = parse_string(c)) != NULL) return value;
    } else if (c->end - c->p >= 4 && strncmp(c->p, "true", 4) == 0) {
        value->kind = J_BOOL; value->number = 1; c->p += 4; return value;
    } else if (c->end - c->p >= 5 && strncmp(c->p, "false", 5) == 0) {
        value->kind = J_BOOL; c->p += 5; return value;
    } else if (c->end - c->p >= 4 && strncmp(c->p, "null", 4) == 0) {
        value->kind = J_NULL; c->p += 4; return value;
    } else {
        char *after;
        value->kind = J_NUMBER;
        value->number = strtod(c->p, &after);
        if (after != c->p && after <= c->end) { c->p = after; return value; }
    }
    json_free(value);
    return NULL;
}

static json *member(const json *object, const char *key) {
    if (object == NULL || object->kind != J_OBJECT) return NULL;
    for (int i = 0; i < object->count; i++) if (strcmp(object->keys[i], key) == 0) return object->items[i];
    return NULL;
}

static const char *text_of(const json *object, const char *key) {
    const json *value = member(object, key);
    return value != NULL && value->kind == J_STRING ? value->string : NULL;
}

static int has_pdf(const json *node) {
    const char *mime = text_of(node, "mime");
    if (mime != NULL && strcmp(mime, "application/pdf") == 0) return 1;
    const json *children = member(node, "children");
    if (children != NULL && children->kind == J_ARRAY)
        for (int i = 0; i < children->count; i++) if (has_pdf(children->items[i])) return 1;
    return 0;
}

static const json *find_viewbox(const json *node) {
    const json *box = member(node, "viewbox");
    if (box != NULL && box->kind == J_ARRAY && box->count == 4) {
        int numbers = 1;
        for (int i = 0; i < 4; i++) numbers &= box->items[i]->kind == J_NUMBER;
        if (numbers) return box;
    }
    const json *children = member(node, "children");
    if (children != NULL && children->kind == J_ARRAY)
        for (int i = 0; i < children->count; i++) if ((box = find_viewbox(children->items[i])) != NULL) return box;
    return NULL;
}

static void collect_viewables(const json *node, collection *result) {
    if (node == NULL) return;
    if (node->kind == J_ARRAY) {
        for (int i = 0; i < node->count; i++) collect_viewables(node->items[i], result);
        return;
    }
    const char *type = text_of(node, "type"), *role = text_of(node, "role");
    if (type != NULL && role != NULL && strcmp(type, "geometry") == 0
        && (strcmp(role, "3d") == 0 || strcmp(role, "2d") == 0)) {
        result->infos = realloc(result->infos, sizeof *result->infos * (size_t) (result->count + 1));
        info *viewable = &result->infos[result->count++];
        memset(viewable, 0, sizeof *viewable);
        const char *name = text_of(node, "name"), *guid = text_of(node, "guid"), *id = text_of(node, "viewableID");
        viewable->name = copy(name ? name : "");
        viewable->guid = copy(guid ? guid : "");
        viewable->viewable_id = copy(id ? id : "");
        if (strcmp(role, "3d") == 0) {
            viewable->type = TYPE_OTG;
        } else {
            viewable->type = has_pdf(node) ? TYPE_PDF : TYPE_F2D;
            const json *box = find_viewbox(node);
            if (box != NULL) {
                viewable->bounds[0] = box->items[0]->number;
                viewable->bounds[1] = box->items[1]->number;
                viewable->bounds[3] = box->items[2]->number;
                viewable->bounds[4] = box->items[3]->number;
            }
        }
    }
    collect_viewables(member(node, "children"), result);
}

static void free_info(info *viewable) {
    free(viewable->name);
    free(viewable->guid);
    free(viewable->viewable_id);
}

static info copy_info(const info *from) {
    info to = *from;
    to.name = copy(from->name);
    to.guid = copy(from->guid);
    to.viewable_id = copy(from->viewable_id);
    return to;
}

/* the first /MediaBox [x0 y0 x1 y1] in the file; 0 when there is none */
static int media_box(const char *data, size_t size, double box[4]) {
    const char *end = data + size;
    for (const char *p = data; (p = memmem(p, (size_t) (end - p), "/MediaBox", 9)) != NULL;) {
        p += 9;
        while (p < end && (*p == ' ' || *p == '\r' || *p == '\n' || *p == '\t')) p++;
        if (p >= end || *p != '[') continue;
        p++;
        int i = 0;
        for (; i < 4 && p < end; i++) {
            char *after;
            box[i] = strtod(p, &after);
            if (after == p || after > end) break;
            p = after;
        }
        if (i == 4) return 1;
    }
    return 0;
}

static char *read_pdf(JNIEnv *env, jstring pdf_path, double box[4]) { /* the path, or NULL with an exception */
    char *path = utf8_of(env, pdf_path);
    if (path == NULL) return NULL;
    size_t size;
    char *data = read_file(path, &size);
    if (data == NULL || size < 5 || memcmp(data, "%PDF-", 5) != 0) {
        throw_elephant(env, data == NULL ? "Cannot open PDF %s" : "Not a PDF: %s", path);
    } else if (!media_box(data, size, box)) {
        throw_elephant(env, "No page size in PDF %s", path);
    } else {
        free(data);
        return path;
    }
    free(data);
    free(path);
    return NULL;
}

/* ---- loading ----
 * Robolectric runs each sandbox in a class loader of its own in the one test JVM, and the JVM lets only one class
 * loader hold a library file ("already loaded in another classloader"). So the build puts this library in the first
 * of the folders <base>/0 .. <base>/7 that the tests' java.library.path lists, and each load moves the file on to the
 * next folder: every System.loadLibrary("elephant") opens it under a name of its own, and the dynamic linker, which
 * knows a file by its inode, maps the one library for all of them. Loaded from anywhere else, nothing is moved.
 */
#define FOLDERS 8

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    Dl_info self;
    char base[4096], from[4200], to[4200];
    if (dladdr((void *) JNI_OnLoad, &self) && self.dli_fname != NULL
        && snprintf(base, sizeof base, "%s", self.dli_fname) < (int) sizeof base) {
        for (int up = 0; up < 2; up++) { /* the name it was first loaded by: <base>/<k>/libelephant.so */
            char *slash = strrchr(base, '/');
            if (slash == NULL) return JNI_VERSION_1_6;
            *slash = 0;
        }
        for (int k = 0; k < FOLDERS; k++) {
            snprintf(from, sizeof from, "%s/%d/libelephant.so", base, k);
            if (access(from, F_OK) != 0) continue;
            snprintf(to, sizeof to, "%s/%d", base, (k + 1) % FOLDERS);
            mkdir(to, 0755);
            strcat(to, "/libelephant.so");
            rename(from, to);
            break;
        }
    }
    return JNI_VERSION_1_6;
}

/* ---- VulkanContext, VulkanSession ---- */

JNIEXPORT jlong JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeCreate(JNIEnv *env, jclass c, jobject assets) {
    return (jlong) (intptr_t) calloc(1, sizeof(vulkan_context));
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeDestroy(JNIEnv *env, jclass c, jlong h) {
    free((void *) (intptr_t) h);
}

static jint no_device(JNIEnv *env) {
    throw_elephant(env, "The renderer stand-in has no Vulkan device");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeGetMajorVersion(JNIEnv *env, jclass c, jlong h) {
    return no_device(env);
}

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeGetMinorVersion(JNIEnv *env, jclass c, jlong h) {
    return no_device(env);
}

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeGetVendorId(JNIEnv *env, jclass c, jlong h) {
    return no_device(env);
}

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeGetDeviceId(JNIEnv *env, jclass c, jlong h) {
    return no_device(env);
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_VulkanContext_nativeGetDeviceName(JNIEnv *env, jclass c, jlong h) {
    no_device(env);
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_ixlebex_elephant_VulkanSession_nativeCreate(JNIEnv *env, jclass c, jlong context,
                                                                              jstring state_dir) {
    return (jlong) (intptr_t) calloc(1, sizeof(session));
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_VulkanSession_nativeDestroy(JNIEnv *env, jclass c, jlong h) {
    free((void *) (intptr_t) h);
}

/* ---- ElephantViewableCollectionLoader, ViewableCollectionImpl ---- */

JNIEXPORT jobject JNICALL Java_com_ixlebex_elephant_ElephantViewableCollectionLoader_getPdfSize(JNIEnv *env, jclass c,
                                                                                                jstring pdf_path) {
    double box[4];
    char *path = read_pdf(env, pdf_path, box);
    if (path == NULL) return NULL;
    free(path);
    return new_object(env, "android/util/SizeF", "(FF)V", (jfloat) (box[2] - box[0]), (jfloat) (box[3] - box[1]));
}

JNIEXPORT jlong JNICALL Java_com_ixlebex_elephant_ElephantViewableCollectionLoader_nativeLoadPdfCollection(
        JNIEnv *env, jobject loader, jstring pdf_path, jstring thumbnail_path, jlong session_handle) {
    double box[4];
    char *path = read_pdf(env, pdf_path, box);
    if (path == NULL) return 0;
    collection *result = calloc(1, sizeof *result);
    result->count = 1;
    result->infos = calloc(1, sizeof *result->infos);
    const char *slash = strrchr(path, '/');
    result->infos[0] = (info) { TYPE_PDF, copy(slash ? slash + 1 : path), copy(""), copy(""),
                                { box[0], box[1], 0, box[2], box[3], 0 } };
    free(path);
    return (jlong) (intptr_t) result;
}

JNIEXPORT jlong JNICALL Java_com_ixlebex_elephant_ElephantViewableCollectionLoader_nativeLoadBubbleCollection(
        JNIEnv *env, jobject loader, jstring bubble_path, jstring db_path, jstring texture_dir, jlong session_handle) {
    char *path = utf8_of(env, bubble_path);
    if (path == NULL) return 0;
    struct stat status;
    if (stat(path, &status) == 0 && S_ISDIR(status.st_mode)) {
        path = realloc(path, strlen(path) + sizeof "/bubble.json");
        strcat(path, "/bubble.json");
    }
    size_t size;
    char *data = read_file(path, &size);
    if (data == NULL) {
        throw_elephant(env, "Cannot open bubble %s", path);
        free(path);
        return 0;
    }
    cursor c = { data, data + size };
    json *bubble = parse_value(&c, 0);
    collection *result = calloc(1, sizeof *result);
    collect_viewables(bubble, result);
    const char *failure = bubble == NULL ? "Malformed bubble %s" : "No viewable in bubble %s";
    json_free(bubble);
    free(data);
    if (result->count == 0) {
        throw_elephant(env, failure, path);
        free(result);
        free(path);
        return 0;
    }
    free(path);
    for (int i = result->count - 1; i >= 0; i--) if (result->infos[i].type == TYPE_OTG) result->default_index = i;
    return (jlong) (intptr_t) result;
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_ViewableCollectionImpl_nativeDestroy_00024ixlebex_1android(
        JNIEnv *env, jclass c, jlong h) {
    collection *self = (collection *) (intptr_t) h;
    for (int i = 0; i < self->count; i++) free_info(&self->infos[i]);
    free(self->infos);
    free(self);
}

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_ViewableCollectionImpl_nativeGetDefaultIndex(JNIEnv *env, jclass c,
                                                                                              jlong h) {
    return ((collection *) (intptr_t) h)->default_index;
}

JNIEXPORT jobject JNICALL Java_com_ixlebex_elephant_ViewableCollectionImpl_nativeLoadViewables(JNIEnv *env, jclass c,
                                                                                               jlong h) {
    collection *self = (collection *) (intptr_t) h;
    jobject list = new_object(env, "java/util/ArrayList", "()V");
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z");
    jclass type_class = (*env)->FindClass(env, "com/ixlebex/elephant/uistate/interfaces/ViewableInfo$Type");
    jmethodID entries = (*env)->GetStaticMethodID(env, type_class, "values",
                                                  "()[Lcom/ixlebex/elephant/uistate/interfaces/ViewableInfo$Type;");
    jobjectArray types = (jobjectArray) (*env)->CallStaticObjectMethod(env, type_class, entries);
    for (int i = 0; i < self->count && !(*env)->ExceptionCheck(env); i++) {
        info *viewable = &self->infos[i];
        jobject type = (*env)->GetObjectArrayElement(env, types, viewable->type);
        jstring name = new_string(env, viewable->name), guid = new_string(env, viewable->guid);
        jstring id = new_string(env, viewable->viewable_id);
        jobject item = new_object(env, "com/ixlebex/elephant/uistate/interfaces/ViewableInfoImpl",
                                  "(Lcom/ixlebex/elephant/uistate/interfaces/ViewableInfo$Type;Ljava/lang/String;"
                                  "Ljava/lang/String;Ljava/lang/String;I)V", type, name, guid, id, (jint) i);
        if (item != NULL) (*env)->CallBooleanMethod(env, list, add, item);
        (*env)->DeleteLocalRef(env, item);
        (*env)->DeleteLocalRef(env, type);
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, guid);
        (*env)->DeleteLocalRef(env, id);
    }
    return list;
}

JNIEXPORT jlong JNICALL Java_com_ixlebex_elephant_ViewableCollectionImpl_nativeLoadViewable(JNIEnv *env, jclass c,
                                                                                            jlong h, jint index) {
    collection *self = (collection *) (intptr_t) h;
    if (index < 0 || index >= self->count) {
        throw_elephant(env, "No viewable %d in a collection of %d", index, self->count);
        return 0;
    }
    viewable *result = calloc(1, sizeof *result);
    result->info = copy_info(&self->infos[index]);
    return (jlong) (intptr_t) result;
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_ViewableCollectionImpl_nativeGetProperties(JNIEnv *env, jclass c,
                                                                                               jlong h, jint db_id) {
    return NULL; /* no property database is read */
}

/* ---- ElephantViewable ---- */

JNIEXPORT jint JNICALL Java_com_ixlebex_elephant_ElephantViewable_nativeGetTypeIndex(JNIEnv *env, jclass c, jlong h) {
    return ((viewable *) (intptr_t) h)->info.type;
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_ElephantViewable_nativeCancel(JNIEnv *env, jclass c, jlong h) {
    pthread_mutex_lock(&lock);
    ((viewable *) (intptr_t) h)->cancelled = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jobject JNICALL Java_com_ixlebex_elephant_ElephantViewable_nativeGetBounds(JNIEnv *env, jclass c, jlong h) {
    double *b = ((viewable *) (intptr_t) h)->info.bounds;
    return new_object(env, "com/ixlebex/elephant/uistate/interfaces/DBounds3D",
                      "(Lcom/ixlebex/elephant/uistate/interfaces/DVec3D;Lcom/ixlebex/elephant/uistate/interfaces/DVec3D;)V",
                      new_vec3(env, b[0], b[1], b[2]), new_vec3(env, b[3], b[4], b[5]));
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_ElephantViewable_nativeDestroy(JNIEnv *env, jclass c, jlong h) {
    viewable *self = (viewable *) (intptr_t) h;
    pthread_mutex_lock(&lock);
    if (self->attached_to != NULL) self->attached_to->viewable = NULL;
    pthread_mutex_unlock(&lock);
    free_info(&self->info);
    free(self);
}

/* ---- ElephantFeatureFlags, Benchmark ---- */

JNIEXPORT jboolean JNICALL Java_com_ixlebex_elephant_ElephantFeatureFlags_nativeGet(JNIEnv *env, jclass c, jlong flag) {
    return flag >= 0 && flag < 64 ? feature_flags[flag] : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_ixlebex_elephant_ElephantFeatureFlags_nativeSet(JNIEnv *env, jclass c, jlong flag,
                                                                                jboolean value) {
    if (flag >= 0 && flag < 64) feature_flags[flag] = value;
}

JNIEXPORT jboolean JNICALL Java_com_ixlebex_elephant_Benchmark_nativeCheckForBenchmark(JNIEnv *env, jclass c,
                                                                                       jstring device) {
    return JNI_FALSE; /* the stand-in has no benchmark to run */
}

JNIEXPORT jboolean JNICALL Java_com_ixlebex_elephant_Benchmark_nativeIsRunning(JNIEnv *env, jclass c) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_ixlebex_elephant_Benchmark_nativeIsDone(JNIEnv *env, jclass c) {
    return JNI_FALSE;
}

static jstring no_benchmark(JNIEnv *env) {
    throw_elephant(env, "No benchmark is running");
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_Benchmark_nativeGetRelativeBubblePath(JNIEnv *env, jclass c) {
    return no_benchmark(env);
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_Benchmark_nativeGetRelativeDbPath(JNIEnv *env, jclass c) {
    return no_benchmark(env);
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_Benchmark_nativeGetRelativeTexturePath(JNIEnv *env, jclass c) {
    return no_benchmark(env);
}

JNIEXPORT jstring JNICALL Java_com_ixlebex_elephant_Benchmark_nativeGetViewableGuid(JNIEnv *env, jclass c) {
    return no_benchmark(env);
}

/* ---- RenderContext ---- */

#define RC(h) ((render_context *) (intptr_t) (h))
#define RENDER_CONTEXT(name) JNICALL Java_com_ixlebex_elephant_RenderContext_##name

JNIEXPORT jlong RENDER_CONTEXT(nativeCreate)(JNIEnv *env, jclass c, jlong context, jlong session_handle) {
    return (jlong) (intptr_t) calloc(1, sizeof(render_context));
}

JNIEXPORT void RENDER_CONTEXT(nativeDestroy)(JNIEnv *env, jclass c, jlong h) {
    pthread_mutex_lock(&lock);
    if (RC(h)->viewable != NULL) RC(h)->viewable->attached_to = NULL;
    pthread_mutex_unlock(&lock);
    if (RC(h)->delegate != NULL) (*env)->DeleteGlobalRef(env, RC(h)->delegate);
    free(RC(h)->ids);
    free(RC(h));
}

JNIEXPORT void RENDER_CONTEXT(nativeSetViewable)(JNIEnv *env, jclass c, jlong h, jlong viewable_handle) {
    viewable *next = (viewable *) (intptr_t) viewable_handle;
    pthread_mutex_lock(&lock);
    if (RC(h)->viewable != NULL) RC(h)->viewable->attached_to = NULL;
    if (next != NULL) {
        if (next->attached_to != NULL) next->attached_to->viewable = NULL;
        next->attached_to = RC(h);
    }
    RC(h)->viewable = next;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean RENDER_CONTEXT(nativeIsLoaded)(JNIEnv *env, jclass c, jlong h) {
    pthread_mutex_lock(&lock);
    jboolean loaded = RC(h)->viewable != NULL && !RC(h)->viewable->cancelled;
    pthread_mutex_unlock(&lock);
    return loaded;
}

JNIEXPORT jobject RENDER_CONTEXT(nativeModelBBCenter)(JNIEnv *env, jclass c, jlong h) {
    double b[6] = { 0 };
    pthread_mutex_lock(&lock);
    if (RC(h)->viewable != NULL) memcpy(b, RC(h)->viewable->info.bounds, sizeof b);
    pthread_mutex_unlock(&lock);
    return new_vec3(env, (b[0] + b[3]) / 2, (b[1] + b[4]) / 2, (b[2] + b[5]) / 2);
}

JNIEXPORT jobject RENDER_CONTEXT(nativeGetCurrentFTO)(JNIEnv *env, jclass c, jlong h) {
    return new_vec3(env, 0, 0, 0); /* the stand-in moves no fragment */
}

/* hidden objects: ids lists the hidden ones, or the shown ones while all_hidden */
static int find_id(render_context *self, int id) {
    for (int i = 0; i < self->n; i++) if (self->ids[i] == id) return i;
    return -1;
}

static void set_hidden(render_context *self, int id, int hidden) {
    int listed = hidden != self->all_hidden, at = find_id(self, id);
    if (listed && at < 0) {
        if (self->n == self->cap) self->ids = realloc(self->ids, sizeof *self->ids * (size_t) (self->cap = self->cap * 2 + 8));
        self->ids[self->n++] = id;
    } else if (!listed && at >= 0) {
        self->ids[at] = self->ids[--self->n];
    }
}

static void show_all(render_context *self, int visible) {
    self->all_hidden = !visible;
    self->n = 0;
}

/* tells the delegate whether any object is hidden and whether a single one is isolated */
static void report_hidden(JNIEnv *env, jlong h) {
    pthread_mutex_lock(&lock);
    jboolean any = RC(h)->all_hidden || RC(h)->n > 0, single = RC(h)->all_hidden && RC(h)->n == 1;
    jobject delegate = RC(h)->delegate;
    pthread_mutex_unlock(&lock);
    if (delegate == NULL) return;
    jclass type = (*env)->GetObjectClass(env, delegate);
    jmethodID changed = (*env)->GetMethodID(env, type, "objectVisibilityChanged", "(ZZ)V");
    (*env)->DeleteLocalRef(env, type);
    if (changed != NULL) (*env)->CallVoidMethod(env, delegate, changed, any, single);
}

JNIEXPORT void RENDER_CONTEXT(nativeAddHiddenObject)(JNIEnv *env, jclass c, jlong h, jint id) {
    pthread_mutex_lock(&lock);
    set_hidden(RC(h), id, 1);
    pthread_mutex_unlock(&lock);
    report_hidden(env, h);
}

JNIEXPORT void RENDER_CONTEXT(nativeRemoveHiddenObject)(JNIEnv *env, jclass c, jlong h, jint id) {
    pthread_mutex_lock(&lock);
    set_hidden(RC(h), id, 0);
    pthread_mutex_unlock(&lock);
    report_hidden(env, h);
}

JNIEXPORT void RENDER_CONTEXT(nativeSetObjectVisibility)(JNIEnv *env, jclass c, jlong h, jint id, jboolean visible,
                                                         jboolean recursive) {
    pthread_mutex_lock(&lock);
    set_hidden(RC(h), id, !visible);
    pthread_mutex_unlock(&lock);
    report_hidden(env, h);
}

JNIEXPORT jboolean RENDER_CONTEXT(nativeIsObjectHidden)(JNIEnv *env, jclass c, jlong h, jint id) {
    pthread_mutex_lock(&lock);
    jboolean hidden = (find_id(RC(h), id) >= 0) != RC(h)->all_hidden;
    pthread_mutex_unlock(&lock);
    return hidden;
}

JNIEXPORT void RENDER_CONTEXT(nativeShowAllObjects)(JNIEnv *env, jclass c, jlong h, jboolean visible) {
    pthread_mutex_lock(&lock);
    show_all(RC(h), visible);
    pthread_mutex_unlock(&lock);
    report_hidden(env, h);
}

JNIEXPORT void RENDER_CONTEXT(nativeIsolateObject)(JNIEnv *env, jclass c, jlong h, jint id) {
    pthread_mutex_lock(&lock);
    show_all(RC(h), 0);
    set_hidden(RC(h), id, 0);
    pthread_mutex_unlock(&lock);
    report_hidden(env, h);
}

JNIEXPORT void RENDER_CONTEXT(nativeIsolateObjects)(JNIEnv *env, jclass c, jlong h, jintArray ids) {
    jsize n = (*env)->GetArrayLength(env, ids);
    jint *values = (*env)->GetIntArrayElements(env, ids, NULL);
    pthread_mutex_lock(&lock);
    show_all(RC(h), 0);
    for (jsize i = 0; i < n; i++) set_hidden(RC(h), values[i], 0);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseIntArrayElements(env, ids, values, JNI_ABORT);
    report_hidden(env, h);
}

JNIEXPORT void RENDER_CONTEXT(nativeSetEdgeRendering)(JNIEnv *env, jclass c, jlong h, jboolean enable) {
    RC(h)->edges = enable;
}

JNIEXPORT jboolean RENDER_CONTEXT(nativeIsEdgeRenderingEnabled)(JNIEnv *env, jclass c, jlong h) {
    return RC(h)->edges;
}

JNIEXPORT void RENDER_CONTEXT(nativeSetHiddenEdgeRendering)(JNIEnv *env, jclass c, jlong h, jboolean enable) {
    RC(h)->hidden_edges = enable;
}

JNIEXPORT jboolean RENDER_CONTEXT(nativeIsHiddenEdgeRenderingEnabled)(JNIEnv *env, jclass c, jlong h) {
    return RC(h)->hidden_edges;
}

JNIEXPORT void RENDER_CONTEXT(nativeSetVisibleEdgeColor)(JNIEnv *env, jclass c, jlong h, jint color) {
    RC(h)->visible_edge_color = color;
}

JNIEXPORT jint RENDER_CONTEXT(nativeGetVisibleEdgeColor)(JNIEnv *env, jclass c, jlong h) {
    return RC(h)->visible_edge_color;
}

JNIEXPORT void RENDER_CONTEXT(nativeSetHiddenEdgeColor)(JNIEnv *env, jclass c, jlong h, jint color) {
    RC(h)->hidden_edge_color = color;
}

JNIEXPORT jint RENDER_CONTEXT(nativeGetHiddenEdgeColor)(JNIEnv *env, jclass c, jlong h) {
    return RC(h)->hidden_edge_color;
}

JNIEXPORT void RENDER_CONTEXT(nativeBlowUp)(JNIEnv *env, jclass c, jlong h) {
    throw_elephant(env, "Crash simulated for debugging");
}

/* no viewpoints, levels, saved viewpoint or profiling report: the callers take null as none */
JNIEXPORT jobject RENDER_CONTEXT(nativeGetViewpoints)(JNIEnv *env, jclass c, jlong h) { return NULL; }
JNIEXPORT jobject RENDER_CONTEXT(nativeGetLevels)(JNIEnv *env, jclass c, jlong h) { return NULL; }
JNIEXPORT jstring RENDER_CONTEXT(nativeSerializeViewpointToViewerStateV2)(JNIEnv *env, jclass c, jlong h) { return NULL; }
JNIEXPORT jobject RENDER_CONTEXT(nativeGenerateProfilingReport)(JNIEnv *env, jclass c, jlong h) { return NULL; }

JNIEXPORT void RENDER_CONTEXT(nativeSetDelegate)(JNIEnv *env, jclass c, jlong h, jobject delegate) {
    jobject previous = RC(h)->delegate;
    RC(h)->delegate = delegate != NULL ? (*env)->NewGlobalRef(env, delegate) : NULL;
    if (previous != NULL) (*env)->DeleteGlobalRef(env, previous);
}

/* what draws, moves the camera, or drives the tools: nothing of it is read back */
JNIEXPORT void RENDER_CONTEXT(nativeSurfaceCreated)(JNIEnv *e, jclass c, jlong h, jobject s, jfloat w, jfloat ht, jfloat k) {}
JNIEXPORT void RENDER_CONTEXT(nativeSurfaceDestroyed)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeSyncWithScrollView)(JNIEnv *e, jclass c, jlong h, jfloat s, jfloat m, jfloat x, jfloat y,
                                                        jfloat w, jfloat ht) {}
JNIEXPORT void RENDER_CONTEXT(nativeDraw)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeResize)(JNIEnv *e, jclass c, jlong h, jfloat w, jfloat ht, jfloat k) {}
JNIEXPORT void RENDER_CONTEXT(nativeResetCamera)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidTap)(JNIEnv *e, jclass c, jlong h, jfloat x, jfloat y, jint n) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidLongPress)(JNIEnv *e, jclass c, jlong h, jfloat x, jfloat y, jint s) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidDrag)(JNIEnv *e, jclass c, jlong h, jfloat dx, jfloat dy, jfloat x, jfloat y, jint n,
                                             jint s) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidPinch)(JNIEnv *e, jclass c, jlong h, jfloat dz, jfloat x, jfloat y, jint s) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidTurn)(JNIEnv *e, jclass c, jlong h, jfloat x, jfloat y, jfloat r, jint s) {}
JNIEXPORT void RENDER_CONTEXT(nativeDidMemoryWarning)(JNIEnv *e, jclass c, jlong h, jint level) {}
JNIEXPORT void RENDER_CONTEXT(nativeEnablePushPins)(JNIEnv *e, jclass c, jlong h, jboolean on) {}
JNIEXPORT void RENDER_CONTEXT(nativeEnableMeasure)(JNIEnv *e, jclass c, jlong h, jboolean on) {}
JNIEXPORT void RENDER_CONTEXT(nativeEnableLaserMeasure)(JNIEnv *e, jclass c, jlong h, jboolean on) {}
JNIEXPORT void RENDER_CONTEXT(nativeEnableSection)(JNIEnv *e, jclass c, jlong h, jboolean on) {}
JNIEXPORT void RENDER_CONTEXT(nativeAddSectionPlaneFromLastSelectedObject)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeClearSectionPlanes)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeClearSelectedObject)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetSelectedObject)(JNIEnv *e, jclass c, jlong h, jint id) {}
JNIEXPORT void RENDER_CONTEXT(nativeSelectViewpoint)(JNIEnv *e, jclass c, jlong h, jstring guid) {}
JNIEXPORT void RENDER_CONTEXT(nativeApplyLevel)(JNIEnv *e, jclass c, jlong h, jstring guid) {}
JNIEXPORT void RENDER_CONTEXT(nativeClearLevel)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeFocusLastSelectedObject)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeResetUnifiedViewpoint)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeSaveUnifiedViewpoint)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeApplyUnifiedViewpoint)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeUpsertPinJson)(JNIEnv *e, jclass c, jlong h, jstring key, jdouble x, jdouble y, jdouble z,
                                                   jboolean selected, jstring scene_root_json) {}
JNIEXPORT void RENDER_CONTEXT(nativeRemovePin)(JNIEnv *e, jclass c, jlong h, jstring key) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetPinVisibility)(JNIEnv *e, jclass c, jlong h, jstring key, jboolean visible) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetVisiblePins)(JNIEnv *e, jclass c, jlong h, jobjectArray keys) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetAllPinsVisible)(JNIEnv *e, jclass c, jlong h, jboolean visible) {}
JNIEXPORT void RENDER_CONTEXT(nativePinDeselected)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetDisplayUnit)(JNIEnv *e, jclass c, jlong h, jint unit) {}
JNIEXPORT void RENDER_CONTEXT(nativeDoUserPromptAction)(JNIEnv *e, jclass c, jlong h, jint action) {}
JNIEXPORT void RENDER_CONTEXT(nativeRequestModelBrowserPageData)(JNIEnv *e, jclass c, jlong h, jint id) {}
JNIEXPORT void RENDER_CONTEXT(nativeSaveState)(JNIEnv *e, jclass c, jlong h, jstring token, jlong collection_handle,
                                               jstring guid) {}
JNIEXPORT void RENDER_CONTEXT(nativeRestoreState)(JNIEnv *e, jclass c, jlong h, jstring token) {}
JNIEXPORT void RENDER_CONTEXT(nativeCleanupState)(JNIEnv *e, jclass c, jlong h) {}
JNIEXPORT void RENDER_CONTEXT(nativeApplyElementsColor)(JNIEnv *e, jclass c, jlong h, jintArray ids, jintArray colors,
                                                        jint treatment, jint exceptions) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetBackgroundColor)(JNIEnv *e, jclass c, jlong h, jint color) {}
JNIEXPORT void RENDER_CONTEXT(nativeSetMarkupsJson)(JNIEnv *e, jclass c, jlong h, jstring json_text) {}
JNIEXPORT void RENDER_CONTEXT(nativeApplyPinViewpointV2)(JNIEnv *e, jclass c, jlong h, jstring blob, jdouble x, jdouble y,
                                                         jdouble z) {}
