/*
 * Builds the concrete ClientResponseIO from the two contexts held in a payload.
 */
package com.ixlebex.pgfoundation.offlinetests.client

internal object ClientResponseIOFactory {
    internal fun makeClientResponseIO(payload: ClientResponseIOFactoryPayload): ClientResponseIO =
        ClientResponseIO(payload.appContext, payload.instrumentationContext)
}
