/*
 * Dagger Factory for ACSSheetsFragment that keeps four providers and, on each get, resolves all of
 * them and builds a new fragment through newInstance. Three of the four supply factories rather
 * than finished objects, so the fragment receives the means to build its view model, bottom-sheet
 * dialog and sync-icon presenter instead of ready instances.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.sheets.bottomdialog.SheetsBottomSheetDialogMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ACSSheetsFragment_Factory implements Factory<ACSSheetsFragment> {
    /**
     * Supplies the object produced by ACSSheetsViewModel_Factory_Factory in this package.
     */
    private final Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider;
    private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;
    private final Provider<LocalFlags> localFlagsProvider;
    private final Provider<SheetsBottomSheetDialogMobius.Factory> sheetsBottomSheetDialogMobiusFactoryProvider;

    /**
     * The argument order (view model factory, local flags, bottom-sheet factory, sync-icon
     * presenter factory) is shared by create, get and newInstance and matches the fragment
     * constructor.
     */
    public ACSSheetsFragment_Factory(Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider, Provider<LocalFlags> localFlagsProvider, Provider<SheetsBottomSheetDialogMobius.Factory> sheetsBottomSheetDialogMobiusFactoryProvider, Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
        this.acsSheetsViewModelFactoryProvider = acsSheetsViewModelFactoryProvider;
        this.localFlagsProvider = localFlagsProvider;
        this.sheetsBottomSheetDialogMobiusFactoryProvider = sheetsBottomSheetDialogMobiusFactoryProvider;
        this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
    }

    /**
     * Each call resolves the four providers in argument order, so whether the fragments share
     * those values depends on how each provider is bound.
     */
    public ACSSheetsFragment get() {
        return newInstance(this.acsSheetsViewModelFactoryProvider.get(), this.localFlagsProvider.get(), this.sheetsBottomSheetDialogMobiusFactoryProvider.get(), this.inProjectSyncMenuIconPresenterFactoryProvider.get());
    }

    public static ACSSheetsFragment_Factory create(Provider<ACSSheetsViewModel.Factory> acsSheetsViewModelFactoryProvider, Provider<LocalFlags> localFlagsProvider, Provider<SheetsBottomSheetDialogMobius.Factory> sheetsBottomSheetDialogMobiusFactoryProvider, Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
        return new ACSSheetsFragment_Factory(acsSheetsViewModelFactoryProvider, localFlagsProvider, sheetsBottomSheetDialogMobiusFactoryProvider, inProjectSyncMenuIconPresenterFactoryProvider);
    }

    /**
     * The bottom-sheet factory is named sheetsBottomSheetDialogFactory here but is the same value
     * as the provider field; it goes third to the constructor.
     */
    public static ACSSheetsFragment newInstance(ACSSheetsViewModel.Factory acsSheetsViewModelFactory, LocalFlags localFlags, SheetsBottomSheetDialogMobius.Factory sheetsBottomSheetDialogFactory, InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory) {
        return new ACSSheetsFragment(acsSheetsViewModelFactory, localFlags, sheetsBottomSheetDialogFactory, inProjectSyncMenuIconPresenterFactory);
    }
}
