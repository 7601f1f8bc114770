/*
 * Implements Dagger's Factory for AnnotationCopyPasteManager. get() pulls each of the six
 * dependencies from its provider and passes them to newInstance, which calls the injected
 * constructor. The static create method builds the factory from the same providers. Nothing here
 * stores the manager, so every get() call builds a new one.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationCopyPasteManager_Factory implements Factory<AnnotationCopyPasteManager> {
  private final Provider appContextProvider;

  private final Provider fileSystemProvider;

  private final Provider pushItemFactoryProvider;

  private final Provider analyticsProvider;

  private final Provider annotationRepositoryProvider;

  private final Provider sheetAggregateFieldUpdaterProvider;

  public AnnotationCopyPasteManager_Factory(Provider appContextProvider,
      Provider fileSystemProvider, Provider pushItemFactoryProvider,
      Provider analyticsProvider, Provider annotationRepositoryProvider,
      Provider sheetAggregateFieldUpdaterProvider) {
    this.appContextProvider = appContextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.pushItemFactoryProvider = pushItemFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.annotationRepositoryProvider = annotationRepositoryProvider;
    this.sheetAggregateFieldUpdaterProvider = sheetAggregateFieldUpdaterProvider;
  }

  @Override
  public AnnotationCopyPasteManager get() {
    // The providers are untyped, so each value is cast to the type of its constructor parameter.
    // The order here must match the constructor's parameter order, or a cast fails at runtime.
    return newInstance((Context) appContextProvider.get(), (FileSystem) fileSystemProvider.get(), (PushItemFactory) pushItemFactoryProvider.get(), (AnalyticsFacade) analyticsProvider.get(), (AnnotationRepository) annotationRepositoryProvider.get(), (SheetAggregateFieldUpdater) sheetAggregateFieldUpdaterProvider.get());
  }

  public static AnnotationCopyPasteManager_Factory create(Provider appContextProvider,
      Provider fileSystemProvider, Provider pushItemFactoryProvider,
      Provider analyticsProvider, Provider annotationRepositoryProvider,
      Provider sheetAggregateFieldUpdaterProvider) {
    return new AnnotationCopyPasteManager_Factory(appContextProvider, fileSystemProvider, pushItemFactoryProvider, analyticsProvider, annotationRepositoryProvider, sheetAggregateFieldUpdaterProvider);
  }

  /**
   * Calls the constructor directly, with no provider lookups.
   */
  public static AnnotationCopyPasteManager newInstance(Context context, FileSystem fileSystem,
      PushItemFactory pushItemFactory, AnalyticsFacade analytics,
      AnnotationRepository annotationRepository,
      SheetAggregateFieldUpdater sheetAggregateFieldUpdater) {
    return new AnnotationCopyPasteManager(context, fileSystem, pushItemFactory, analytics, annotationRepository, sheetAggregateFieldUpdater);
  }
}
