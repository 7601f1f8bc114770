/*
 * Supplies SearchableMemberDialogFragment objects to Dagger, each built around a FormRepository
 * taken from the stored provider. get() asks the provider anew on each call and constructs a fresh
 * fragment. The static create and newInstance methods perform the same two steps without needing
 * an existing factory object.
 */
package com.ixlebex.android.fieldreports.fragments;

import com.ixlebex.android.fieldreports.FormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchableMemberDialogFragment_Factory implements Factory<SearchableMemberDialogFragment> {
  private final Provider<FormRepository> formRepositoryProvider;

  public SearchableMemberDialogFragment_Factory(Provider<FormRepository> formRepositoryProvider) {
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public SearchableMemberDialogFragment get() {
    return newInstance(formRepositoryProvider.get());
  }

  public static SearchableMemberDialogFragment_Factory create(
      Provider<FormRepository> formRepositoryProvider) {
    return new SearchableMemberDialogFragment_Factory(formRepositoryProvider);
  }

  public static SearchableMemberDialogFragment newInstance(FormRepository formRepository) {
    return new SearchableMemberDialogFragment(formRepository);
  }
}
