/*
 * Reads expiry and user id claims from a JWT string, parsing it anew on each call.
 */
package com.ixlebex.android.io.auth

import com.auth0.android.jwt.JWT
import javax.inject.Inject

class JWTTokenDecoder @Inject constructor(){

    fun isExpired(token: String): Boolean {
        val jwt = JWT(token)
        return jwt.isExpired(0)
    }

    fun expirationDateInMillis(token: String): Long? {
        val jwt = JWT(token)
        // exp is in seconds, so 60 becomes 60000 millis.
        return jwt.getClaim("exp").asLong()?.times(1000L)
    }

    fun userId(token: String): String? {
        val jwt = JWT(token)
        return jwt.getClaim("userid").asString()
    }
}
