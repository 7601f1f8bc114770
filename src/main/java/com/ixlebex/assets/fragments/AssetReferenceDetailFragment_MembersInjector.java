/*
 * Sets three fields on an AssetReferenceDetailFragment, using one value from each of three
 * Providers. Each value is handed to the matching static inject method of
 * AssetDetailFragment_MembersInjector. The Providers are stored once, through the constructor or
 * create, and get() runs again on every injectMembers call. Two Providers share the
 * NestedElementsPickerEvents type, so only argument order separates the category source from the
 * location source.
 */
package com.ixlebex.assets.fragments;

import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.assets.utils.AssetsErrorNotifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetReferenceDetailFragment_MembersInjector implements MembersInjector<AssetReferenceDetailFragment> {
  /**
   * Source of the category picker events; get() runs once per injectMembers call.
   */
  private final Provider<NestedElementsPickerEvents> categoryPickerEventsProvider;

  /**
   * Same type as the category provider, so swapping the two constructor arguments would still
   * compile but would cross the pickers.
   */
  private final Provider<NestedElementsPickerEvents> locationPickerEventsProvider;

  private final Provider<AssetsErrorNotifier> assetsErrorNotifierProvider;

  public AssetReferenceDetailFragment_MembersInjector(
      Provider<NestedElementsPickerEvents> categoryPickerEventsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<AssetsErrorNotifier> assetsErrorNotifierProvider) {
    this.categoryPickerEventsProvider = categoryPickerEventsProvider;
    this.locationPickerEventsProvider = locationPickerEventsProvider;
    this.assetsErrorNotifierProvider = assetsErrorNotifierProvider;
  }

  public static MembersInjector<AssetReferenceDetailFragment> create(
      Provider<NestedElementsPickerEvents> categoryPickerEventsProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<AssetsErrorNotifier> assetsErrorNotifierProvider) {
    // Creates a new injector on every call and holds the given Providers as they are.
    return new AssetReferenceDetailFragment_MembersInjector(categoryPickerEventsProvider, locationPickerEventsProvider, assetsErrorNotifierProvider);
  }

  @Override
  public void injectMembers(AssetReferenceDetailFragment instance) {
    // The AssetDetailFragment injector's static setters are reused here, which compiles only
    // because they accept an AssetReferenceDetailFragment.
    AssetDetailFragment_MembersInjector.injectCategoryPickerEvents(instance, categoryPickerEventsProvider.get());
    AssetDetailFragment_MembersInjector.injectLocationPickerEvents(instance, locationPickerEventsProvider.get());
    AssetDetailFragment_MembersInjector.injectAssetsErrorNotifier(instance, assetsErrorNotifierProvider.get());
  }
}
