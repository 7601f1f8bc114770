/*
 * Action that starts an in-project sync through the sync starter held by the dependencies.
 */
package com.ixlebex.android.files

internal class SyncInProjectAction(private val dependencies: Dependencies) : () -> Unit by {
  dependencies.inProjectSyncStarter.sync()
}
