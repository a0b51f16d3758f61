/* Stand-in for the game's native library libcocos2dcpp (the cocos2d-x game code): only the natives
 * that AppActivity calls, each writing one line through android.util.Log.d with tag "cocos2dcpp". */
#include <jni.h>

static void logLine(JNIEnv *env, jstring msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), msg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_savePay(JNIEnv *env, jclass cls) {
    logLine(env, (*env)->NewStringUTF(env, "savePay"));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_showAlert(JNIEnv *env, jclass cls, jstring text) {
    jstring prefix = (*env)->NewStringUTF(env, "showAlert: ");
    jclass string = (*env)->GetObjectClass(env, prefix);
    jmethodID concat = (*env)->GetMethodID(env, string, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    logLine(env, (jstring) (*env)->CallObjectMethod(env, prefix, concat, text));
}
