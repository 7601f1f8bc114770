/*
 * Wraps the module's provideDocumentEvents as a Dagger Factory. get() delegates to the static
 * provideDocumentEvents, which calls the module and rejects a null result with the given message.
 * This class keeps no instance of its own, so each get() returns a newly constructed events
 * object.
 */
package com.ixlebex.android.components.documents

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlin.jvm.JvmStatic

public class DocumentReferencePickerModule_ProvideDocumentEventsFactory(
  private val module: DocumentReferencePickerModule,
) : Factory<DocumentReferencePickerEvents> {
  public override fun `get`(): DocumentReferencePickerEvents = provideDocumentEvents(module)

  public companion object {
    @JvmStatic
    public fun create(module: DocumentReferencePickerModule):
        DocumentReferencePickerModule_ProvideDocumentEventsFactory =
        DocumentReferencePickerModule_ProvideDocumentEventsFactory(module)

    @JvmStatic
    public fun provideDocumentEvents(module: DocumentReferencePickerModule):
        DocumentReferencePickerEvents = Preconditions.checkNotNull(module.provideDocumentEvents(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
