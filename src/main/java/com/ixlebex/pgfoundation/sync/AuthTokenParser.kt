/*
 * Gets the oxygen id from an auth token by Base64-decoding the segment between the first and
 * second dots and parsing it as token payload JSON.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.util_internal.Base64
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.TokenPayloadJson

internal class AuthTokenParser(authToken: String?) {
    /**
     * A null token throws IllegalArgumentException here, before any parsing.
     */
    private val authToken: String = requireNotNull(authToken) { "Missing auth token " }

    // The payload is the Base64 encoded middle part of the token
    internal fun getOxygenId(): String =
        PG_JSON.decodeFromString(
            TokenPayloadJson.serializer(),
            authToken
                .substringAfter(".")
                .substringBefore(".")
                .let {
                    // If the token has no dot, both substring calls return it whole.
                    Base64.decode(it)
                }
        ).oxygenId
}
