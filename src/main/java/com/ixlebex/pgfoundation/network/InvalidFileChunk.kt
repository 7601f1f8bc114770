/*
 * Holds only a message and is a direct Throwable subclass, not an Exception.
 */
package com.ixlebex.pgfoundation.network

class InvalidFileChunk(message: String) : Throwable(message)
