/*
 * Holds an issue category uid, name and active flag, plus its types as a string of JSON.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid

data class SelectAllGGIssueCategoryCountTemplatesStatuses (
    val uid: GGIssueCategoryUid,
    val name: String,
    val isActive: Boolean,
    val typesJson: String
)
