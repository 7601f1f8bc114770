@file:JvmName("ResourceManagerKt")

package com.ixlebex.android.bim.resources

import java.io.File

const val ASSETS_ROOT = "bim/model_viewer-2.12.2/"
const val WEB_ASSETS_DOMAIN = "viewer.app.example"

/** Path prefix under which the viewer assets are served. */
const val ASSETS_PATH = "/"

const val F2D_FILENAME = "primaryGraphics.f2d"

const val WEB_MODELS_DOMAIN = "files.app.example"
const val MODELS_PATH = "/models/"

/**
 * Marks an unset root; its absolute path resolves to the process working directory.
 */
internal val DEFAULT_FILE = File("")
