/*
 * Supplies MarkupsPdfDetailViewModel.Factory objects, each built around a V2AnnotationsAnalytics
 * value pulled from the stored provider. get delegates to newInstance, which calls the nested
 * Factory's constructor.
 */
package com.ixlebex.android.pdf;

import com.ixlebex.android.annotations.V2AnnotationsAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkupsPdfDetailViewModel_Factory_Factory implements Factory<MarkupsPdfDetailViewModel.Factory> {
  private final Provider<V2AnnotationsAnalytics> analyticsProvider;

  public MarkupsPdfDetailViewModel_Factory_Factory(
      Provider<V2AnnotationsAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MarkupsPdfDetailViewModel.Factory get() {
    // Returns a new Factory on every call; nothing is cached here, and the analytics provider is
    // asked each time.
    return newInstance(analyticsProvider.get());
  }

  public static MarkupsPdfDetailViewModel_Factory_Factory create(
      Provider<V2AnnotationsAnalytics> analyticsProvider) {
    return new MarkupsPdfDetailViewModel_Factory_Factory(analyticsProvider);
  }

  public static MarkupsPdfDetailViewModel.Factory newInstance(V2AnnotationsAnalytics analytics) {
    return new MarkupsPdfDetailViewModel.Factory(analytics);
  }
}
