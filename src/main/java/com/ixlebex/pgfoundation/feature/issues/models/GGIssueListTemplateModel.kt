/*
 * Carries a template's uid, title, active flag and category; status is optional and defaults to
 * null.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTemplateUid

data class GGIssueListTemplateModel(
        val uid: GGIssueTemplateUid,
        val title: String,
        val isActive: Boolean,
        val categoryUid: GGIssueCategoryUid,
        val status: String? = null
)
