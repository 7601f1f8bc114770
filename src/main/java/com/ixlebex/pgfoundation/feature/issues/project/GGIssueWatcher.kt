/*
 * One watcher row, linking a watcher uid and type to an issue uid.
 */
package com.ixlebex.pgfoundation.feature.issues.project

data class GGIssueWatcher(
    val watcherUid: com.ixlebex.pgfoundation.OxygenUid,
    val watcherType: kotlin.String,
    val issueUid: com.ixlebex.pgfoundation.GGIssueUid
) {
  /**
   * watcherType needs no adapter because it is stored as a plain String.
   */
  class Adapter(
    val watcherUidAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.OxygenUid, kotlin.String>,
    val issueUidAdapter: app.cash.sqldelight.ColumnAdapter<com.ixlebex.pgfoundation.GGIssueUid, kotlin.String>
  )
}
