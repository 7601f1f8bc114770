/*
 * An exception that carries only a message and has no extra fields.
 */
package com.ixlebex.av2foundation.measurements

class NumberIsTooLargeException(message: String) : Exception(message)
