/*
 * Serializable fault payload; errorTitle returns faultstring, or an empty string when it is null.
 */
package com.ixlebex.pgfoundation.network

import kotlinx.serialization.Serializable

@Serializable
data class FaultErrorResponseData(val faultstring: String? = null) {
  val errorTitle: String
    get() = faultstring.orEmpty()
}
