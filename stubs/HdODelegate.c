/*
 * Stand-in for the native engine libHdODelegate.v2.5 (a game engine and renderer, not rebuilt here).
 * Each native method of com.melnovex.JNILib writes one line with its name and its arguments through
 * android.util.Log under the tag "HdO", so that what reached the engine can be seen; RenderWorld
 * counts frames. Nothing more.
 */
#include <jni.h>
#include <stdio.h>

static int frames = 0;

static void say( JNIEnv *env, const char *line )
{
	jclass log = (*env)->FindClass( env, "android/util/Log" );
	jmethodID i = (*env)->GetStaticMethodID( env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I" );
	(*env)->CallStaticIntMethod( env, log, i, (*env)->NewStringUTF( env, "HdO" ), (*env)->NewStringUTF( env, line ) );
}

static void sayText( JNIEnv *env, const char *format, jstring text, long long a, long long b )
{
	char line[4096];
	const char *chars = text ? (*env)->GetStringUTFChars( env, text, NULL ) : NULL;
	snprintf( line, sizeof line, format, chars ? chars : "null", a, b );
	if( chars )
		(*env)->ReleaseStringUTFChars( env, text, chars );
	say( env, line );
}

#define NATIVE( type, name ) JNIEXPORT type JNICALL Java_com_melnovex_JNILib_##name( JNIEnv *env, jclass cls

NATIVE( jint, SetTilt ), jfloat x, jfloat y, jfloat z )
{
	char line[128];
	snprintf( line, sizeof line, "SetTilt %.2f %.2f %.2f", x, y, z );
	say( env, line );
	return 0;
}

NATIVE( jint, IncomingOSMessage ), jint id, jfloat posX, jfloat posY, jint flags, jint value )
{
	char line[128];
	snprintf( line, sizeof line, "IncomingOSMessage %d %.1f %.1f %d %d", id, posX, posY, flags, value );
	say( env, line );
	return 0;
}

NATIVE( jint, LoadWorld ), jint width, jint height, jfloat diagonal, jboolean multitouch, jboolean accelerometer, jstring path, jobject assets )
{
	char format[128];
	frames = 0;
	snprintf( format, sizeof format, "LoadWorld %d %d %.1f %d %d %%s assets:%d", width, height, diagonal, multitouch, accelerometer, assets != NULL );
	sayText( env, format, path, 0, 0 );
	return 0;
}

NATIVE( jint, OnSurfaceChanged ), jint width, jint height )
{
	char line[64];
	snprintf( line, sizeof line, "OnSurfaceChanged %d %d", width, height );
	say( env, line );
	return 0;
}

NATIVE( jint, RenderWorld ) )
{
	char line[64];
	snprintf( line, sizeof line, "RenderWorld frame %d", ++frames );
	say( env, line );
	return frames;
}

NATIVE( jint, UnloadWorld ) )
{
	say( env, "UnloadWorld" );
	return 0;
}

NATIVE( jint, OnKeyboard ), jint c )
{
	char line[64];
	snprintf( line, sizeof line, "OnKeyboard %d", c );
	say( env, line );
	return 0;
}

NATIVE( jint, OnInternalEvent ), jlong id, jlong value )
{
	char line[64];
	snprintf( line, sizeof line, "OnInternalEvent %lld %lld", (long long) id, (long long) value );
	say( env, line );
	return 0;
}

NATIVE( jint, OnSaveDatas ) )
{
	say( env, "OnSaveDatas" );
	return 0;
}

NATIVE( void, HttpHandleResponse ), jboolean answer, jstring response, jlong id, jlong value )
{
	sayText( env, answer ? "HttpHandleResponse true %s %lld %lld" : "HttpHandleResponse false %s %lld %lld", response, id, value );
}

NATIVE( void, LogFromC ), jstring message )
{
	sayText( env, "LogFromC %s", message, 0, 0 );
}

NATIVE( void, LogFromCpp ), jstring message )
{
	sayText( env, "LogFromCpp %s", message, 0, 0 );
}
