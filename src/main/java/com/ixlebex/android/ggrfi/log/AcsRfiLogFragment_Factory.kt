/*
 * Supplies AcsRfiLogFragment instances to Dagger. The constructor keeps eight javax.inject
 * Providers, `get()` resolves each one and passes the values to `newInstance`, and `newInstance`
 * calls the fragment constructor. `create()` only wraps the Providers, so no dependency is
 * resolved until `get()` runs. The argument order is the same in all three places and must match
 * the fragment constructor's parameter order.
 */
package com.ixlebex.android.ggrfi.log

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.ggrfi.data.AcsRfiFilterViewModel
import com.ixlebex.android.ggrfi.views.RfiMultipleExportDialogEvents
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "RedundantSuspendModifier")
public class AcsRfiLogFragment_Factory(
    private val mobiusViewModelFactory: Provider<AcsRfiLogMobius.Factory>,
    private val navigationViewModelFactory: Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
    private val filtersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
    private val flagBearer: Provider<AcsRfiFlagBearer>,
    private val ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
    private val getOxygenUid: Provider<Function0<OxygenUid>>,
    private val exportEvents: Provider<RfiMultipleExportDialogEvents>,
    private val inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>,
) : Factory<AcsRfiLogFragment> {
    /**
     * Each call resolves all eight Providers at that moment and builds a new fragment. Whether the
     * dependencies themselves are shared between fragments depends on how each Provider is scoped.
     */
    public override fun `get`(): AcsRfiLogFragment = newInstance(mobiusViewModelFactory.`get`(),
        navigationViewModelFactory.`get`(), filtersViewModelFactory.`get`(), flagBearer.`get`(),
        ptzRepo.`get`(), getOxygenUid.`get`(), exportEvents.`get`(),
        inProjectSyncMenuIconPresenterFactory.`get`())

    public companion object {
        // Builds the factory without calling any Provider, so this is cheap to do while the graph
        // is being wired. Every later `get()` reuses these same Providers.
        @JvmStatic
        public fun create(
            mobiusViewModelFactory: Provider<AcsRfiLogMobius.Factory>,
            navigationViewModelFactory: Provider<AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory>,
            filtersViewModelFactory: Provider<AcsRfiFilterViewModel.Factory>,
            flagBearer: Provider<AcsRfiFlagBearer>,
            ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
            getOxygenUid: Provider<Function0<OxygenUid>>,
            exportEvents: Provider<RfiMultipleExportDialogEvents>,
            inProjectSyncMenuIconPresenterFactory: Provider<InProjectSyncMenuIconPresenter.Factory>,
        ): AcsRfiLogFragment_Factory = AcsRfiLogFragment_Factory(mobiusViewModelFactory,
            navigationViewModelFactory, filtersViewModelFactory, flagBearer, ptzRepo,
            getOxygenUid, exportEvents, inProjectSyncMenuIconPresenterFactory)

        // Takes values that are already resolved, so a fragment can be built outside Dagger, for
        // example in a test with hand-made dependencies. `getOxygenUid` is passed on as a
        // `Function0` without being invoked here.
        @JvmStatic
        public fun newInstance(
            mobiusViewModelFactory: AcsRfiLogMobius.Factory,
            navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
            filtersViewModelFactory: AcsRfiFilterViewModel.Factory,
            flagBearer: AcsRfiFlagBearer,
            ptzRepo: AcsRfiProjectTimeZoneRepository,
            getOxygenUid: Function0<OxygenUid>,
            exportEvents: RfiMultipleExportDialogEvents,
            inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory,
        ): AcsRfiLogFragment = AcsRfiLogFragment(mobiusViewModelFactory, navigationViewModelFactory,
            filtersViewModelFactory, flagBearer, ptzRepo, getOxygenUid, exportEvents,
            inProjectSyncMenuIconPresenterFactory)
    }
}
