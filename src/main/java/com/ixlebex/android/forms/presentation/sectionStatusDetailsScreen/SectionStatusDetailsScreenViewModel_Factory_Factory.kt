/*
 * Builds SectionStatusDetailsScreenViewModel.Factory instances as a Dagger Factory. Each get()
 * call asks both providers for an updater and a processor and hands them to newInstance, which
 * calls the Factory constructor. create only wraps two providers in this class.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import dagger.internal.Factory
import javax.inject.Provider

class SectionStatusDetailsScreenViewModel_Factory_Factory(
  private val updater: Provider<SectionStatusDetailsScreenUpdater>,
  private val processor: Provider<SectionStatusDetailsScreenProcessor>
) : Factory<SectionStatusDetailsScreenViewModel.Factory> {
  override fun `get`(): SectionStatusDetailsScreenViewModel.Factory = newInstance(updater.get(), processor.get())

  companion object {
    // @JvmStatic lets Java callers use create and newInstance as static methods.
    @JvmStatic
    fun create(updater: Provider<SectionStatusDetailsScreenUpdater>,
        processor: Provider<SectionStatusDetailsScreenProcessor>): SectionStatusDetailsScreenViewModel_Factory_Factory = SectionStatusDetailsScreenViewModel_Factory_Factory(updater, processor)

    @JvmStatic
    fun newInstance(updater: SectionStatusDetailsScreenUpdater,
        processor: SectionStatusDetailsScreenProcessor): SectionStatusDetailsScreenViewModel.Factory = SectionStatusDetailsScreenViewModel.Factory(updater, processor)
  }
}
