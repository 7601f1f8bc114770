/*
 * Lets the user nudge a top sheet against a bottom sheet and save the resulting offset. onCreate
 * first injects dependencies from the project component; the lazy view model needs the injected
 * factory provider, so it can only be touched after that. It then combines the first bottom and
 * top sheets with the offset stream to set up the align view once, wires nudge gestures, attaches
 * a bitmap cache kept across recreation, and shows a hint snackbar. The current offset and the
 * snackbar flag go into the saved-instance bundle and are read back on recreation. Save records
 * analytics, passes the offset to the view model and finishes, while up and back record a cancel.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.SheetCompareAnalytics
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.databinding.ActivitySheetAlignBinding
import com.ixlebex.android.di.sheets.SheetCompareViewModelFactoryProvider
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.fragments.BitmapRetainFragment
import com.ixlebex.android.sheets.SheetViewableAndPug
import com.ixlebex.android.tile.BitmapLruCache
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.android.viewmodels.SheetCompareViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import androidx.lifecycle.ViewModelProviders
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class SheetAlignActivity : AppCompatActivity() {
    @Inject
    lateinit var resourceFetcher: ResourceFetcher

    @Inject
    lateinit var sheetCompareViewModelFactoryProvider: SheetCompareViewModelFactoryProvider

    @Inject
    lateinit var analytics: SheetCompareAnalytics

    /**
     * Assigned only inside the combineLatest callback, once both sheets have loaded; the cancel
     * paths check isInitialized before reading it.
     */
    private lateinit var target: SheetCompareAnalytics.Target
    /**
     * Built on first access from the two sheet uids and the injected provider, so it must not be
     * read before inject runs in onCreate. A null or empty tag falls back to the provider's
     * default key; otherwise the tag keys the view model.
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
        // A non-empty tag keys the view model by the sheet pair
        settings.tag?.takeIf { it.isNotEmpty() }?.let { tag ->
            viewModelProviders.get(tag, SheetCompareViewModel::class.java)
        } ?: viewModelProviders.get(SheetCompareViewModel::class.java)
    }
    /**
     * Inflated on first access, which is setContentView in onCreate; later reads reuse the same
     * binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySheetAlignBinding.inflate(layoutInflater)
    }
    /**
     * Holds the sheet subscription and is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Becomes true when the user taps the snackbar action or restored state says so; it is saved
     * so the hint is not shown again after recreation.
     */
    private var snackbarDismissed = false

    /**
     * These values come from the extras that launchIntent writes.
     */
    private val projectUid by lazy { intent.getStringExtraNotNull(Args.PROJECT_UID) }
    private val sheetUidBottom by lazy { intent.getStringExtraNotNull(Args.SHEET_UID_BOTTOM) }
    private val sheetUidTop by lazy { intent.getStringExtraNotNull(Args.SHEET_UID_TOP) }
    /**
     * A missing center extra falls back to 0.
     */
    private val centerX by lazy { intent.getIntExtra(Args.CENTER_X, 0) }
    private val centerY by lazy { intent.getIntExtra(Args.CENTER_Y, 0) }

    /**
     * Extra keys shared by launchIntent and the lazy readers above.
     */
    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID_BOTTOM = "SHEET_UID_BOTTOM"
        const val SHEET_UID_TOP = "SHEET_UID_TOP"
        const val CENTER_X = "CENTER_X"
        const val CENTER_Y = "CENTER_Y"
    }

    /**
     * Bundle keys written in onSaveInstanceState and read in onCreate.
     */
    object SavedInstance {
        const val OFFSET_X = "OFFSET_X"
        const val OFFSET_Y = "OFFSET_Y"
        const val SNACKBAR_DISMISSED = "SNACKBAR_DISMISSED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before anything reads dataModel, resourceFetcher or analytics.
        IxleBexApp.getApp(this)
            .getProjectComponent(ProjectUid(projectUid))
            .sheetActivityComponentFactory
            .create(this)
            .inject(this)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        setupToolbar()

        // Each sheet stream contributes only its first value, and the outer take(1) means this
        // callback runs once, when all three streams have emitted; later offsets are ignored.
        Observables.combineLatest(
            dataModel
                .bottomSheetAndPug
                .take(1),
            dataModel
                .topSheetAndPug
                .take(1),
            dataModel
                .offset
                .distinctUntilChanged()
        ) { bottomSheetAndPug: SheetViewableAndPug, topSheetAndPug: SheetViewableAndPug, offset: Point ->
            binding.sheetAlign
                .setSheets(
                    resourceFetcher, bottomSheetAndPug, topSheetAndPug,
                    Point(centerX, centerY)
                )
            // A saved offset wins over the model's. For example, a saved (12, -5) replaces a model
            // offset of (0, 0), so a recreated screen resumes where the user left it.
            binding.sheetAlign
                .setOffset(getSavedInstanceOffset(savedInstanceState, offset))

            // When both sheets share a historySetUid, the comparison is between versions of one
            // sheet (VERSION); otherwise it is OTHER.
            target = if (topSheetAndPug.sheet.historySetUid == bottomSheetAndPug.sheet.historySetUid) {
                SheetCompareAnalytics.Target.VERSION
            } else {
                SheetCompareAnalytics.Target.OTHER
            }

            bottomSheetAndPug.sheet
        }
            .take(1)
            .subscribe()
            .addTo(disposables)

        // Nudge gestures are forwarded straight to the align view, which keeps the live offset.
        binding.nudgeView.setNudgeStartListener { newOffsetX: Int, newOffsetY: Int ->
            binding.sheetAlign
                .startNudge(newOffsetX, newOffsetY)
        }
        binding.nudgeView.setNudgeStopListener {
            binding.sheetAlign
                .stopNudge()
        }

        // The retained fragment outlives configuration changes, so a cache is created only when
        // the fragment has none yet, and is reused otherwise.
        val fragment = BitmapRetainFragment
            .findOrCreateRetainFragment(supportFragmentManager)
        var cache = fragment.retainedCache
        if (cache == null) {
            cache = BitmapLruCache.getBitmapLruCache()
            fragment.retainedCache = cache
        }
        binding.sheetAlign
            .setCache(cache)

        // The hint is shown when there is no bundle, when the key is absent, or when it is stored
        // as false.
        if (savedInstanceState == null || !savedInstanceState.containsKey(SavedInstance.SNACKBAR_DISMISSED) ||
            !savedInstanceState.getBoolean(SavedInstance.SNACKBAR_DISMISSED)
        ) {
            showSnackBar()
        } else {
            snackbarDismissed = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The offset is read from the view, so it includes any nudges not yet saved.
        val offset = binding.sheetAlign.offset
        outState.putInt(SavedInstance.OFFSET_X, offset.x)
        outState.putInt(SavedInstance.OFFSET_Y, offset.y)
        outState.putBoolean(SavedInstance.SNACKBAR_DISMISSED, snackbarDismissed)
    }

    private fun showSnackBar() {
        // Guards against showing the hint again once it has been dismissed.
        if (!snackbarDismissed) {
            val snackbar = Snackbar.make(
                findViewById(R.id.snackbar_coordinator),
                getString(R.string.nudge_snackbar_message),
                Snackbar.LENGTH_INDEFINITE
            )
            // Only tapping the action sets the flag, and it does so before hiding the snackbar.
            snackbar.setAction(getString(R.string.ok)) {
                snackbarDismissed = true
                snackbar.dismiss()
            }
            snackbar.show()
        }
    }

    /**
     * Records analytics, hands the view's current offset to the view model, and closes the screen.
     */
    private fun onSaveClicked() {
        analytics.alignmentSave(target)
        dataModel.saveNewOffset(binding.sheetAlign.offset)
        finish()
    }

    /**
     * Both keys must be present; if either is missing, the default from the view model is used.
     */
    private fun getSavedInstanceOffset(savedInstanceState: Bundle?, defaultOffset: Point): Point {
        return if (savedInstanceState != null &&
            savedInstanceState.containsKey(SavedInstance.OFFSET_X) &&
            savedInstanceState.containsKey(SavedInstance.OFFSET_Y)
        ) {
            Point(
                savedInstanceState.getInt(SavedInstance.OFFSET_X),
                savedInstanceState.getInt(SavedInstance.OFFSET_Y)
            )
        } else {
            defaultOffset
        }
    }

    private fun setupToolbar() {
        supportActionBar?.setTitle(R.string.align_sheets_title)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_x)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sheet_align, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Records a cancel only if the sheets loaded and target was set.
        if (::target.isInitialized) analytics.alignmentCancel(target)
        finish()
        return true
    }

    override fun onBackPressed() {
        // Records the same cancel as the up button, then lets normal back handling finish the
        // activity.
        if (::target.isInitialized) analytics.alignmentCancel(target)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                onSaveClicked()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Clearing disposes the sheet subscription if it is still waiting for data.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the intent whose extras the lazy fields read; the center point is split into two
         * int extras.
         */
        @JvmStatic
        fun launchIntent(
            context: Context,
            projectUid: String,
            bottomSheetUid: String,
            topSheetUid: String,
            center: Point
        ) = Intent(context, SheetAlignActivity::class.java).apply {
            putExtra(Args.PROJECT_UID, projectUid)
            putExtra(Args.SHEET_UID_BOTTOM, bottomSheetUid)
            putExtra(Args.SHEET_UID_TOP, topSheetUid)
            putExtra(Args.CENTER_X, center.x)
            putExtra(Args.CENTER_Y, center.y)
        }
    }

}
