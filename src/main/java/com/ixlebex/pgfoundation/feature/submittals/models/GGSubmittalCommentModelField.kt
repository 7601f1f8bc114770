/*
 * Lists one constant per comment model property, covering all seven in declaration order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalCommentModelField {
    UID,
    ITEM_ID,
    BODY,
    CREATED_BY,
    CREATED_AT,
    UPDATED_AT,
    UPDATED_BY
}
