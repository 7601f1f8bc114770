/*
 * Dagger factory for SectionStatusDetailsScreenProcessor. Each get reads the repository from its
 * Provider and builds a new processor.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import dagger.internal.Factory
import javax.inject.Provider

public class SectionStatusDetailsScreenProcessor_Factory(
  private val formSectionRepository: Provider<FormSectionRepository>,
) : Factory<SectionStatusDetailsScreenProcessor> {
  public override fun `get`(): SectionStatusDetailsScreenProcessor =
      newInstance(formSectionRepository.get())

  public companion object {
    // create only wraps the provider, and nothing is resolved until get is called.
    @JvmStatic
    public fun create(formSectionRepository: Provider<FormSectionRepository>):
        SectionStatusDetailsScreenProcessor_Factory =
        SectionStatusDetailsScreenProcessor_Factory(formSectionRepository)

    // newInstance bypasses the provider, for callers that already hold a repository.
    @JvmStatic
    public fun newInstance(formSectionRepository: FormSectionRepository):
        SectionStatusDetailsScreenProcessor = SectionStatusDetailsScreenProcessor(formSectionRepository)
  }
}
