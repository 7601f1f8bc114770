/*
 * Serializable body pairing a key string with a flag for skipping processing.
 */
package com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps both fields to snake_case names.
 */
@Serializable
data class CreateSpecificFieldReportFileBody(
    @SerialName("s3_key")
    val s3Key: String,
    @SerialName("skip_processing")
    val skipProcessing: Boolean,
)
