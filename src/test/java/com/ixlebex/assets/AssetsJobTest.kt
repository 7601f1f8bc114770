package com.ixlebex.assets

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R as AppR
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.assets.fragments.AssetsMasterDetailFragment
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusStepSetModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 34, assets: an asset created through the project's asset repository (with the status set, status and category
 * that the project sync stores) is listed on the project's Assets tab: ProjectActivity opens the assets graph
 * (navigation_assets, which LocationsNavigationImpl also opens with a location filter) on its asset list,
 * AssetsMasterDetailFragment, whose list shows the asset's id.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AssetsJobTest {
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun theAssetsTabListsACreatedAsset() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        s.storePump()
        val c = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ASSETS)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val screen = c.get().supportFragmentManager.findFragmentById(AppR.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
        val shown = semantics(c.get().window.decorView).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        c.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("${screen?.javaClass}", screen is AssetsMasterDetailFragment)
        assertTrue("shown: $shown", "PUMP-01" in shown)
    }

    /** The Compose semantics nodes (unmerged) of the compose views under [view]. */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}

/**
 * Stores what the project sync stores for an assets project (the default status set with the statuses [labels], a
 * category "Pumps") and creates the asset PUMP-01 in the first status through the project's asset repository, as
 * CreateAssetFragment's repository does. Returns its uid.
 */
internal fun FieldWorkSession.storePump(vararg labels: String = arrayOf("Planned")): AssetUid {
    val repos = project.projectContext.objectRepository
    val now = AbsoluteDateTime(0L)
    val stepSet = AssetStatusStepSetUid("d0000000-0000-4000-8000-000000000001")
    repos.internalAssetStatusStepSetRepository.commitAssetStatusStepSet(AssetStatusStepSetModel(stepSet, "Default", "", true, isDefault = true))
    val statuses = labels.mapIndexed { i, label ->
        AssetStatus(AssetStatusUid("e0000000-0000-4000-8000-00000000000$i"), now, "admin", null, label, label.lowercase(), "#888888", stepSet.uidString, true, i.toLong())
            .also { repos.internalAssetStatusRepository.upsert(it) }
    }
    val pumps = GGAssetCategoryModel(AssetCategoryUid("c0000000-0000-4000-8000-000000000001"), assetCategoryName = "Pumps",
        isRoot = true, isActive = true, globalUid = AssetCategoryGlobalUid("g-pumps"))
    repos.internalAssetCategoryRepository.commitAssetCategory(
        AssetCategoryModel(pumps.uid, assetCategoryName = "Pumps", isRoot = true, isActive = true, globalUid = pumps.globalUid))
    val first = statuses.first().run { GGAssetStatusModel(uid, now, createdBy, null, label, bucket, color, statusStepSetId, isActive, sortOrder) }
    val uid = AssetUid("a0000000-0000-4000-8000-000000000001")
    repos.assetRepository.createAsset(GGAssetDetailModel(uid, now, "user-t4", 1, now, "user-t4", null, null, "PUMP-01", pumps, first,
        "Chilled water pump", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
        "Create asset PUMP-01")
    return uid
}
