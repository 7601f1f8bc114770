package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.databinding.ActivitySheetCompareBinding
import com.ixlebex.android.di.sheets.SheetCompareViewModelFactoryProvider
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.sheets.SheetViewableAndPug
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.android.viewmodels.SheetCompareViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Shows two sheets laid over each other: the bottom sheet and the top sheet, shifted by the
 * offset their comparison record keeps. Each sheet's row turns that layer on and off. Adjusting the
 * alignment lets the user put the overlay circle on an area of the sheets, and opens
 * SheetAlignActivity centred there; the offset saved there reaches this screen through the same
 * view model.
 */
class SheetCompareActivity : AppCompatActivity() {

    @Inject
    lateinit var sheetCompareViewModelFactoryProvider: SheetCompareViewModelFactoryProvider

    @Inject
    lateinit var projectMode: ProjectMode

    private val projectUid by lazy { intent.getStringExtraNotNull(Args.PROJECT_UID) }
    private val sheetUidBottom by lazy { intent.getStringExtraNotNull(Args.SHEET_UID_BOTTOM) }
    private val sheetUidTop by lazy { intent.getStringExtraNotNull(Args.SHEET_UID_TOP) }

    /**
     * Keyed by the bottom and top sheet uids, as in SheetAlignActivity, so both screens share the
     * view model of the pair.
     */
    private val dataModel by lazy {
        val settings = ViewModelSettings()
        val factory = sheetCompareViewModelFactoryProvider
            .provide(SheetUid(sheetUidBottom), SheetUid(sheetUidTop))

        settings.tag = factory.tag()
        val viewModelProviders = ViewModelProviders.of(
            this,
            BaseViewModelFactory(factory.create(SheetCompareViewModel::class.java))
        )
        settings.tag?.takeIf { it.isNotEmpty() }?.let { tag ->
            viewModelProviders.get(tag, SheetCompareViewModel::class.java)
        } ?: viewModelProviders.get(SheetCompareViewModel::class.java)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySheetCompareBinding.inflate(layoutInflater)
    }
    private val disposables = CompositeDisposable()
    private var isBottomShown = true
    private var isTopShown = true

    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID_BOTTOM = "SHEET_UID_BOTTOM"
        const val SHEET_UID_TOP = "SHEET_UID_TOP"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before dataModel is first read, because its lazy initializer uses
        // the injected factory provider.
        IxleBexApp.getApp(this)
            .getProjectComponent(ProjectUid(projectUid))
            .sheetActivityComponentFactory
            .create(this)
            .inject(this)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.setTitle(R.string.compare_sheets)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        showAlignmentArea(false)
        binding.loadingSheets.visibility = View.VISIBLE

        // The sheets are set once, when both have loaded; every later offset, such as one saved
        // in SheetAlignActivity, moves the top sheet again.
        Observables.combineLatest(
            dataModel.bottomSheetAndPug.take(1),
            dataModel.topSheetAndPug.take(1)
        ) { bottom: SheetViewableAndPug, top: SheetViewableAndPug -> Pair(bottom, top) }
            .take(1)
            .subscribe { (bottom, top) ->
                binding.compare.compareSheets(bottom, top)
                binding.bottomSheetTitle.text = bottom.sheet.name
                binding.bottomSheetVersion.text = bottom.sheet.versionName
                binding.topSheetTitle.text = top.sheet.name
                binding.topSheetVersion.text = top.sheet.versionName
                binding.loadingSheets.visibility = View.GONE
            }
            .addTo(disposables)

        dataModel.offset
            .distinctUntilChanged()
            .subscribe { offset -> binding.compare.setOffset(offset) }
            .addTo(disposables)

        binding.bottomSheetPick.setOnClickListener {
            isBottomShown = !isBottomShown
            binding.compare.showBottom(isBottomShown)
            binding.bottomSheetIndicator.visibility = if (isBottomShown) View.VISIBLE else View.INVISIBLE
        }
        binding.topSheetPick.setOnClickListener {
            isTopShown = !isTopShown
            binding.compare.showTop(isTopShown)
            binding.topSheetIndicator.visibility = if (isTopShown) View.VISIBLE else View.INVISIBLE
        }

        binding.adjustAlignment.setOnClickListener { showAlignmentArea(true) }
        binding.cancelAlignment.setOnClickListener { showAlignmentArea(false) }
        binding.acceptAlignment.setOnClickListener {
            showAlignmentArea(false)
            startActivity(
                SheetAlignActivity.launchIntent(
                    this,
                    projectUid,
                    sheetUidBottom,
                    sheetUidTop,
                    alignmentAreaCenter()
                )
            )
        }
    }

    /**
     * The overlay circle's place on the screen, in the unscaled coordinates of the compared sheets.
     */
    private fun alignmentAreaCenter(): Point {
        val compare = binding.compare
        return Point(
            ((compare.scrollX + binding.alignmentOverlay.circleX) / compare.scale).toInt(),
            ((compare.scrollY + binding.alignmentOverlay.circleY) / compare.scale).toInt()
        )
    }

    /**
     * While the alignment area is chosen, the overlay and its accept and cancel buttons replace
     * the sheet controls.
     */
    private fun showAlignmentArea(show: Boolean) {
        val areaVisibility = if (show) View.VISIBLE else View.GONE
        binding.alignmentOverlay.visibility = areaVisibility
        binding.acceptAlignment.visibility = areaVisibility
        binding.cancelAlignment.visibility = areaVisibility
        binding.sheetCompareControls.visibility = if (show) View.GONE else View.VISIBLE
        binding.adjustAlignment.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launchIntent(
            context: Context?,
            projectUid: String?,
            bottomSheetUid: String?,
            topSheetUid: String?
        ) = Intent(context, SheetCompareActivity::class.java).apply {
            putExtra(Args.PROJECT_UID, projectUid)
            putExtra(Args.SHEET_UID_BOTTOM, bottomSheetUid)
            putExtra(Args.SHEET_UID_TOP, topSheetUid)
        }
    }
}
