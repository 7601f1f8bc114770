/*
 * Names the three properties of GGSubmittalRolesModel, one constant per constructor parameter, in
 * the same order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalRolesModelField {
    UID,
    KEY,
    VALUE,
}
