/*
 * Dagger Factory that builds the fragment by taking a view-model factory from its Provider.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import dagger.internal.Factory
import javax.inject.Provider

public class SectionStatusDetailsScreenFragment_Factory(
  private val viewModelFactory: Provider<SectionStatusDetailsScreenViewModel.Factory>,
) : Factory<SectionStatusDetailsScreenFragment> {

  /**
   * Each call asks the provider again, so whether fragments share one view-model factory depends
   * on how that provider is scoped.
   */
  override fun `get`(): SectionStatusDetailsScreenFragment = newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      viewModelFactory: Provider<SectionStatusDetailsScreenViewModel.Factory>,
    ): SectionStatusDetailsScreenFragment_Factory =
      SectionStatusDetailsScreenFragment_Factory(viewModelFactory)

    // Lets a caller that already holds a view-model factory construct the fragment directly,
    // without a Provider.
    @JvmStatic
    public fun newInstance(
      viewModelFactory: SectionStatusDetailsScreenViewModel.Factory,
    ): SectionStatusDetailsScreenFragment = SectionStatusDetailsScreenFragment(viewModelFactory)
  }
}
