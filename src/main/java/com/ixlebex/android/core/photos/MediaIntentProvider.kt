/*
 * Contract for building Android intents that capture a photo or video to a given file path, run
 * multi-capture for a feature mode, or pick device media of given MIME types.
 */
package com.ixlebex.android.core.photos

import android.content.Context
import android.content.Intent

import com.ixlebex.android.io.filesystem.FileSystem

interface MediaIntentProvider {
    fun getMultiCaptureIntent(
        context: Context,
        fileSystem: FileSystem,
        cameraFeatureMode: CameraFeatureMode
    ): Intent

    fun getTakeImageIntent(context: Context, filePath: String) : Intent
    fun getTakeVideoIntent(context: Context, filePath: String) : Intent
    fun getDeviceMediaIntent(mimeTypes: Array<String>): Intent
}
