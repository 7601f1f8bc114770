/*
 * A function object that passes each invocation on to the wrapped click callback.
 */
package com.ixlebex.android.core.filters

internal class BaseFiltersFragmentAddCustomFieldsButton1(
  val onCustomFiltersButtonClick: () -> Unit) : () -> Unit {
  override fun invoke(): Unit = onCustomFiltersButtonClick.invoke()
}
