/*
 * An Exception subclass that carries only a message string.
 */
package com.ixlebex.av2foundation.svg

class MalformedPathException(message: String) : Exception(message)
