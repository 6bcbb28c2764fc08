/*
 * Stand-in for the game's C++ engine (cocos2d-x), built into libgame.so: each native method that
 * the Java shell calls prints its name and argument on System.out, as "nativeAddGiftCoins 100".
 */
#include <jni.h>
#include <stdio.h>

static void print(JNIEnv *env, const char *line)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
            "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define NATIVE(cls, name) \
    JNIEXPORT void JNICALL Java_com_solbelor_zombieterminator2_##cls##_##name(JNIEnv *env, jclass c) \
    { \
        print(env, #name); \
    }

#define NATIVE_INT(cls, name) \
    JNIEXPORT void JNICALL Java_com_solbelor_zombieterminator2_##cls##_##name(JNIEnv *env, jclass c, jint value) \
    { \
        char line[64]; \
        snprintf(line, sizeof line, "%s %d", #name, (int) value); \
        print(env, line); \
    }

NATIVE(GameActivity, nativeQuit)
NATIVE(GameActivity, nativeSetExchangeButtonEnable)
NATIVE_INT(GameActivity, nativeAddVitualCash)
NATIVE_INT(GameActivity, nativeAddVitualGems)
NATIVE_INT(GameActivity, nativeAddGiftCoins)
NATIVE_INT(GameActivity, nativeAddGiftGems)
NATIVE_INT(checkout_PayReceiver, nativePaySuccess)
