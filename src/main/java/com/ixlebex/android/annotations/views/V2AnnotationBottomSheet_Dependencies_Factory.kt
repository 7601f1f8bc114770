/*
 * Builds V2AnnotationBottomSheet.Dependencies from two values given at call time, a
 * FragmentManager and an AnnotationBottomSheetMobius, plus four values pulled from Providers.
 * create stores the four Providers in a new factory instance. get then resolves each Provider and
 * passes everything to newInstance, which calls the Dependencies constructor. newInstance can also
 * be called directly with values that are already resolved, with no Providers involved. Its
 * argument order differs from get: fragmentManager comes first and mobius last, matching the
 * constructor.
 */
package com.ixlebex.android.annotations.views

import androidx.fragment.app.FragmentManager
import com.ixlebex.android.annotations.calibration.domain.SetCalibrationFragmentEvents
import com.ixlebex.android.annotations.fragments.V2AnnotationBottomSheetFragmentEvents
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.domain.events.IssuesFragmentEvents
import javax.inject.Provider

class V2AnnotationBottomSheet_Dependencies_Factory(
        private val fragmentFactory: Provider<V2AnnotationFragmentFactory>,
        private val fragmentEvents: Provider<V2AnnotationBottomSheetFragmentEvents>,
        private val issuesFragmentEvents: Provider<IssuesFragmentEvents>,
        private val setCalibrationFragmentEvents: Provider<SetCalibrationFragmentEvents>
) {
    /**
     * Calls Provider.get on all four providers on every call. Whether two Dependencies share the
     * same event objects therefore depends on how those providers are scoped.
     */
    fun `get`(
        fragmentManager: FragmentManager,
        mobius: AnnotationBottomSheetMobius
    ): V2AnnotationBottomSheet.Dependencies = newInstance(fragmentManager,
            fragmentFactory.get(), fragmentEvents.get(), issuesFragmentEvents.get(),
            setCalibrationFragmentEvents.get(), mobius)

    companion object {
        // Only stores the Providers and resolves none of them, so nothing is created until get
        // runs.
        @JvmStatic
        fun create(
            fragmentFactory: Provider<V2AnnotationFragmentFactory>,
            fragmentEvents: Provider<V2AnnotationBottomSheetFragmentEvents>,
            issuesFragmentEvents: Provider<IssuesFragmentEvents>,
            setCalibrationFragmentEvents: Provider<SetCalibrationFragmentEvents>
        ): V2AnnotationBottomSheet_Dependencies_Factory =
                V2AnnotationBottomSheet_Dependencies_Factory(fragmentFactory, fragmentEvents,
                        issuesFragmentEvents, setCalibrationFragmentEvents)

        // Pure pass-through to the constructor: it does no null checks and does no caching.
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            fragmentFactory: V2AnnotationFragmentFactory,
            fragmentEvents: V2AnnotationBottomSheetFragmentEvents,
            issuesFragmentEvents: IssuesFragmentEvents,
            setCalibrationFragmentEvents: SetCalibrationFragmentEvents,
            mobius: AnnotationBottomSheetMobius
        ): V2AnnotationBottomSheet.Dependencies =
                V2AnnotationBottomSheet.Dependencies(fragmentManager, fragmentFactory,
                        fragmentEvents, issuesFragmentEvents, setCalibrationFragmentEvents, mobius)
    }
}
