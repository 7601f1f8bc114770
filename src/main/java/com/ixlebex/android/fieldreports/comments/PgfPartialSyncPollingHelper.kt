/*
 * Runs a repeating partial project sync tied to a fragment's view lifecycle. startPolling launches
 * a coroutine in the view's lifecycle scope. repeatOnLifecycle runs the loop only while the view
 * is RESUMED, cancels it on pause and restarts it on the next resume. Each pass starts a partial
 * sync tagged as forms polling, but only when the network is connected and the push queue is idle,
 * and then waits the interval. Each call to startPolling starts its own loop.
 */
package com.ixlebex.android.fieldreports.comments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.sync.project.SyncOption

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Milliseconds, as delay expects: 30 × 1000 = 30,000 ms.
 */
private const val POLLING_INTERVAL = 30L * 1000

class PgfPartialSyncPollingHelper @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode,
    private val networkState: NetworkState,
    private val projectContext: ProjectContext,
) {

    /**
     * While the fragment's view is resumed, starts a partial sync every 30 seconds
     * when the network is connected and the push queue is idle.
     */
    fun startPolling(
        fragment: Fragment,
        syncOption: SyncOption
    ) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    // When offline or while the push queue runs, no sync starts this pass, but the
                    // delay below still applies.
                    if (networkState.isConnected() && !projectContext.pushQueue.isRunning()) {
                        ProjectSyncUtilImpl(projectContext.projectSync).syncStatus()
                        val projectSyncUtil = (ProjectSyncUtilImpl(projectContext.projectSync))
                        projectSyncUtil.startPartialSync(
                            fragment.requireContext(),
                            isRefresh = true,
                            isBackground = false,
                            sendNotification = false,
                            syncOption = syncOption,
                            syncOrigin =  ProjectSyncOrigin.FORMS_POLLING
                        )
                    }
                    // The check comes before the wait, so each resume makes an immediate attempt.
                    delay(POLLING_INTERVAL)
                }
            }
        }
    }
}
