/*
 * Lists the grouping keys for list rows: NONE, plus two keys matching the spec and package
 * identifier fields of GGSubmittalListItemModel.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalSectionType {
    NONE,
    SPEC_IDENTIFIER,
    PACKAGE_IDENTIFIER
}
