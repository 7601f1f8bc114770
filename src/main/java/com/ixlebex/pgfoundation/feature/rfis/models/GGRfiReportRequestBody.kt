/*
 * Serializable body for an RFI report request, giving format, locale, service, template, title and
 * options.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.Serializable

@Serializable
data class GGRfiReportRequestBody(
    val format: String,
    val locale: String,
    val service: String,
    val skipNotifications: Boolean,
    val template: String,
    val title: String,
    val options: RfiOptions
)
