/*
 * Builds ACSSheetsReferenceFragment instances for dependency injection. get() resolves the
 * view-model factory, Preferences and OpenSyncProjectModule from their Providers and hands them to
 * newInstance, which calls the fragment's constructor.
 */
package com.ixlebex.android.components.sheets.acs

import com.ixlebex.android.core.util.OpenSyncProjectModule
import com.ixlebex.android.io.preferences.Preferences

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class ACSSheetsReferenceFragment_Factory(private val acsSheetsRefViewModelFactory:
        Provider<ACSSheetReferenceViewModel.Factory>, private val preferences: Provider<Preferences>,
        private val openSyncProjectModule: Provider<OpenSyncProjectModule>) : Factory<ACSSheetsReferenceFragment> {
     /**
      * Each call reads all three Providers and returns a new fragment; nothing is cached here.
      */
     override fun `get`():ACSSheetsReferenceFragment = newInstance(acsSheetsRefViewModelFactory.get(),
            preferences.get(), openSyncProjectModule.get())

    companion object {
         @JvmStatic
         fun create(acsSheetsRefViewModelFactory: Provider<ACSSheetReferenceViewModel.Factory>,
                preferences: Provider<Preferences>, openSyncProjectModule: Provider<OpenSyncProjectModule>):
                ACSSheetsReferenceFragment_Factory = ACSSheetsReferenceFragment_Factory(acsSheetsRefViewModelFactory,
                preferences, openSyncProjectModule)

         // Lets callers with resolved dependencies construct the fragment directly, in the
         // constructor's argument order.
         @JvmStatic
         fun newInstance(acsSheetsRefViewModelFactory: ACSSheetReferenceViewModel.Factory, preferences: Preferences,
                openSyncProjectModule: OpenSyncProjectModule): ACSSheetsReferenceFragment =
                ACSSheetsReferenceFragment(acsSheetsRefViewModelFactory, preferences, openSyncProjectModule)
    }
}
