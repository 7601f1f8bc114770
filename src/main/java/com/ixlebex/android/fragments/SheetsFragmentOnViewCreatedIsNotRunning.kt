/*
 * Maps a download run state to true for every state except Running.
 */
package com.ixlebex.android.fragments

import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState

private object SheetsFragmentOnViewCreatedIsNotRunning :
  Function1<DownloadTaskRunState, Boolean> by { it != DownloadTaskRunState.Running }
