/*
 * Holds an OpenGL major and minor version for openGLSupport reporting.
 */
package com.ixlebex.android.domain.analytics

data class OpenGLVersion(val majorVersion: Int, val minorVersion: Int)
