package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

/**
 * This abstract class adds the 'x-ads-dest' header to the request headers when addCosv3Header is set
 */
abstract class RequestWithCosV3Header<Body : Any>(addCosv3Header: Boolean) : PushQueueNetwork.Request<Body>() {
    /**
     * Read once at construction, so later changes to the base headers are not picked up by
     * requests.
     */
    private val headers =
        if(addCosv3Header) GGRfiHeaders.setCOSv3tHeaders(super.requestHeaders)
        else super.requestHeaders

    override val requestHeaders: RequestHeaders.Headers?
        get() = headers
}
