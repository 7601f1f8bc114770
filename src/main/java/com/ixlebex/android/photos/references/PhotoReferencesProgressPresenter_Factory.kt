/*
 * Dagger factory that builds the progress presenter from two providers. Each get call takes one
 * value from each provider and passes both to the constructor.
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesProgressPresenter_Factory(
  private val photoReferencesMobius: Provider<PhotoReferencesCreationMobius>,
  private val events: Provider<PhotoReferencesProgressPresenterEvents>
) : Factory<PhotoReferencesProgressPresenter> {
  override fun `get`(): PhotoReferencesProgressPresenter = newInstance(photoReferencesMobius.get(),
      events.get())

  companion object {
    @JvmStatic
    fun create(photoReferencesMobius: Provider<PhotoReferencesCreationMobius>,
        events: Provider<PhotoReferencesProgressPresenterEvents>):
        PhotoReferencesProgressPresenter_Factory = PhotoReferencesProgressPresenter_Factory(photoReferencesMobius,
        events)

    // Callable directly with ready-made arguments and no providers. Its events parameter is
    // declared nullable, while get passes whatever the events provider returns.
    @JvmStatic
    fun newInstance(photoReferencesMobius: PhotoReferencesCreationMobius,
        events: PhotoReferencesProgressPresenterEvents?): PhotoReferencesProgressPresenter =
        PhotoReferencesProgressPresenter(photoReferencesMobius, events)
  }
}
