/*
 * Picks markup colours for an issue status, choosing between its published and unpublished
 * variants.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

/**
 * When Color returns null for the stored value, black is used instead, so callers always get a
 * colour.
 */
fun GGIssueStatusEnum.toMarkupFillColor(published: Boolean): Color =
    if (published) Color(fillPublished) ?: black()
    else Color(fillUnpublished) ?: black()

/**
 * The border uses the status's text colour rather than a separate border colour.
 */
fun GGIssueStatusEnum.toMarkupBorderColor(published: Boolean): Color =
    if (published) Color(textColorPublished) ?: black()
    else Color(textColorUnpublished) ?: black()
