package com.ixlebex.android.forms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlebex.android.R as AppR
import com.ixlebex.android.forms.presentation.formsHomeScreen.FormsHomeScreenFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.signedInApp
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.Project
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 26, forms: in a Build project with the forms entitlement whose server turns on the ACC forms views (the project
 * flag stored as the flags sync stores it), the project opens on its Forms tab, whose forms home loads the project's
 * forms for the signed-in user and shows them under its "At a glance" and "All forms" tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class FormsJobTest {
    @Test
    fun theFormsTabOpensTheFormsHome() {
        val app = signedInApp()
        val project = "0b7f6c2e-3d4a-4e5f-8a9b-1c2d3e4f5a6b"
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        // the project and its forms entitlement, as the project-entitlements sync stores them
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower B", emptyList(), null, null, null, null, false))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "forms"))
        // the signed-in user, as the current-user sync stores it
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", OxygenUid("OXY-user-1"), "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true) // as the project list marks a downloaded project
        val accViews = IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA
        app.getProjectComponent(project).projectContext.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(
            FlagsResponse(listOf(LDFlags(accViews.projectName, emptyList(), listOf(LDFlag(accViews.booleanFlagName(), true)), emptyList()))))

        val controller = Robolectric.buildActivity(ProjectActivity::class.java, ProjectActivity.getLaunchIntent(app, project)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        fun shown() = texts(controller.get().window.decorView)
        repeat(100) { if ("All forms" !in shown()) looper.idleFor(Duration.ofMillis(100)) }
        // the forms home, shown with its two tabs
        assertTrue(fragments(controller.get().supportFragmentManager).single { it is FormsHomeScreenFragment }.isResumed)
        assertTrue("shown: ${shown()}", shown().containsAll(listOf("At a glance", "All forms")))
        // the project opens on its first tab, Forms
        assertEquals(R.id.navigation_forms_acc, controller.get().findViewById<BottomNavigationView>(AppR.id.bottomNavigationView).selectedItemId)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** The texts of the Compose views under [view] (unmerged semantics). */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
