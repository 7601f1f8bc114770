/*
 * Dagger factory as a stateless singleton that returns a new decoder on every get.
 */
package com.ixlebex.android.io.auth

import dagger.internal.Factory

object JWTTokenDecoder_Factory : Factory<JWTTokenDecoder> {
    override fun get(): JWTTokenDecoder = newInstance()

    @JvmStatic
    fun create(): JWTTokenDecoder_Factory = this

    @JvmStatic
    fun newInstance(): JWTTokenDecoder = JWTTokenDecoder()
}
