/* Stand-in: the native sleep algorithm libsleep-algorithm.so behind AlgorithmInterface's native methods, not in
 * the project. Built by the Maven build with gcc (app/pom.xml) and loaded through java.library.path. It cuts the
 * accelerometer samples into epochs of tepoch seconds (60 unless set) by their timestamps and gives each epoch its
 * motion value: the mean change of acceleration (g) between successive samples. An all-zero sample (the handler's
 * watchdog tick) advances time only. addSample reports a change of orientation (face down / face up). */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define FLAG_FACE_DOWN 0x01
#define FLAG_FACE_UP 0x02

typedef struct { double start; double sum; int count; int tepoch; int npts; } SleepState;
typedef struct { float x, y, z; int has, orientation; } MotionState;
typedef struct { double timestamp, value; } Point;

static SleepState st = { 0, 0, 0, 60, 0 };
static MotionState md;
static Point *pts;
static int cap;

static void push(double timestamp, double value) {
    if (st.npts == cap) {
        cap = cap ? cap * 2 : 512;
        pts = realloc(pts, cap * sizeof(Point));
    }
    pts[st.npts].timestamp = timestamp;
    pts[st.npts++].value = value;
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_tellalio_android_sleeptime_algorithm_AlgorithmInterface_##name

FN(void, init)(JNIEnv *env, jobject self) {
    int tepoch = st.tepoch;
    memset(&st, 0, sizeof st);
    memset(&md, 0, sizeof md);
    st.tepoch = tepoch;
}

FN(void, setTepoch)(JNIEnv *env, jobject self, jint tepoch) {
    if (tepoch > 0) st.tepoch = tepoch;
}

FN(jint, addSample)(JNIEnv *env, jobject self, jfloat ax, jfloat ay, jfloat az, jdouble time) {
    int flags = 0;
    if (st.count == 0 && st.start == 0) st.start = time;
    while (time - st.start >= st.tepoch * 1000.0) {
        push(st.start, st.count ? st.sum / st.count : 0);
        st.start += st.tepoch * 1000.0;
        st.sum = 0;
        st.count = 0;
    }
    if (ax == 0 && ay == 0 && az == 0) return 0;
    if (md.has) {
        st.sum += sqrt((ax - md.x) * (ax - md.x) + (ay - md.y) * (ay - md.y) + (az - md.z) * (az - md.z));
        st.count++;
    }
    md.x = ax; md.y = ay; md.z = az; md.has = 1;
    int orientation = az < -0.8f ? FLAG_FACE_DOWN : az > 0.8f ? FLAG_FACE_UP : 0;
    if (orientation && orientation != md.orientation) flags |= orientation;
    if (orientation) md.orientation = orientation;
    return flags;
}

FN(jobjectArray, getDataPoints)(JNIEnv *env, jobject self) {
    jclass cls = (*env)->FindClass(env, "com/tellalio/android/sleeptime/algorithm/SleepTimeDataPoint");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(JD)V");
    jobjectArray out = (*env)->NewObjectArray(env, st.npts, cls, NULL);
    for (int i = 0; i < st.npts; i++) {
        jobject p = (*env)->NewObject(env, cls, ctor, (jlong) pts[i].timestamp, pts[i].value);
        (*env)->SetObjectArrayElement(env, out, i, p);
        (*env)->DeleteLocalRef(env, p);
    }
    return out;
}

FN(jobjectArray, getData)(JNIEnv *env, jobject self) {
    jobjectArray out = (*env)->NewObjectArray(env, st.npts, (*env)->FindClass(env, "[F"), NULL);
    for (int i = 0; i < st.npts; i++) {
        jfloat row[2] = { (jfloat) ((pts[i].timestamp - pts[0].timestamp) / 1000.0), (jfloat) pts[i].value };
        jfloatArray r = (*env)->NewFloatArray(env, 2);
        (*env)->SetFloatArrayRegion(env, r, 0, 2, row);
        (*env)->SetObjectArrayElement(env, out, i, r);
        (*env)->DeleteLocalRef(env, r);
    }
    return out;
}

static jbyteArray bytes(JNIEnv *env, const void *a, int na, const void *b, int nb) {
    jbyteArray out = (*env)->NewByteArray(env, na + nb);
    (*env)->SetByteArrayRegion(env, out, 0, na, a);
    if (nb) (*env)->SetByteArrayRegion(env, out, na, nb, b);
    return out;
}

FN(jbyteArray, getSleepTimeState)(JNIEnv *env, jobject self) {
    return bytes(env, &st, sizeof st, pts, st.npts * sizeof(Point));
}

FN(void, setSleepTimeState)(JNIEnv *env, jobject self, jbyteArray state) {
    jsize n = (*env)->GetArrayLength(env, state);
    if (n < (jsize) sizeof st) return;
    SleepState s;
    (*env)->GetByteArrayRegion(env, state, 0, sizeof s, (jbyte *) &s);
    if (n != (jsize) (sizeof s + s.npts * sizeof(Point))) return;
    st = s;
    st.npts = 0;
    for (int i = 0; i < s.npts; i++) {
        Point p;
        (*env)->GetByteArrayRegion(env, state, sizeof s + i * sizeof p, sizeof p, (jbyte *) &p);
        push(p.timestamp, p.value);
    }
}

FN(jbyteArray, getMotionDetectorState)(JNIEnv *env, jobject self) {
    return bytes(env, &md, sizeof md, NULL, 0);
}

FN(void, setMotionDetectorState)(JNIEnv *env, jobject self, jbyteArray state) {
    if ((*env)->GetArrayLength(env, state) == (jsize) sizeof md)
        (*env)->GetByteArrayRegion(env, state, 0, sizeof md, (jbyte *) &md);
}
