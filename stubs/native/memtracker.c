/*
 * Stands in for the PTT engine's native library; not this project's code.
 *
 * The engine's memory tracker: while it is enabled it keeps up to maxMemCount allocations that the
 * engine makes (the stand-in engine reports them through EngineNativeLibrary.trackAllocation), and
 * YFInternalMemTracker's native methods enable it, count, fetch (into MemoryAllocationInfo through
 * its addLogEntry) and erase them. Built by the pom with gcc into target/native/libqchatengine.so.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* The stand-in's allocations are all event payloads on the apps processor's heap. */
#define MEMORY_TYPE_PAYLOAD 0

typedef struct {
    char *fileName;
    int lineNumber;
    char *cFileName;
    int cLineNumber;
    int size;
    jlong heapPtr;
    int hour, min, sec, msec;
} Allocation;

static pthread_mutex_t sLock = PTHREAD_MUTEX_INITIALIZER;
static int sEnabled;
static int sMaxCount;
static int sCount;
static Allocation *sEntries;

static char *copyString(JNIEnv *env, jstring s)
{
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static void eraseAll(void)
{
    for (int i = 0; i < sCount; i++) {
        free(sEntries[i].fileName);
        free(sEntries[i].cFileName);
    }
    free(sEntries);
    sEntries = NULL;
    sCount = 0;
}

JNIEXPORT void JNICALL
Java_com_android_qualcomm_qchat_internal_EngineNativeLibrary_trackAllocation(JNIEnv *env, jclass cls,
        jstring fileName, jint lineNumber, jstring cFileName, jint cLineNumber, jint size, jlong heapPtr)
{
    struct timespec now;
    struct tm local;
    clock_gettime(CLOCK_REALTIME, &now);
    localtime_r(&now.tv_sec, &local);

    pthread_mutex_lock(&sLock);
    if (sEnabled && sCount < sMaxCount) {
        Allocation *grown = realloc(sEntries, (sCount + 1) * sizeof(Allocation));
        if (grown != NULL) {
            sEntries = grown;
            Allocation *a = &sEntries[sCount++];
            a->fileName = copyString(env, fileName);
            a->lineNumber = lineNumber;
            a->cFileName = copyString(env, cFileName);
            a->cLineNumber = cLineNumber;
            a->size = size;
            a->heapPtr = heapPtr;
            a->hour = local.tm_hour;
            a->min = local.tm_min;
            a->sec = local.tm_sec;
            a->msec = (int) (now.tv_nsec / 1000000);
        }
    }
    pthread_mutex_unlock(&sLock);
}

/* Starts or stops recording; the entries kept stay until they are erased. */
JNIEXPORT void JNICALL
Java_com_qualcomm_yagatta_core_adkservice_memtracker_YFInternalMemTracker_enableMemTrackerNative(JNIEnv *env,
        jobject thiz, jboolean enable, jint maxMemCount)
{
    pthread_mutex_lock(&sLock);
    sEnabled = enable;
    sMaxCount = maxMemCount;
    pthread_mutex_unlock(&sLock);
}

JNIEXPORT jint JNICALL
Java_com_qualcomm_yagatta_core_adkservice_memtracker_YFInternalMemTracker_getMemTrackerCountNative(JNIEnv *env,
        jobject thiz)
{
    pthread_mutex_lock(&sLock);
    jint count = sCount;
    pthread_mutex_unlock(&sLock);
    return count;
}

/* Adds the first count entries kept (all of them if fewer) to memAlloc; returns how many it added. */
JNIEXPORT jint JNICALL
Java_com_qualcomm_yagatta_core_adkservice_memtracker_YFInternalMemTracker_retrieveFromMemTrackerNative(JNIEnv *env,
        jobject thiz, jint count, jobject memAlloc)
{
    if (memAlloc == NULL) {
        return 0;
    }
    jclass infoClass = (*env)->GetObjectClass(env, memAlloc);
    jmethodID addLogEntry = (*env)->GetMethodID(env, infoClass, "addLogEntry",
            "(Ljava/lang/String;IILjava/lang/String;IJIIIIIZ)V");
    if (addLogEntry == NULL) {
        return 0;
    }
    pthread_mutex_lock(&sLock);
    int n = count < sCount ? count : sCount;
    int added = 0;
    for (; added < n && !(*env)->ExceptionCheck(env); added++) {
        Allocation *a = &sEntries[added];
        jstring fileName = a->fileName ? (*env)->NewStringUTF(env, a->fileName) : NULL;
        jstring cFileName = a->cFileName ? (*env)->NewStringUTF(env, a->cFileName) : NULL;
        (*env)->CallVoidMethod(env, memAlloc, addLogEntry, fileName, a->lineNumber, a->size, cFileName,
                a->cLineNumber, a->heapPtr, MEMORY_TYPE_PAYLOAD, a->hour, a->min, a->sec, a->msec, JNI_TRUE);
        (*env)->DeleteLocalRef(env, fileName);
        (*env)->DeleteLocalRef(env, cFileName);
    }
    pthread_mutex_unlock(&sLock);
    return added;
}

JNIEXPORT void JNICALL
Java_com_qualcomm_yagatta_core_adkservice_memtracker_YFInternalMemTracker_eraseMemTrackerNative(JNIEnv *env,
        jobject thiz)
{
    pthread_mutex_lock(&sLock);
    eraseAll();
    pthread_mutex_unlock(&sLock);
}
