/*
 * Starts a full project sync, tagged as coming from the sync button, using the stored binary
 * download options, the project sync utility and license analytics. Dependencies are injected
 * once. Each sync call then checks the current sync and network state and either starts the sync
 * or does nothing.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import javax.inject.Inject

class InProjectSyncStarter @Inject constructor(
  @AppContext private val context: Context,
  private val binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
  private val projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
  private val projectSyncUtil: ProjectSyncUtil,
  private val licenseAnalytics: LicenseAnalytics,
  private val networkState: NetworkState
) {

  fun sync() {
    // The call is skipped silently when a sync is already running or the network is not connected,
    // so repeated calls don't start overlapping syncs. The caller gets no signal that nothing
    // happened.
    if (!projectSyncUtil.isSyncing && networkState.isConnected) {
      // Download options are read from the repository on each call, so options stored between
      // calls apply to the next sync.
      projectSyncUtil.startFullSync(
          context,
          true,
          false,
          false,
          binaryDownloadOptionsFactory.getStoredOptions(projectBinaryDownloadOptionsRepository),
          ProjectMode.BUILD,
          licenseAnalytics,
          ProjectSyncOrigin.SYNC_BUTTON
      )
    }
  }
}
