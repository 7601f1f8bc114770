/*
 * An IllegalArgumentException subtype that carries only the given message.
 */
package com.ixlebex.android.push

class UnknownPushItemError(message: String) : IllegalArgumentException(message)
