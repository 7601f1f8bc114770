/*
 * Roles that a user or group can hold toward a referenced record.
 */
package com.ixlebex.pgfoundation.models.user

enum class AssociationType {
  WATCHER,
  MANAGER,
  REVIEWER,
  SUBMITTER,
  CREATOR,
  UPDATER
}
