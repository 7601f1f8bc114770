/*
 * Finds the largest texture size the device's OpenGL ES 2 driver supports. It needs no visible
 * window. It initialises the default EGL display, picks a pbuffer-capable ES2 config and binds a
 * small offscreen surface with a context. It then reads GL_MAX_TEXTURE_SIZE and tears down every
 * EGL object. If no config matches, it returns the fixed minimum instead.
 */
package com.ixlebex.android.helpers

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import timber.log.Timber

/**
 * Fallback size returned when no suitable EGL config exists.
 */
const val minAndroidOpenglTextureSize = 2048

object OpenGLHelper {

    /**
     * Attempts to query the devices OpenGL texture limit with a use of a temporary Pbuffer EGLSurface.
     */
    fun getGLMaxTextureSize(): Int {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val major = IntArray(1)
        val minor = IntArray(1)
        // Version numbers are filled in but not used afterwards.
        EGL14.eglInitialize(display, major, 0, minor, 0)

        // Requests an RGB colour buffer at level 0 that can render ES2 and back a pbuffer surface;
        // EGL_NONE ends the list.
        val configAttribs = intArrayOf(EGL14.EGL_COLOR_BUFFER_TYPE,
                                       EGL14.EGL_RGB_BUFFER,
                                       EGL14.EGL_LEVEL,
                                       0,
                                       EGL14.EGL_RENDERABLE_TYPE,
                                       EGL14.EGL_OPENGL_ES2_BIT,
                                       EGL14.EGL_SURFACE_TYPE,
                                       EGL14.EGL_PBUFFER_BIT,
                                       EGL14.EGL_NONE)

        val configs = arrayOfNulls<EGLConfig>(1)
        val configCounts = IntArray(1)
        EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, configCounts, 0)

        // A zero match count means configs[0] is null, so the display is released before returning
        // the fallback.
        if (configCounts[0] == 0) {
            Timber.i("Could not access OpenGL config, using minimum texture size")
            EGL14.eglTerminate(display)

            return minAndroidOpenglTextureSize
        }

        // A 64x64 pbuffer is enough, since only a driver limit is queried and nothing is drawn.
        val pbufferAttributes = intArrayOf(EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE)
        val pbuffer = EGL14.eglCreatePbufferSurface(display, configs[0], pbufferAttributes, 0)
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        var context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)

        // The first context is made current without any surface, then destroyed; a fresh context
        // is bound to the pbuffer for the query.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, context)

        EGL14.eglDestroyContext(display, context)
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        EGL14.eglMakeCurrent(display, pbuffer, pbuffer, context)

        val maxSize = IntArray(1)
        // glGetIntegerv needs a current context, which is why this runs only after the pbuffer is
        // bound.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)

        // Unbinds before destroying so the surface and context are not current when released.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(display, pbuffer)
        EGL14.eglDestroyContext(display, context)
        EGL14.eglTerminate(display)

        return maxSize[0]
    }
}
