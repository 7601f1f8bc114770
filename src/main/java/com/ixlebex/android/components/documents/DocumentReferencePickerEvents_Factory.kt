/*
 * Dagger factory for DocumentReferencePickerEvents, which has no dependencies to resolve.
 */
package com.ixlebex.android.components.documents

import dagger.internal.Factory

/**
 * Because this is an object, create always returns this one shared factory, while get builds a new
 * DocumentReferencePickerEvents on every call.
 */
object DocumentReferencePickerEvents_Factory : Factory<DocumentReferencePickerEvents> {
  override fun `get`(): DocumentReferencePickerEvents = newInstance()

  @JvmStatic
  fun create(): DocumentReferencePickerEvents_Factory = this

  @JvmStatic
  fun newInstance(): DocumentReferencePickerEvents = DocumentReferencePickerEvents()
}
