/*
 * Passes the fragment's output directory argument to FileHelper.deleteRecursive from a suspending
 * call.
 */
package com.ixlebex.android.camera.ui.fragments

import com.ixlebex.android.domain.helpers.FileHelper

private suspend fun deleteOutputDirectory(fragment: CameraFragment) {
    FileHelper.deleteRecursive(fragment.args.outputDirectory)
}
