/*
 * Links one user or group, by uid, to one referenced record under a single association role.
 */
package com.ixlebex.pgfoundation.models.user

data class UserOrGroupAssociationModel(
  val associatorType: AssociatorType,
  val associatorUid: String,
  val referenceType: ReferenceType,
  val referenceUid: String,
  val associationType: AssociationType
)
