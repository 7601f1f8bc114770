/*
 * Error payload whose fields all default to null, so any subset may arrive; errorTitle derives one
 * title from them.
 */
package com.ixlebex.pgfoundation.network

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponseData(
  val title: String? = null,
  val developerMessage: String? = null,
  val fault: FaultErrorResponseData? = null,
  val error: ErrorResponseData? = null
) {
  val errorTitle: String?
    get() {
      // Precedence is own title, then the nested error's title or its toString, then the fault,
      // then developerMessage.
      return when {
        title != null -> title
        error != null -> error.title ?: error.toString()
        // An empty fault title falls back to developerMessage, which may itself be null.
        fault != null -> fault.errorTitle?.takeIf { it.isNotEmpty() } ?: developerMessage
        else -> {
          developerMessage
        }
      }
    }
}
