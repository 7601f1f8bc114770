/*
 * Wraps a string callback in a new lambda forwarding each value unchanged.
 */
package com.ixlebex.android.issues.details.presenters

internal fun customViewValueChanged1(onValueChanged: (String) -> Unit): (String) -> Unit =
  { onValueChanged(it) }
