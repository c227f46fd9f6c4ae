/*
 * Stand-in for the photo filter library's native part, libNativeImageProcessor.
 * MainActivity loads it in its static block; the filters in stubs/java do their pixel work in
 * Java, so the library needs no function.
 */
#include <jni.h>
