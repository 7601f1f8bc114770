package com.ixlebex.av2foundation

/**
 * Helper for reading the current time.
 */
object DateTime {
  /**
   * Milliseconds since the Unix epoch from the wall clock, which can jump backwards.
   */
  fun nowUnixLong() = System.currentTimeMillis()
}
