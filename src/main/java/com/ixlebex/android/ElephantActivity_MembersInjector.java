/*
 * Fills three fields of an ElephantActivity with values taken from providers stored at
 * construction. Both create and the constructor only keep the providers. injectMembers then asks
 * each provider once, in a fixed order: fragment factory, document opener, feature flags. It hands
 * each value to a static setter that writes the matching field directly. The static setters can
 * also be called on their own to set a single field without any provider.
 */
package com.ixlebex.android;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.domain.flags.ElephantFeatureFlags;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElephantActivity_MembersInjector implements MembersInjector<ElephantActivity> {
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<DocumentOpener2> documentOpener2Provider;

  private final Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider;

  public ElephantActivity_MembersInjector(Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.documentOpener2Provider = documentOpener2Provider;
    this.elephantFeatureFlagsProvider = elephantFeatureFlagsProvider;
  }

  public static MembersInjector<ElephantActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider,
      Provider<ElephantFeatureFlags> elephantFeatureFlagsProvider) {
    return new ElephantActivity_MembersInjector(daggerFragmentFactoryProvider, documentOpener2Provider, elephantFeatureFlagsProvider);
  }

  @Override
  public void injectMembers(ElephantActivity instance) {
    // Each call asks its provider anew, so whether every activity shares one object or gets a
    // fresh one depends on how that provider was built.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectDocumentOpener2(instance, documentOpener2Provider.get());
    injectElephantFeatureFlags(instance, elephantFeatureFlagsProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes; the field is assigned
   * directly, so it must stay visible to this package.
   */
  @InjectedFieldSignature("com.ixlebex.android.ElephantActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(ElephantActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    // The value is stored as given with no null check, so a provider that returns null leaves the
    // field null.
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.ElephantActivity.documentOpener2")
  public static void injectDocumentOpener2(ElephantActivity instance,
      DocumentOpener2 documentOpener2) {
    instance.documentOpener2 = documentOpener2;
  }

  @InjectedFieldSignature("com.ixlebex.android.ElephantActivity.elephantFeatureFlags")
  public static void injectElephantFeatureFlags(ElephantActivity instance,
      ElephantFeatureFlags elephantFeatureFlags) {
    instance.elephantFeatureFlags = elephantFeatureFlags;
  }
}
