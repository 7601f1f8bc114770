/*
 * Wraps a Boolean flow collector so that each value is passed on as true only when it is true and
 * the reference type also has a reference picker.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.components.references.hasReferencePicker
import com.ixlebex.android.domain.references.ReferenceType

import kotlinx.coroutines.flow.FlowCollector

private class CanAddFlowCollector<in T : Boolean>(
  private val collector: FlowCollector<Boolean>,
  private val referenceType: ReferenceType
) : FlowCollector<T> {
  override suspend fun emit(value: T) = collector.emit(value && referenceType.hasReferencePicker())
}
