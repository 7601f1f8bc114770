/*
 * Contract for cancelling one project's download.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.pgfoundation.ProjectUid

interface ProjectDownloadCanceller {
  fun cancel(projectUid: ProjectUid)
}
