/*
 * Wraps a list callback in a new lambda forwarding value and id unchanged.
 */
package com.ixlebex.android.issues.details.presenters

internal fun customViewListValueChanged(
  onListValueChanged: (value: String, id: String) -> Unit
): (value: String, id: String) -> Unit =
  { value, id -> onListValueChanged(value, id) }
