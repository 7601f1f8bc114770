package com.ixlebex.android.domain.analytics

import android.app.ActivityManager
import android.content.Context

/**
 * The OpenGL ES version the device reports, read from its configuration info: the major number
 * in the upper 16 bits of reqGlEsVersion, the minor number in the lower 16.
 */
object OpenGLSupport {
    fun getVersion(context: Context): OpenGLVersion {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val glEsVersion = activityManager.deviceConfigurationInfo.reqGlEsVersion
        return OpenGLVersion(glEsVersion shr 16, glEsVersion and 0xffff)
    }
}
