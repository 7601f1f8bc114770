/*
 * Turns a list index into a lazy-list key by passing both the index and items[index] to key.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal class AcsRfiReviewersItemsKey(
  private val key: (Int, Any) -> Any,
  private val items: List<Any>
) : (Int) -> Any {

  override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
