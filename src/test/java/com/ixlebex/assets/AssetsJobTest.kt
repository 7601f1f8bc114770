package com.ixlebex.assets

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R as AppR
import com.ixlebex.android.core.filters.BaseStatusFilterFragment
import com.ixlebex.android.core.filters.`BaseStatusFilterFragment$SelectableStatusItemModel_`
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.assets.aggregation.fragments.AssetStatisticsFragment
import com.ixlebex.assets.filters.AssetsFiltersFragment
import com.ixlebex.assets.fragments.AssetsMasterDetailFragment
import com.ixlebex.assets.fragments.CreateAssetFragment
import com.ixlebex.assets.picker.AssetCategoriesPickerDialog
import com.ixlebex.assets.scanner.AssetsScannerContainerFragment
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
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.SharedAssetConstants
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Job 34, assets: an asset created through the project's asset repository (with the status set, status and category
 * that the project sync stores) is listed on the project's Assets tab: ProjectActivity opens the assets graph
 * (navigation_assets, which LocationsNavigationImpl also opens with a location filter) on its asset list,
 * AssetsMasterDetailFragment, whose list shows the asset's id; its Scanner button opens the scanner, whose multiple-scan
 * switch turns on at a tap; its top bar opens the filters panel and the statistics screen (asset progress by category).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AssetsJobTest {
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theAssetsTabListsACreatedAsset() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        s.storePump()
        val c = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ASSETS)).setup()
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        looper.idleFor(Duration.ofSeconds(2))
        val host = c.get().supportFragmentManager.findFragmentById(AppR.id.navHostFragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment
        fun shown() = semantics(c.get().window.decorView).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        assertTrue("${screen?.javaClass}", screen is AssetsMasterDetailFragment)
        assertTrue("shown: ${shown()}", "PUMP-01" in shown())

        val scan = semantics(c.get().window.decorView).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == "Scanner" } }
        tap(c.get().window.decorView, scan.boundsInWindow.center.x, scan.boundsInWindow.center.y)
        val scanner = host.childFragmentManager.primaryNavigationFragment
        assertTrue("${scanner?.javaClass}", scanner is AssetsScannerContainerFragment)
        val multiple = scanner!!.requireView().findViewById<SwitchCompat>(R.id.scannerEnableMultipleSwitch)
        val at = IntArray(2).also(multiple::getLocationInWindow)
        assertTrue("${multiple.width}", multiple.width > 0)
        tap(c.get().window.decorView, at[0] + multiple.width / 2f, at[1] + multiple.height / 2f)
        assertTrue(multiple.isChecked)
        c.get().onBackPressedDispatcher.onBackPressed()
        looper.idleFor(Duration.ofSeconds(1))

        // the list's top bar: [back] [sync] statistics (a chart icon, described "") then filters (the funnel) [create]
        val buttons = semantics(c.get().window.decorView).filter { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button && SemanticsActions.OnClick in it.config }
        val statistics = buttons.indexOfFirst { b -> all(b).any { it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf("") } }
        assertTrue("${buttons.size} buttons", statistics >= 0 && statistics + 1 < buttons.size)
        buttons[statistics + 1].config[SemanticsActions.OnClick].action!!.invoke()
        looper.idleFor(Duration.ofSeconds(1))
        val filters = fragments(screen!!).filterIsInstance<AssetsFiltersFragment>().single()
        assertTrue(filters.isResumed && filters.requireView().getGlobalVisibleRect(Rect()))

        buttons[statistics].config[SemanticsActions.OnClick].action!!.invoke()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(AppR.id.assetStatistics, c.get().navController.currentDestination?.id)
        // the headers and the category row: "Pumps" with its one asset
        val progress = listOf(AppR.string.asset_progress, AppR.string.assets_statistics_list_header).map { s.app.getString(it) } +
            listOf("Pumps", s.app.resources.getQuantityString(AppR.plurals.assets_plural_count, 1, 1))
        repeat(100) { if (!shown().containsAll(progress)) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } } // loaded on Dispatchers.IO
        assertTrue("shown: ${shown()}", host.childFragmentManager.primaryNavigationFragment is AssetStatisticsFragment && shown().containsAll(progress))
        c.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theCategoryPickerListsOnlyActiveChildCategories() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val s = FieldWorkSession()
        s.storePump()
        // two children of "Pumps" as the project sync stores them: one still in use, one retired (inactive)
        val categories = s.project.projectContext.objectRepository.internalAssetCategoryRepository
        for ((i, name) in listOf("Axial", "Centrifugal").withIndex()) categories.commitAssetCategory(AssetCategoryModel(
            AssetCategoryUid("c0000000-0000-4000-8000-00000000001$i"), assetCategoryName = name,
            parentId = "c0000000-0000-4000-8000-000000000001", isRoot = false, isActive = name == "Centrifugal"))
        val c = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.ASSETS)).setup()
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        looper.idleFor(Duration.ofSeconds(2))
        val host = c.get().supportFragmentManager.findFragmentById(AppR.id.navHostFragment)!!
        // the list's top bar: statistics (described ""), filters, then create (the plus)
        val buttons = semantics(c.get().window.decorView).filter { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button && SemanticsActions.OnClick in it.config }
        val statistics = buttons.indexOfFirst { b -> all(b).any { it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf("") } }
        buttons[statistics + 2].config[SemanticsActions.OnClick].action!!.invoke()
        looper.idleFor(Duration.ofSeconds(1))
        val create = host.childFragmentManager.primaryNavigationFragment
        assertTrue("${create?.javaClass}", create is CreateAssetFragment)
        // the create form's Category field opens the category picker
        val field = views(create!!.requireView()).filterIsInstance<TextInputLayout>().single { "${it.hint}" == s.app.getString(R.string.asset_category) }
        val at = IntArray(2).also((field.parent as View).findViewById<View>(R.id.textView)::getLocationInWindow)
        tap(c.get().window.decorView, at[0] + 10f, at[1] + 10f)
        val picker = create.childFragmentManager.findFragmentByTag(AssetCategoriesPickerDialog.TAG) as AssetCategoriesPickerDialog
        fun rows() = views(picker.requireDialog().window!!.decorView).filter { it.id == R.id.categoryNameText && it.isShown }.map { it as TextView }
        fun waitRows(vararg first: String) = repeat(100) { if (rows().map { "${it.text}" }.take(first.size) != first.toList()) { Thread.sleep(50); looper.idleFor(Duration.ofMillis(100)) } } // paged on a background thread
        waitRows("Pumps")
        val pumps = rows().single { "${it.text}" == "Pumps" } // the row's name; the row opens the category's children
        pumps.getLocationInWindow(at)
        tap(picker.requireDialog().window!!.decorView, at[0] + pumps.width / 2f, at[1] + pumps.height / 2f)
        waitRows("Centrifugal")
        assertEquals(listOf("Centrifugal"), rows().map { "${it.text}" })
        c.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(1))
    }

    /** A status filter row bound to a coloured status, then reused for a status with no known colour, shows the default colour. */
    @Test
    fun aReusedStatusFilterRowDropsTheColourOfItsLastStatus() {
        val context = ContextThemeWrapper(FieldWorkSession().app, AppR.style.AppTheme)
        fun model(color: AlloyBadge.BadgeColor?) = `BaseStatusFilterFragment$SelectableStatusItemModel_`(
            BaseStatusFilterFragment.StatusItem("Planned", "", color, isSelected = false, onItemClicked = {}))
        val list = FrameLayout(context)
        val row = EpoxyViewHolder(list, model(null).buildView(list), false) // one row, bound as the list binds it
        row.bind(model(AlloyBadge.BadgeColor.Green500), null, emptyList(), 0)
        row.bind(model(null), null, emptyList(), 0)
        val badge = (row.holder as BaseStatusFilterFragment.SelectableStatusItemModel.Holder).badge
        val tint = badge.findViewById<TextView>(com.ixlebex.android.alloy.R.id.textView).backgroundTintList
        assertEquals(ContextCompat.getColor(context, AlloyBadge.BadgeColor.Charcoal700.colorRes), tint?.defaultColor)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger's tap at ([x], [y]) in the window, sent to it as the touch screen sends it. */
    private fun tap(window: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).idleFor(Duration.ofSeconds(1))
    }

    private fun fragments(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

    /** The Compose semantics nodes (unmerged) of the compose views under [view], laid out first (Robolectric never draws). */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> { view.measureAndLayoutForTest(); all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}

/**
 * Stores what the project sync stores for an assets project (the default status set with the statuses [labels], a
 * top-level category "Pumps" under the root category) and creates the asset PUMP-01 in the first status through the
 * project's asset repository, as CreateAssetFragment's repository does. Returns its uid.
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
    val root = SharedAssetConstants.RootCategoryUid // the tree's root; the top-level categories are its children
    repos.internalAssetCategoryRepository.commitAssetCategory(
        AssetCategoryModel(AssetCategoryUid(root), assetCategoryName = "Categories", isRoot = true, isActive = true))
    val pumps = GGAssetCategoryModel(AssetCategoryUid("c0000000-0000-4000-8000-000000000001"), assetCategoryName = "Pumps",
        parentId = root, isRoot = false, isActive = true, globalUid = AssetCategoryGlobalUid("g-pumps"))
    repos.internalAssetCategoryRepository.commitAssetCategory(AssetCategoryModel(pumps.uid, assetCategoryName = "Pumps",
        parentId = root, isRoot = false, isActive = true, globalUid = pumps.globalUid))
    val first = statuses.first().run { GGAssetStatusModel(uid, now, createdBy, null, label, bucket, color, statusStepSetId, isActive, sortOrder) }
    val uid = AssetUid("a0000000-0000-4000-8000-000000000001")
    repos.assetRepository.createAsset(GGAssetDetailModel(uid, now, "user-t4", 1, now, "user-t4", null, null, "PUMP-01", pumps, first,
        "Chilled water pump", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
        "Create asset PUMP-01")
    return uid
}
