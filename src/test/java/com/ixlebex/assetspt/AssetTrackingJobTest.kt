package com.ixlebex.assetspt

import android.os.Looper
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
import com.ixlebex.assetspt.mobius.tracking.TrackingState
import com.ixlebex.pgfoundation.ProjectUid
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
        fm.beginTransaction().add(tracking, "tracking").commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tracked = (tracking.viewModel.currentState as? TrackingState.AssetDetails)?.asset?.run { "$clientAssetId $status" }
        val events = tracking.viewModel.eventRelay.test()
        val detail = all(tracking.childFragmentManager).filterIsInstance<AssetsDetailContainerFragment>().single()
        val installed = s.project.projectContext.objectRepository.internalAssetStatusRepository.ggAllAssetStatuses().list().first { it.label == "Installed" }
        detail.viewModel.action(Action.ChangeStatus(installed))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val stored = s.project.projectContext.objectRepository.assetRepository.ggForUid(uid).single()?.status?.label
        c.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("PUMP-01 Planned", tracked)
        assertEquals("Installed", stored)
        assertEquals(listOf(TrackingEvent.AnnotationEntityUpdated::class.java), events.values().map { it.javaClass })
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
