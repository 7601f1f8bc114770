/*
 * Passes the single key GGSubmittalItem to notify once.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SetSubmittalItemIdNotifier : (Function1<String, Unit>) -> Unit {
  override fun invoke(notify: (String) -> Unit) {
    notify("GGSubmittalItem")
  }
}
