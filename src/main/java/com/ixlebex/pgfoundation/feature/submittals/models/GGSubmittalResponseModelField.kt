/*
 * Names the three properties of GGSubmittalResponseModel, one constant per constructor parameter,
 * in the same order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalResponseModelField {
    UID,
    KEY,
    VALUE,
}
