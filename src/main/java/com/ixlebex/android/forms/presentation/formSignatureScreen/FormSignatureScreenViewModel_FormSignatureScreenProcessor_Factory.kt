/*
 * Dagger factory for the screen's processor, whose only dependency is a CurrentUserRepository. get
 * resolves the repository provider and builds a new processor through newInstance; create wraps a
 * provider, while newInstance takes a repository that is already resolved.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class FormSignatureScreenViewModel_FormSignatureScreenProcessor_Factory(
  private val currentUserRepository: Provider<CurrentUserRepository>
) : Factory<FormSignatureScreenViewModel.FormSignatureScreenProcessor> {
  override fun `get`(): FormSignatureScreenViewModel.FormSignatureScreenProcessor =
      newInstance(currentUserRepository.get())

  companion object {
    @JvmStatic
    fun create(currentUserRepository: Provider<CurrentUserRepository>):
        FormSignatureScreenViewModel_FormSignatureScreenProcessor_Factory = FormSignatureScreenViewModel_FormSignatureScreenProcessor_Factory(currentUserRepository)

    // get calls this directly, so any change to the processor's constructor must be made here too.
    @JvmStatic
    fun newInstance(currentUserRepository: CurrentUserRepository):
        FormSignatureScreenViewModel.FormSignatureScreenProcessor =
        FormSignatureScreenViewModel.FormSignatureScreenProcessor(currentUserRepository)
  }
}
