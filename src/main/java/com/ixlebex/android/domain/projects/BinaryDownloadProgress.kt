/*
 * Download progress state: inactive, or active with an integer progress value.
 */
package com.ixlebex.android.domain.projects

sealed class BinaryDownloadProgress {
    object Inactive : BinaryDownloadProgress()
    data class Active(val progress: Int) : BinaryDownloadProgress()
}
