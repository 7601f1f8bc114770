/*
 * Says whether an association's associator is one user or a group.
 */
package com.ixlebex.pgfoundation.models.user

enum class AssociatorType {
  USER,
  GROUP
}
