/*
 * Lists one constant per GGSubmittalCustomResponseModel property, in the model's declaration
 * order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalCustomResponseModelField {
  UID,
  VALUE,
  PLATFORM_ID,
  IS_ACTIVE,
  CATEGORY_ID,
  IS_APPROVAL,
  CREATED_BY,
  CREATED_AT,
  UPDATED_AT,
  UPDATED_BY,
}
