/*
 * Names the three properties of GGSubmittalItemTypeModel, one constant per constructor parameter,
 * in the same order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalItemTypeModelField {
    UID,
    KEY,
    VALUE,
}
