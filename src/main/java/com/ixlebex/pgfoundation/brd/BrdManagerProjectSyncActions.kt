/*
 * Hooks called at the start and at the completion of a project sync.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.ProjectUid

interface BrdManagerProjectSyncActions {
    fun onBeginSync(projectUid: ProjectUid)
    fun onSyncComplete(projectUid: ProjectUid)
}
