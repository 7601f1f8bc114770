/*
 * Builds FormCentralCommentScreenFragment for Dagger by taking its view-model factory from a
 * Provider. Each get call asks the provider for a factory at that moment and constructs a new
 * fragment with it.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class FormCentralCommentScreenFragment_Factory(
  private val viewModelFactory: Provider<FormCentralCommentScreenViewModel.Factory>,
) : Factory<FormCentralCommentScreenFragment> {
  /**
   * Creates a new fragment on each call rather than caching one.
   */
  override fun `get`(): FormCentralCommentScreenFragment =
      newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<FormCentralCommentScreenViewModel.Factory>): FormCentralCommentScreenFragment_Factory =
        FormCentralCommentScreenFragment_Factory(viewModelFactory)

    // Builds a fragment directly from an already obtained view-model factory, bypassing the
    // Provider.
    @JvmStatic
    public fun newInstance(viewModelFactory: FormCentralCommentScreenViewModel.Factory):
        FormCentralCommentScreenFragment =
        FormCentralCommentScreenFragment(viewModelFactory)
  }
}
