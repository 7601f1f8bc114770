/*
 * Wraps a failed in-app purchase, keeping the cause and message and exposing the response code as
 * data.
 */
package com.ixlebex.android.io.network.exceptions

import com.ixlebex.pgfoundation.domain.SnagException
import kotlin.Triple
import kotlin.collections.listOf

class InAppPurchaseException(error: Exception, errorMessage: String?, code: Int) : SnagException(error, errorMessage){
    /**
     * errorMessage may be null and is stored as given.
     */
    override val data: List<Triple<*, *, *>> = listOf(
        Triple("HTTP", "responseCode", code),
        Triple("HTTP", "responseMessage", errorMessage)
    )
}
