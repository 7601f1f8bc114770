/*
 * Contract for starting a license-only sync of one project.
 */
package com.ixlebex.android.project.list.compose.domain

interface ProjectLicenseSyncExecutor {
  fun execute(projectUid: String)
}
