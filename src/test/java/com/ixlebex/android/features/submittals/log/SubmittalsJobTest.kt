package com.ixlebex.android.features.submittals.log

import android.os.Looper
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.features.submittals.log.SubmittalLogViewModel.VoidedFilter
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 23, submittals: packages stored as the project sync stores them are shown by the submittal log's view model,
 * voided packages are hidden until the voided filter shows them, and the log's search narrows the list.
 * RxJava's clocks are made deterministic: io runs in place, and the search debounce runs on a TestScheduler.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SubmittalsJobTest {
    private val clock = TestScheduler()

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theLogListsStoredPackagesAndItsFiltersNarrowIt() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val s = FieldWorkSession()
        val packages = s.project.projectContext.objectRepository.internalSubmittalPackageRepository
        fun pkg(name: String, voided: Boolean) = SubmittalPackage(
            SubmittalPackageUid(java.util.UUID.randomUUID().toString()), name, AbsoluteDateTime.now(), null, null, null,
            voided, null, null, null, null, null, null, null, null, null, "03 30 00", "Concrete", null,
            SubmittalPackageStatus.InGcReview, AbsoluteDateTime.now(), 1, null, null
        )
        listOf(pkg("Rebar shop drawings", false), pkg("Mix design", false), pkg("Old formwork", true)).forEach(packages::upsert)

        val log = SubmittalLogViewModel(s.app, s.projectUid)
        val shown = log.getViewData().test()
        fun names(): List<String> {
            clock.advanceTimeBy(400, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            return shown.values().last().submittalPackages.map { it.name!! }.sorted()
        }
        assertEquals(listOf("Mix design", "Rebar shop drawings"), names())
        log.filterVoidedFilterBy(VoidedFilter.ShowVoided)
        assertEquals(listOf("Mix design", "Old formwork", "Rebar shop drawings"), names())
        log.search("rebar")
        assertEquals(listOf("Rebar shop drawings"), names())
    }
}
