/*
 * Returns the held ProjectUid's uid string on each call.
 */
package com.ixlebex.android.issues.log

import com.ixlebex.pgfoundation.ProjectUid

private class ProjectUidProvider(
  private val projectUid: ProjectUid
) : () -> String {
  override fun invoke(): String {
    return projectUid.uidString
  }
}
