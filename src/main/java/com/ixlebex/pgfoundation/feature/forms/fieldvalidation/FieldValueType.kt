/*
 * Maps each form value kind to an SQL type name, several sharing one.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

internal enum class FieldValueType(
  private val sqlType: String
) {
  TEXT("TEXT"),
  FLOAT("FLOAT"),
  INT("INTEGER"),
  TEXT_ARRAY("TEXT"),
  DECIMAL_HOUR("INTEGER"),
  ;

  fun sqlType() = sqlType
}
