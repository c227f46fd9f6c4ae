/*
 * Stand-in for the app's native library that holds the privacy policy address, which this
 * project does not have. SplashActivity loads it; the address is not rebuilt here, so
 * stringFromJNIPolicy returns an empty string and the policy screen loads nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_photo_music_video_memory_photo_maker_callerid_SplashActivity_stringFromJNIPolicy(JNIEnv *env, jclass clazz)
{
    return (*env)->NewStringUTF(env, "");
}
