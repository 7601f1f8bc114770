/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.ixlebex.android.components.issues.filter.fragments

internal object TypeFilterLambda : Function0<Unit> {
  override fun invoke() {
  }
}
