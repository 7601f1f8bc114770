/*
 * Turns a receiver into a one-argument function that maps a CustomFieldFilter to its string values
 * by calling IssueBaseFilterFragment.getCustomFieldValues on that receiver.
 */
package com.ixlebex.android.components.issues.filter.fragments

import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CustomFieldValuesReference2(
  receiver: Any
) : FunctionReferenceImpl(
    1, receiver, IssueBaseFilterFragment::class.java, "getCustomFieldValues",
    "getCustomFieldValues(Lcom/ixlebex/android/components/issues/filter/mobius/CustomFieldFilter;)Ljava/util/List;",
    0), Function1<CustomFieldFilter, List<String>> {
  /**
   * The cast happens on each invoke, so a receiver of the wrong type throws ClassCastException
   * only when the function is first called.
   */
  override fun invoke(p0: CustomFieldFilter): List<String> =
      (this.receiver as IssueBaseFilterFragment).getCustomFieldValues(p0)
}
