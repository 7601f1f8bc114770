/*
 * Bundles a hidden file's urn, RFI uid and file type as strings.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

data class RfiHiddenFilesAnalyticsModel (
	val urn: String,
	val rfiUid: String,
	val fileType: String,
)
