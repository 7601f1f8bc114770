/*
 * Names nine list-item fields as enum constants, with no values or behaviour attached.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalV1ListItemField {
    ITEM_UID,
    TITLE,
    RESPONSE_ID,
    SPEC_IDENTIFIER,
    DUE_DATE,
    IDENTIFIER,
    ASSIGN_TO,
    STATUS_ID,
    STATE_ID
}
