/*
 * Maps an index to the key function's result for the item at that index. Indexes out of range
 * throw.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

internal class RootCauseListKeyLookup(
  private val key: (Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Int, Any?> {

  override fun invoke(index: Int): Any? = key(items[index])
}
