/*
 * Fills the three injected fields of a compare-picker dialog fragment that was created elsewhere,
 * such as by the fragment framework, rather than through a constructor. injectMembers asks each of
 * its three providers for one value and hands it to the matching static inject method, which
 * writes the field directly.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.android.sheets.SheetCompareMobius;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields written here must stay visible to this package, because the inject methods assign
 * them without setters.
 */
public final class SheetComparePickerDialogFragment_MembersInjector implements MembersInjector<SheetComparePickerDialogFragment> {
  private final Provider<SheetListItemRepository> sheetListItemRepositoryProvider;

  private final Provider<SheetCompareMobius.Factory> mobiusFactoryProvider;

  private final Provider<SheetComparePresenter.Factory> presenterFactoryProvider;

  /**
   * Only stores the providers, and nothing is resolved until injectMembers runs.
   */
  public SheetComparePickerDialogFragment_MembersInjector(
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<SheetCompareMobius.Factory> mobiusFactoryProvider,
      Provider<SheetComparePresenter.Factory> presenterFactoryProvider) {
    this.sheetListItemRepositoryProvider = sheetListItemRepositoryProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<SheetComparePickerDialogFragment> create(
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<SheetCompareMobius.Factory> mobiusFactoryProvider,
      Provider<SheetComparePresenter.Factory> presenterFactoryProvider) {
    return new SheetComparePickerDialogFragment_MembersInjector(sheetListItemRepositoryProvider, mobiusFactoryProvider, presenterFactoryProvider);
  }

  @Override
  public void injectMembers(SheetComparePickerDialogFragment instance) {
    // Each call resolves all three providers again, so injecting the same fragment twice replaces
    // all three fields with whatever the providers return then.
    injectSheetListItemRepository(instance, sheetListItemRepositoryProvider.get());
    injectMobiusFactory(instance, mobiusFactoryProvider.get());
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes. Each static method can
   * be called on its own, so one field can be set without the others.
   */
  @InjectedFieldSignature("com.ixlebex.android.fragments.SheetComparePickerDialogFragment.sheetListItemRepository")
  public static void injectSheetListItemRepository(SheetComparePickerDialogFragment instance,
      SheetListItemRepository sheetListItemRepository) {
    instance.sheetListItemRepository = sheetListItemRepository;
  }

  @InjectedFieldSignature("com.ixlebex.android.fragments.SheetComparePickerDialogFragment.mobiusFactory")
  public static void injectMobiusFactory(SheetComparePickerDialogFragment instance,
      SheetCompareMobius.Factory mobiusFactory) {
    instance.mobiusFactory = mobiusFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.fragments.SheetComparePickerDialogFragment.presenterFactory")
  public static void injectPresenterFactory(SheetComparePickerDialogFragment instance,
      SheetComparePresenter.Factory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
