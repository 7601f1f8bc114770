/*
 * Records a link from an associator, given by its type and uid, to a reference, given by its type
 * and uid, tagged with an association type.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.user.AssociationType
import com.ixlebex.pgfoundation.models.user.AssociatorType
import com.ixlebex.pgfoundation.models.user.ReferenceType

data class UserOrGroupAssociation(
  val associatorType: @JvmSuppressWildcards AssociatorType,

  val associatorUid: String,


  val referenceType: @JvmSuppressWildcards ReferenceType,

  val referenceUid: String,


  val associationType: @JvmSuppressWildcards AssociationType
) {

  /**
   * Only the three type fields need conversion to strings; associatorUid and referenceUid are
   * already Strings and have no adapter.
   */
  class Adapter(
    val associatorTypeAdapter: ColumnAdapter<AssociatorType, String>,
    val referenceTypeAdapter: ColumnAdapter<ReferenceType, String>,
    val associationTypeAdapter: ColumnAdapter<AssociationType, String>,
  )

}
