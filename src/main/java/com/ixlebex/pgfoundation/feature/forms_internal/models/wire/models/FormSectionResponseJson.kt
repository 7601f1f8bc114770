/*
 * Holds one page of form sections, with the page's pagination details alongside.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.Serializable

@Serializable
data class FormSectionResponseJson(
    val data: List<FormSectionJson>,
    val pagination: PaginationJson
)
