package com.ixlebex.pgfoundation.brd.downloadOptionManagers

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

/**
 * Network log describing the effect a BDO selection had on the client: which download option was
 * selected, how many binaries were enabled, and how many were possible.
 */
data class BDOAnalytics(

    val uid: String = UUIDUtil.newUUID(),

    // The value of BinaryDownloadOption.name
    val binaryDownloadOptionName: String,

    // The selected value of the download option
    val binaryDownloadOptionValue: String,

    // The amount of possible binary files for this download option
    val totalPossibleBinaryCount: Long?,

    // The amount of enabled binary files for this download option
    val enabledBinaryCount: Long?

): NetworkLog() {

    /**
     * Every instance logs under this fixed name, and each gets a fresh uid by default.
     */
    override val name = "bdo_analytics_download_option_selection_impact"

    override val attributes: List<EncodableAttribute> get() {
      // uid, option_name and selected_option_value are always present. A null count is left out
      // rather than sent as an empty value.
      return mutableListOf(
          attribute("uid", uid),
          attribute("option_name", binaryDownloadOptionName),
          attribute("selected_option_value", binaryDownloadOptionValue)
      ).also { _attrs ->
        // If a value is provided, enter it into the attribute set.
        this.enabledBinaryCount?.let {
          _attrs.add(attribute("enabled_binary_count", it))
        }
        this.totalPossibleBinaryCount?.let {
          _attrs.add(attribute("total_possible_binary_count", it))
        }
      }
    }
}
