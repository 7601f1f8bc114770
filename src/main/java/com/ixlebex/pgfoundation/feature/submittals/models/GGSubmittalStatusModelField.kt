/*
 * Names each field of the status model as an enum constant.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalStatusModelField {
    UID,
    KEY,
    VALUE
}
