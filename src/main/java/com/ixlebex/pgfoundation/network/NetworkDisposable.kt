/*
 * Handle returned by Network calls; calling cancel is how a caller ends that operation.
 */
package com.ixlebex.pgfoundation.network

interface NetworkDisposable {
  fun cancel()
}
