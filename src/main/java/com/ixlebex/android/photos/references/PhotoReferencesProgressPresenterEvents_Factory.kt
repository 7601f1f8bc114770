/*
 * Dagger factory for the events class, written as a stateless singleton object: create returns the
 * object itself, and every get call builds a new instance through newInstance.
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory

object PhotoReferencesProgressPresenterEvents_Factory : Factory<PhotoReferencesProgressPresenterEvents> {
  override fun `get`(): PhotoReferencesProgressPresenterEvents = newInstance()

  @JvmStatic
  fun create(): PhotoReferencesProgressPresenterEvents_Factory = this

  @JvmStatic
  fun newInstance(): PhotoReferencesProgressPresenterEvents = PhotoReferencesProgressPresenterEvents()
}
