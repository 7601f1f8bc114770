/*
 * Adapts a function to a LiveData Observer, calling it with each new value.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.Observer

private class IssuesLogObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    function(t)
  }

  // Observers wrapping the same function are considered equal
  override fun equals(other: Any?): Boolean {
    return other is IssuesLogObserver && function == other.function
  }

  /**
   * Hashes the wrapped function so the hash agrees with equals.
   */
  override fun hashCode(): Int {
    return function.hashCode()
  }

}
