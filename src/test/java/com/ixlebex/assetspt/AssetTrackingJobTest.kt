package com.ixlebex.assetspt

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
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacade
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.fragments.AssetsDetailContainerFragment
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.storePump
import com.ixlebex.assetspt.fragments.AssetTrackingFragment
import com.ixlebex.assetspt.mobius.tracking.TrackingEvent
import com.ixlebex.pgfoundation.ProjectUid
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
 * Job 35, asset progress tracking: the tracking panel that a sheet's asset markup opens (V2AnnotationBottomSheetFragment
 * makes the AssetTrackingFacade through the activity's Dagger fragment factory, with AssetTrackingFacadeArgs) shows the
 * marked asset, and a status picked in its embedded asset details is stored on the asset and reaches the tracking
 * view model (AssetUpdateEvents -> AnnotationEntityUpdated, which repaints the markup). The host is the project-scoped
 * AssetDetailActivity, started as the app starts it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AssetTrackingJobTest {
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun aStatusPickedInTheTrackingPanelIsStoredAndRepaintsTheMarkup() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        val uid = s.storePump("Planned", "Installed")
        val c = Robolectric.buildActivity(AssetDetailActivity::class.java, AssetDetailActivity.getLaunchIntent(s.app, ProjectUid(s.projectUid),
            ReferencedAssetArgs("f0000000-0000-4000-8000-000000000001", uid.uidString, AppR.string.form_lowercased, isInActivity = true))).setup()
        val host = c.get() as FragmentActivity
        val fm = host.supportFragmentManager
        val tracking = fm.fragmentFactory.instantiate(javaClass.classLoader!!, AssetTrackingFacade::class.java.name) as AssetTrackingFragment
        tracking.arguments = AssetTrackingFacadeArgs(AssetTrackingFacade.AssetTrackingArgs(arrayListOf(uid.uidString), arrayListOf("m-1"))).toBundle()
        fm.beginTransaction().add(android.R.id.content, tracking, "tracking").commitNow() // the panel, on screen
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        val tracked = texts(tracking.requireView())
        val events = tracking.viewModel.eventRelay.test()
        val detail = all(tracking.childFragmentManager).filterIsInstance<AssetsDetailContainerFragment>().single()
        val installed = s.project.projectContext.objectRepository.internalAssetStatusRepository.ggAllAssetStatuses().list().first { it.label == "Installed" }
        detail.viewModel.action(Action.ChangeStatus(installed)) // the status picked in the panel's asset details
        looper.idleFor(Duration.ofSeconds(2))
        val stored = s.project.projectContext.objectRepository.assetRepository.ggForUid(uid).single()?.status?.label
        c.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue("shown: $tracked", "PUMP-01" in tracked) // the panel's title: the marked asset
        assertEquals("Installed", stored)
        assertEquals(listOf(TrackingEvent.AnnotationEntityUpdated::class.java), events.values().map { it.javaClass })
    }

    /** The texts of the Compose views under [view] (unmerged semantics). */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
