/*
 * Request body with four string fields and an Options value, encoded through
 * kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires Options to be serializable as well.
 */
@Serializable
data class GGIssueReportRequestBody(
    val format: String,
    val service: String,
    val template: String,
    val title: String,
    val options: Options
)
