/*
 * Plain enum of referencing categories, with no serial names or string values.
 */
package com.ixlebex.pgfoundation.feature.photos

enum class ReferencedBy {
    ASSETS,
    FORMS,
    ISSUES,
    RFIS,
    MARKUPS,
    SUBMITTALS,
    ;
}
