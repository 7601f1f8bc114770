/*
 * Lists one constant per GGSubmittalCustomTypeModel property, in the model's declaration order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalCustomTypeModelField {
  UID,
  VALUE,
  PLATFORM_ID,
  IS_ACTIVE,
  CREATED_BY,
  CREATED_AT,
  UPDATED_AT,
  UPDATED_BY,
}
