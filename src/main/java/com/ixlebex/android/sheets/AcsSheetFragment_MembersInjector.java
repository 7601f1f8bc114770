/*
 * Sets the two field-injected dependencies, assetFilterEvents and bulkEvents, on an
 * AcsSheetFragment that already exists. injectMembers resolves both providers and writes each
 * field. The static setters write a given value directly, and AcsSheetFragment_Factory.get calls
 * them right after construction.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.components.assets.tracking.AssetBulkEvents;
import com.ixlebex.android.components.assets.tracking.AssetFilterEvents;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcsSheetFragment_MembersInjector implements MembersInjector<AcsSheetFragment> {
  private final Provider<AssetFilterEvents> assetFilterEventsProvider;

  private final Provider<AssetBulkEvents> bulkEventsProvider;

  public AcsSheetFragment_MembersInjector(Provider<AssetFilterEvents> assetFilterEventsProvider,
      Provider<AssetBulkEvents> bulkEventsProvider) {
    this.assetFilterEventsProvider = assetFilterEventsProvider;
    this.bulkEventsProvider = bulkEventsProvider;
  }

  public static MembersInjector<AcsSheetFragment> create(
      Provider<AssetFilterEvents> assetFilterEventsProvider,
      Provider<AssetBulkEvents> bulkEventsProvider) {
    return new AcsSheetFragment_MembersInjector(assetFilterEventsProvider, bulkEventsProvider);
  }

  // Each call resolves both providers again, so injecting the same fragment twice replaces both
  // fields with whatever the providers return the second time.
  @Override
  public void injectMembers(AcsSheetFragment instance) {
    injectAssetFilterEvents(instance, assetFilterEventsProvider.get());
    injectBulkEvents(instance, bulkEventsProvider.get());
  }

  // A plain field write with no null check. Passing null leaves the fragment with a null
  // assetFilterEvents field.
  @InjectedFieldSignature("com.ixlebex.android.sheets.AcsSheetFragment.assetFilterEvents")
  public static void injectAssetFilterEvents(AcsSheetFragment instance,
      AssetFilterEvents assetFilterEvents) {
    instance.assetFilterEvents = assetFilterEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.sheets.AcsSheetFragment.bulkEvents")
  public static void injectBulkEvents(AcsSheetFragment instance, AssetBulkEvents bulkEvents) {
    instance.bulkEvents = bulkEvents;
  }
}
