/*
 * Holds the shared header that sets x-ads-dest to cosv3 on submittals requests.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.network.RequestHeaders

internal object GGSubmittalsHeaders {
    val cloudOSv3Header = RequestHeaders.Headers(
        mapOf("x-ads-dest" to "cosv3")
    )
}
