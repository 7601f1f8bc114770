/*
 * Serializable body carrying a uid string and a Long size.
 */
package com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles

import kotlinx.serialization.Serializable

@Serializable
data class FieldReportFilesRequestBody(
    val uid: String,
    val size: Long,
)
