package com.ixlebex.pgfoundation

/**
 * The signed-in user's bearer token, as the network layer sends it.
 */
typealias AuthToken = String

/**
 * Gives the current token each time it is called; null when nobody is signed in.
 */
typealias AuthTokenProvider = () -> AuthToken?
