/*
 * Supplies IxlebexProjectListItemMapper from an Android Context and a coil ImageLoader. Each get()
 * call pulls both values from the stored providers, and newInstance passes them to the constructor
 * in that order, context first.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IxlebexProjectListItemMapper_Factory implements Factory<IxlebexProjectListItemMapper> {
  private final Provider contextProvider;

  private final Provider imageLoaderProvider;

  public IxlebexProjectListItemMapper_Factory(Provider contextProvider,
      Provider imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public IxlebexProjectListItemMapper get() {
    // Context is looked up before ImageLoader. A ClassCastException from either raw provider stops
    // the build before any mapper exists, and each successful call returns a new mapper.
    return newInstance((Context) contextProvider.get(), (ImageLoader) imageLoaderProvider.get());
  }

  public static IxlebexProjectListItemMapper_Factory create(Provider contextProvider,
      Provider imageLoaderProvider) {
    return new IxlebexProjectListItemMapper_Factory(contextProvider, imageLoaderProvider);
  }

  public static IxlebexProjectListItemMapper newInstance(Context context,
      ImageLoader imageLoader) {
    return new IxlebexProjectListItemMapper(context, imageLoader);
  }
}
