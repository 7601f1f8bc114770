/*
 * Defines an exception that carries only a message string to its Exception superclass.
 */
package com.ixlebex.av2foundation.measurements

class IllegalCharacterException(message: String) : Exception(message)
