/*
 * Disposal result for a disposable effect whose dispose does nothing.
 */
package com.ixlebex.android.files

import androidx.compose.runtime.DisposableEffectResult

internal class DownloadStatusBarOnDispose : DisposableEffectResult {
  override fun dispose() {}
}
