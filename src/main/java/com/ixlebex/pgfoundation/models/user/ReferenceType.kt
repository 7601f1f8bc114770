/*
 * Kinds of submittal record that an association's reference uid can point to.
 */
package com.ixlebex.pgfoundation.models.user

enum class ReferenceType {
  SUBMITTAL_ITEM,
  SUBMITTAL_PACKAGE,
  SUBMITTAL_REVIEW,
  SUBMITTAL_REVIEW_RESPONSE
}
