/*
 * Serializable model holding an action string, a string-to-string fields map and a file name.
 */
package com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A plain class rather than a data class, so instances compare by identity.
 */
@Serializable
class FieldReportFilesResponseJson(
    val action: String,
    val fields: Map<String, String>,
    @SerialName("filename")
    val fileName: String,
)
