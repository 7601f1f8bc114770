/*
 * A Robolectric test that seeds a FieldWorkSession's repositories with a project feature flag, one
 * system and two system-node rows tying the stored pump to that system. It then launches
 * AssetDetailActivity on the pump, reads the linked systems from the container fragment's
 * view-model state, and sends the open-system action straight to that view model. It looks up the
 * resulting SystemDetailsFragment and collects its Compose texts. Results are captured first and
 * the activity is destroyed before the assertions, so a failing assertion still leaves it torn
 * down. The two all overloads walk the semantics tree and the fragment tree.
 */
package com.ixlebex.systems

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R as AppR
import com.ixlebex.android.activities.AssetDetailActivity
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.fragments.AssetsDetailContainerFragment
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.storePump
import com.ixlebex.pgfoundation.AssetSystemNodeUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.systems.fragments.SystemDetailsFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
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
 * Job 36, systems: with the project's systems flag on (stored as the flags sync stores it), a system "Chilled water
 * loop" holding the asset PUMP-01 (system and node rows as the sync stores them) is listed among the asset's linked
 * systems in AssetDetailActivity; opening it (the action that the linked-system row sends) navigates through the
 * assets graph to the system details, which show the system with its one sub-component.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SystemsJobTest {
    /**
     * Resets RxJavaPlugins so the trampoline I/O handler set in the test does not leak into other
     * tests.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun anAssetsLinkedSystemOpensInTheSystemDetails() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        val repos = s.project.projectContext.objectRepository
        // The flag's project name and boolean flag name are taken from the enum, so the stored row
        // uses the keys the app reads for this flag.
        val systemsOn = IxleBexProjectFeatureFlag.ASSETS_SYSTEMS
        // One LDFlags entry whose boolean list holds this flag set to true; its other lists are
        // empty.
        repos.projectFeatureFlagsRepositoryImpl.updateProjectFlags(FlagsResponse(listOf(
            LDFlags(systemsOn.projectName, emptyList(), listOf(LDFlag(systemsOn.booleanFlagName(), true)), emptyList()))))
        val pump = s.storePump()
        // One fixed time is used for every created and updated field below.
        val now = AbsoluteDateTime(0L)
        val loop = AssetSystemUid("b0000000-0000-4000-8000-000000000001")
        repos.internalAssetSystemRepository.insertSystems(listOf(AssetSystem(loop, now, "admin", now, "admin", null, null, true, 1, "Chilled water loop", null, null, null)))
        // The first row points at the system's uid with an empty list; the second points at the
        // pump's uid, and its list names the first row's id "n-loop".
        repos.internalAssetSystemNodeRepository.insertNodes(listOf(
            AssetSystemNode(AssetSystemNodeUid("n-loop"), now, "admin", now, "admin", null, null, true, 1, "system", loop.uidString, emptyList()),
            AssetSystemNode(AssetSystemNodeUid("n-pump"), now, "admin", now, "admin", null, null, true, 1, "asset", pump.uidString, listOf(AssetSystemUid("n-loop")))))

        // Opens the detail screen on the stored pump; the first string is a fixed UUID-shaped id
        // and the second is the pump's uid.
        val c = Robolectric.buildActivity(AssetDetailActivity::class.java, AssetDetailActivity.getLaunchIntent(s.app, ProjectUid(s.projectUid),
            ReferencedAssetArgs("f0000000-0000-4000-8000-000000000001", pump.uidString, AppR.string.form_lowercased, isInActivity = true))).setup()
        // Runs the main looper's posted tasks for 2 s of looper time, so the screen and its state
        // can load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fm = (c.get() as FragmentActivity).supportFragmentManager
        // single() throws unless exactly one AssetsDetailContainerFragment exists in the nested
        // fragment tree.
        val detail = all(fm).filterIsInstance<AssetsDetailContainerFragment>().single()
        // Captured before navigating; if the state has no selected asset info, linked is null and
        // the assertion below reports it.
        val linked = detail.viewModel.currentState.selectedAssetInfo?.linkedSystems?.map { it.name }
        // Sends the same action the linked-system row sends, without tapping the row.
        detail.viewModel.action(Action.OpenSystemFromAsset(loop))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // single() fails if navigation produced no SystemDetailsFragment or more than one.
        val system = all(fm).filterIsInstance<SystemDetailsFragment>().single()
        val shown = texts(system.requireView())
        c.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Chilled water loop"), linked)
        // containsAll allows other texts on the screen; only the name and the count must appear.
        assertTrue("shown: $shown", shown.containsAll(listOf("Chilled water loop", "1"))) // the system and its sub-component count
    }

    /** The texts of the Compose views under [view] (unmerged semantics). */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the node and all of its descendants.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /**
     * Overload by parameter type: each fragment, then its child fragments, recursively.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
