/*
 * Returns null as the key for every item, whatever is passed in.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

internal object RootCauseListDefaultKey : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Nothing? = null
}
