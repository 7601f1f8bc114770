/*
 * Effect body that decides whether the status bar should dismiss itself by starting or cancelling
 * a timer from the current counts.
 */
package com.ixlebex.android.files

import kotlinx.coroutines.CoroutineScope

internal class DownloadStatusBarTimerCheck(
  private val loadingCount: Int,
  private val errorCount: Int,
  private val data: RenderData,
  private val dependencies: Dependencies
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // With 0 loading and 0 errors and a hidden type other than SUCCESS, the timer starts; 1 error
    // cancels it.
    if (loadingCount == 0 && errorCount == 0 && data.hiddenDownloadStatusBarType != DownloadStatusBarType.SUCCESS) {
      dependencies.startStatusBarDismissTimer()
    } else {
      dependencies.cancelStatusBarDismissTimer()
    }
  }
}
