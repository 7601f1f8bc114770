/*
 * Supplies FormLocationsFilterFragment with a NestedElementsPickerEvents and a
 * NestedElementsRepository, and unlike FormFilterFragment_Factory it needs no
 * FormFiltersMobius.Factory. NestedElementsPickerEvents is also passed to FormFilterFragment, so
 * both fragments draw from providers of that one type.
 */
package com.ixlebex.android.fieldreports.home.filter;

import com.ixlebex.android.components.filters.location.NestedElementsRepository;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormLocationsFilterFragment_Factory implements Factory<FormLocationsFilterFragment> {
  private final Provider<NestedElementsPickerEvents> eventsProvider;

  private final Provider<NestedElementsRepository> repositoryProvider;

  public FormLocationsFilterFragment_Factory(Provider<NestedElementsPickerEvents> eventsProvider,
      Provider<NestedElementsRepository> repositoryProvider) {
    // Both providers are kept as given, and neither is called until get() runs.
    this.eventsProvider = eventsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FormLocationsFilterFragment get() {
    // Events are fetched before the repository, matching the constructor's parameter order, and
    // every call produces a new fragment.
    return newInstance(eventsProvider.get(), repositoryProvider.get());
  }

  public static FormLocationsFilterFragment_Factory create(
      Provider<NestedElementsPickerEvents> eventsProvider,
      Provider<NestedElementsRepository> repositoryProvider) {
    return new FormLocationsFilterFragment_Factory(eventsProvider, repositoryProvider);
  }

  public static FormLocationsFilterFragment newInstance(NestedElementsPickerEvents events,
      NestedElementsRepository repository) {
    return new FormLocationsFilterFragment(events, repository);
  }
}
