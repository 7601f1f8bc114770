/*
 * Error type holding only a message, subclassing Throwable directly rather than Exception.
 */
package com.ixlebex.pgfoundation.network

class InvalidChunkRange(message: String) : Throwable(message)
