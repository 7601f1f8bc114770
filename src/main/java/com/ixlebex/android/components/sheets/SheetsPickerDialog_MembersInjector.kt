/*
 * Fills the three injected fields of an existing SheetsPickerDialog: a
 * CurrentSheetSetViewModel.Factory, a RegionEnvironment and an IResourceFetcher. The injector
 * keeps one Provider per field. In injectMembers it asks each provider for a value and hands it to
 * the matching static setter, which assigns the dialog's field directly. The setters can also be
 * called on their own with a ready value. Fields are set only after the dialog is constructed, so
 * the dialog cannot use them before injection runs.
 */
package com.ixlebex.android.components.sheets

import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment
import dagger.`internal`.InjectedFieldSignature
import dagger.MembersInjector
import javax.inject.Provider

class SheetsPickerDialog_MembersInjector : MembersInjector<SheetsPickerDialog> {
  private val currentSheetSetViewModelFactory: Provider<CurrentSheetSetViewModel.Factory>

  private val environment: Provider<RegionEnvironment>

  private val resourceFetcher: Provider<IResourceFetcher>

  constructor(currentSheetSetViewModelFactory: Provider<CurrentSheetSetViewModel.Factory>,
      environment: Provider<RegionEnvironment>, resourceFetcher: Provider<IResourceFetcher>) {
    this.currentSheetSetViewModelFactory = currentSheetSetViewModelFactory
    this.environment = environment
    this.resourceFetcher = resourceFetcher
  }

  public override fun injectMembers(instance: SheetsPickerDialog) {
    // get() is called on every injection, so whether two dialogs share an instance depends on the
    // provider, not on this class.
    injectCurrentSheetSetViewModelFactory(instance, currentSheetSetViewModelFactory.get())
    injectEnvironment(instance, environment.get())
    injectResourceFetcher(instance, resourceFetcher.get())
  }

  public companion object {
    /**
     * Builds an injector from the three providers; no value is fetched until injectMembers runs.
     */
    @JvmStatic
    public fun create(currentSheetSetViewModelFactory: Provider<CurrentSheetSetViewModel.Factory>,
        environment: Provider<RegionEnvironment>, resourceFetcher: Provider<IResourceFetcher>):
        MembersInjector<SheetsPickerDialog> = SheetsPickerDialog_MembersInjector(currentSheetSetViewModelFactory,
        environment, resourceFetcher)

    /**
     * The annotation records the fully qualified field this setter writes.
     */
    @InjectedFieldSignature("com.ixlebex.android.components.sheets.SheetsPickerDialog.currentSheetSetViewModelFactory")
    @JvmStatic
    public fun injectCurrentSheetSetViewModelFactory(instance: SheetsPickerDialog,
        currentSheetSetViewModelFactory: CurrentSheetSetViewModel.Factory) {
      instance.currentSheetSetViewModelFactory = currentSheetSetViewModelFactory
    }

    @InjectedFieldSignature("com.ixlebex.android.components.sheets.SheetsPickerDialog.environment")
    @JvmStatic
    public fun injectEnvironment(instance: SheetsPickerDialog, environment: RegionEnvironment) {
      instance.environment = environment
    }

    @InjectedFieldSignature("com.ixlebex.android.components.sheets.SheetsPickerDialog.resourceFetcher")
    @JvmStatic
    public fun injectResourceFetcher(instance: SheetsPickerDialog, resourceFetcher:
        IResourceFetcher) {
      instance.resourceFetcher = resourceFetcher
    }
  }
}
