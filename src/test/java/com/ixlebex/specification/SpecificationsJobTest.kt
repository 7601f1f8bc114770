package com.ixlebex.specification

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.SignedInProject
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.fragment.SpecificationListFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 33, specifications: specs stored as the project sync stores them (SpecsRepository.upsert) are listed by the
 * SPECS tab of ProjectActivity - parents in number order ("9" before "10"), sub-sections grouped under their parent -
 * and choosing a version set in the filters narrows the list to that set's specs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SpecificationsJobTest {
    @Test
    fun storedSpecsAreListedAndTheVersionSetFilterNarrowsThem() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the list's queries run in place
        val (app, project) = SignedInProject.open("project-1")
        fun spec(id: String, number: String, name: String, set: String, parent: String? = null) = SpecsModel(SpecUid(id),
            null, null, null, null, number, name, 1, 1, 2, "$id.pdf", null, null, null, parent?.let(::SpecUid), set, null, 1)
        project.projectContext.objectRepository.specsRepository.upsert(listOf(spec("s10", "10", "Doors", "Set A"),
            spec("s9", "9", "Concrete", "Set A"), spec("s9-1", "9.1", "Formwork", "Set B", parent = "s9")))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(app, "project-1", ProjectActivity.Tab.SPECS)).setup()
        val looper = shadowOf(Looper.getMainLooper()).apply { idle() }
        val list = fragments(controller.get().supportFragmentManager).filterIsInstance<SpecificationListFragment>().single()
        val shown = list.viewModel.currentState
        assertEquals(listOf("Concrete", "Doors"), shown.parentSpecificationList!!.map { it.specName })
        assertEquals(listOf("Formwork"), shown.childParentMapping[SpecUid("s9").toString()]!!.map { it.specName })

        list.specificationsFilterViewModel.dispatch(SpecificationFilterMobius.Action.ChangeVersionSetFilterData("Set B"))
        looper.idle()
        assertEquals(setOf("Concrete", "Formwork"), list.viewModel.currentState.filteredSpecification!!.map { it.specName }.toSet())
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
