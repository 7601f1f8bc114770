/*
 * Phases of a gesture event, each with an explicit integer code in value. The codes here equal the
 * ordinals.
 */
package com.ixlebex.elephant

enum class EventState(val value: Int) {
  Begin(0),
  End(1),
  Continue(2),
  None(3),
}
