/*
 * Builds PhotoTagsSearchFragment objects from two providers, one for the fragment's events object
 * and one for a PhotoTagsSearchMobius.Factory. get() reads both providers on each call and passes
 * them to newInstance, which calls the fragment constructor, so every call yields a new fragment.
 */
package com.ixlebex.android.photos.tags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoTagsSearchFragment_Factory implements Factory<PhotoTagsSearchFragment> {
  private final Provider<PhotoTagsSearchFragmentEvents> eventsProvider;

  private final Provider<PhotoTagsSearchMobius.Factory> tagsMobiusFactoryProvider;

  public PhotoTagsSearchFragment_Factory(Provider<PhotoTagsSearchFragmentEvents> eventsProvider,
      Provider<PhotoTagsSearchMobius.Factory> tagsMobiusFactoryProvider) {
    this.eventsProvider = eventsProvider;
    this.tagsMobiusFactoryProvider = tagsMobiusFactoryProvider;
  }

  @Override
  public PhotoTagsSearchFragment get() {
    // The events value goes first and the Mobius factory second, matching the constructor, and
    // both providers are asked again on each call.
    return newInstance(eventsProvider.get(), tagsMobiusFactoryProvider.get());
  }

  public static PhotoTagsSearchFragment_Factory create(
      Provider<PhotoTagsSearchFragmentEvents> eventsProvider,
      Provider<PhotoTagsSearchMobius.Factory> tagsMobiusFactoryProvider) {
    return new PhotoTagsSearchFragment_Factory(eventsProvider, tagsMobiusFactoryProvider);
  }

  public static PhotoTagsSearchFragment newInstance(PhotoTagsSearchFragmentEvents events,
      PhotoTagsSearchMobius.Factory tagsMobiusFactory) {
    return new PhotoTagsSearchFragment(events, tagsMobiusFactory);
  }
}
