/*
 * Callback contract that receives ElephantException values, supplied to
 * ElephantContext.createSession.
 */
package com.ixlebex.elephant

interface ElephantExceptionHandler {
  fun handleException(exception: ElephantException)
}
