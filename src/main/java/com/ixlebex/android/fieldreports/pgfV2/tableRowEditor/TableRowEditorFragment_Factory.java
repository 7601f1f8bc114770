/*
 * Builds TableRowEditorFragment instances for Dagger from three dependencies: a
 * TableRowEditorMobius.Factory, the fragment change events and the PgfRepository. The constructor
 * and create() only store the providers, so no dependency is looked up until get() runs. Each
 * get() asks every provider for a value and passes them, in a fixed order, to newInstance, which
 * calls the fragment constructor.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor;

import com.ixlebex.android.fieldreports.PgfRepository;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TableRowEditorFragment_Factory implements Factory<TableRowEditorFragment> {
  private final Provider<TableRowEditorMobius.Factory> mobiusFactoryProvider;

  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  private final Provider<PgfRepository> pgfRepositoryProvider;

  public TableRowEditorFragment_Factory(Provider<TableRowEditorMobius.Factory> mobiusFactoryProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<PgfRepository> pgfRepositoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.pgfRepositoryProvider = pgfRepositoryProvider;
  }

  @Override
  public TableRowEditorFragment get() {
    // The providers are asked again on every call, and each call returns a new fragment; whether
    // fragments share a repository depends on how the providers are scoped.
    return newInstance(mobiusFactoryProvider.get(), fragmentChangeEventsProvider.get(), pgfRepositoryProvider.get());
  }

  public static TableRowEditorFragment_Factory create(Provider<TableRowEditorMobius.Factory> mobiusFactoryProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<PgfRepository> pgfRepositoryProvider) {
    return new TableRowEditorFragment_Factory(mobiusFactoryProvider, fragmentChangeEventsProvider, pgfRepositoryProvider);
  }

  /**
   * Lets callers that already hold the three values build a fragment without providers; the
   * argument order must match the fragment constructor.
   */
  public static TableRowEditorFragment newInstance(TableRowEditorMobius.Factory mobiusFactory,
      FragmentChangeEvents fragmentChangeEvents, PgfRepository pgfRepository) {
    return new TableRowEditorFragment(mobiusFactory, fragmentChangeEvents, pgfRepository);
  }
}
