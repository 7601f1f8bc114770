/*
 * Builds DocumentReferencePickerFragment for Dagger by taking both dependencies from their
 * providers and handing them to the constructor. create only wraps the providers. newInstance does
 * the construction, so get() and direct callers share one path.
 */
package com.ixlebex.android.components.documents

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class DocumentReferencePickerFragment_Factory(
  private val viewModelDoubleFactory: Provider<DocumentSelectorViewModel.Factory.DoubleFactory>,
  private val events: Provider<DocumentReferencePickerEvents>,
) : Factory<DocumentReferencePickerFragment> {
  /**
   * Each call builds a new fragment and asks both providers again. Whether the dependencies are
   * shared depends on those providers.
   */
  public override fun `get`(): DocumentReferencePickerFragment =
      newInstance(viewModelDoubleFactory.get(), events.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelDoubleFactory: Provider<DocumentSelectorViewModel.Factory.DoubleFactory>,
        events: Provider<DocumentReferencePickerEvents>): DocumentReferencePickerFragment_Factory =
        DocumentReferencePickerFragment_Factory(viewModelDoubleFactory, events)

    @JvmStatic
    public fun newInstance(viewModelDoubleFactory: DocumentSelectorViewModel.Factory.DoubleFactory,
        events: DocumentReferencePickerEvents): DocumentReferencePickerFragment =
        DocumentReferencePickerFragment(viewModelDoubleFactory, events)
  }
}
