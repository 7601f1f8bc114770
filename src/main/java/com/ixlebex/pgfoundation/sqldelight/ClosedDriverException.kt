package com.ixlebex.pgfoundation.sqldelight

/**
 * Signals that a SQLite driver was used after it had been closed.
 */
class ClosedDriverException(message: String) : Exception(message)
