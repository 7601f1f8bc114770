/*
 * Supplies FormQuestionScreenProcessor instances built from four repositories: form layout section
 * items, form field values, form layout actions and users. The constructor only keeps the four
 * providers, so nothing is fetched at construction time. Each get() asks every provider once and
 * hands the results to newInstance. Through @JvmStatic, create and newInstance can be called as
 * static methods from Java: create wraps providers, and newInstance takes repositories that are
 * already resolved.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFieldValueRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class FormQuestionScreenViewModel_FormQuestionScreenProcessor_Factory(
  private val formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>,
  private val formFieldValueRepository: Provider<FormFieldValueRepository>,
  private val formLayoutActionRepository: Provider<FormLayoutActionRepository>,
  private val userRepository: Provider<UserRepository>,
) : Factory<FormQuestionScreenViewModel.FormQuestionScreenProcessor> {

  /**
   * Each call produces a fresh processor. The repositories it receives are whatever the providers
   * yield at that moment, so provider scoping decides whether two processors share a repository.
   */
  override fun get(): FormQuestionScreenViewModel.FormQuestionScreenProcessor {
    return newInstance(formLayoutSectionItemRepository.get(), formFieldValueRepository.get(), formLayoutActionRepository.get(), userRepository.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      formLayoutSectionItemRepository: Provider<FormLayoutSectionItemRepository>,
      formFieldValueRepository: Provider<FormFieldValueRepository>,
      formLayoutActionRepository: Provider<FormLayoutActionRepository>,
      userRepository: Provider<UserRepository>,
    ): FormQuestionScreenViewModel_FormQuestionScreenProcessor_Factory {
      return FormQuestionScreenViewModel_FormQuestionScreenProcessor_Factory(formLayoutSectionItemRepository, formFieldValueRepository, formLayoutActionRepository, userRepository)
    }

    @JvmStatic
    public fun newInstance(
      formLayoutSectionItemRepository: FormLayoutSectionItemRepository,
      formFieldValueRepository: FormFieldValueRepository,
      formLayoutActionRepository: FormLayoutActionRepository,
      userRepository: UserRepository,
    ): FormQuestionScreenViewModel.FormQuestionScreenProcessor {
      // Arguments are passed by position and must stay in the processor constructor's parameter
      // order.
      return FormQuestionScreenViewModel.FormQuestionScreenProcessor(formLayoutSectionItemRepository, formFieldValueRepository, formLayoutActionRepository, userRepository)
    }
  }
}
