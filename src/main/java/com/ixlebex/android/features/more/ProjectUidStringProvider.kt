/*
 * Supplies, on each call, the uidString of the ProjectUid fixed at construction.
 */
package com.ixlebex.android.features.more

import com.ixlebex.pgfoundation.ProjectUid

class ProjectUidStringProvider(
        private val projectUidArg: ProjectUid
) : () -> String {
    override fun invoke(): String = projectUidArg.uidString
}
