/*
 * Shows a bottom sheet for an already-rendered sheet-compare snapshot image, with buttons to save
 * it to the project's snapshots, email it or share it. newInstance writes the project uid, both
 * sheet uids, the viewport, the image path and a flag into the arguments, and the properties read
 * them back lazily. Three view models supply the project and the two compared sheets. Each button
 * combines the latest value of all three, records analytics, runs its action once and dismisses
 * the sheet on success. Every subscription is held in viewDisposables, which is cleared when the
 * view is destroyed.
 */
package com.ixlebex.android.features.snapshots

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.controllers.sheets.SheetViewModel
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.databinding.BottomSheetShareSnapshotBinding
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.io.File

class SheetCompareSnapshotBottomSheet : BottomSheetDialogFragment() {
    private val app by lazy { IxleBexApp.getApp(requireContext()) }
    private val picasso by lazy { app.environmentComponent.picasso }
    /**
     * The factory's tag is copied into the settings, so the provider stores this view model under
     * that key. projectUid is read from the arguments at first access, so this must not run before
     * the arguments are set.
     */
    private val projectViewModel: ProjectViewModel by viewModel {
        val factory = ProjectViewModel.Factory(app, projectUid)
        tag = factory.tag()
        factory.create(ProjectViewModel::class.java)
    }
    /**
     * Both sheet view models have the class SheetViewModel, so only distinct tags keep them apart.
     * With an empty tag, the provider's default key would return one shared instance for the top
     * and bottom sheets.
     */
    private val topSheetViewModel: SheetViewModel by viewModel {
        val projectComponent = app.getProjectComponent(ProjectUid(projectUid))
        val factory = SheetViewModel.Factory(
            projectComponent.sheetViewableRepository,
            SheetUid(sheetUidTop)
        )
        tag = factory.tag()
        factory.create(SheetViewModel::class.java)
    }
    private val bottomSheetViewModel: SheetViewModel by viewModel {
        val projectComponent = app.getProjectComponent(ProjectUid(projectUid))
        val factory = SheetViewModel.Factory(
            projectComponent.sheetViewableRepository,
            SheetUid(sheetUidBottom)
        )
        tag = factory.tag()
        factory.create(SheetViewModel::class.java)
    }
    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var analytics: SnapshotAnalytics
    /**
     * requireArguments throws when no arguments are set, and the non-null cast fails when the key
     * is absent.
     */
    private val projectUid by lazy { requireArguments()[Args.PROJECT_UID] as String }
    private val sheetUidBottom by lazy { requireArguments()[Args.SHEET_UID_BOTTOM] as String }
    private val sheetUidTop by lazy { requireArguments()[Args.SHEET_UID_TOP] as String }
    private val viewport by FragmentParcelableArgument<RectF>(Args.VIEWPORT)
    private val snapshotFilePath by lazy { requireArguments()[Args.SNAPSHOT_FILE_PATH] as String }
    private val isAcsUnified by FragmentBooleanArgument(Args.IS_ACS_PROJECT)
    private val viewDisposables = CompositeDisposable()
    /**
     * Valid from onCreateView until onDestroy sets _binding to null. Any access outside that
     * window throws.
     */
    private val binding: BottomSheetShareSnapshotBinding get() = _binding!!

    private var _binding: BottomSheetShareSnapshotBinding? = null

    /**
     * Lazily obtains a view model from the scope chosen in the settings (this fragment by default),
     * keyed by the settings' tag when one is set.
     */
    private inline fun <reified T : ViewModel> viewModel(
        noinline createMethod: (ViewModelSettings.() -> T)?
    ): Lazy<T> = lazy {
        val settings = ViewModelSettings()
        // The create lambda runs before the provider is chosen so it can fill in settings.tag and
        // settings.scope. The instance it builds is wrapped by BaseViewModelFactory.
        val factory = if (createMethod != null) BaseViewModelFactory(createMethod(settings)) else null
        // A Fragment or FragmentActivity scope from the settings is used, and any other value
        // falls back to this fragment.
        val provider = when (val scope = settings.scope) {
            is Fragment -> ViewModelProviders.of(scope, factory)
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        val tag = settings.tag
        // If the store already holds a model under this key, the provider returns that one and
        // ignores the newly created instance.
        if (!tag.isNullOrEmpty()) {
            provider.get(tag, T::class.java)
        } else {
            provider.get(T::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = app.getProjectComponent(projectUid).analytics.snapshots
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetShareSnapshotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposes every pending click and project subscription, so no callback touches the
        // binding after the view is gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is no else branch, so a save button hidden for a Build project stays hidden even
        // if a later model differs.
        projectViewModel.projectModel
            .subscribe {
                if(it is ProjectModel.Build) {
                    binding.saveToSnapshots.visibility = View.GONE
                }
            }
            .addTo(viewDisposables)

        // Loads the local snapshot file. fit() waits for the ImageView to be measured, and a
        // failed load shows the charcoal colour instead.
        picasso.load(File(snapshotFilePath))
            .error(R.color.charcoal_300)
            .fit()
            .centerInside()
            .into(binding.snapshotImage)

        binding.saveToSnapshots.setOnClickListener {
            // combineLatest emits only after the project and both sheets have each produced a
            // value. firstOrError takes that first combination and cancels upstream, so analytics
            // and the save run once per tap. If a source completes without emitting,
            // NoSuchElementException goes to the error handler.
            Flowable
                .combineLatest(
                    projectViewModel.projectModel,
                    bottomSheetViewModel.sheet,
                    topSheetViewModel.sheet
                ) { project, activeSheet, foregroundSheet ->
                    analytics.create(
                        project.uid,
                        activeSheet.uid.uidString,
                        SnapshotAnalytics.CreateSource.save,
                        SnapshotAnalytics.Type.sheet_compare,
                        getToolId(project)
                    )

                    // The snapshot is filed under the bottom (active) sheet's uid, with a title
                    // naming the bottom sheet first and then the top sheet. The save result
                    // decides whether the sheet is dismissed.
                    val snapshotDestination = CreateSnapshotExport(requireActivity())
                    snapshotDestination.saveToSnapshots(
                        activeSheet.uid.uidString,
                        getString(
                            R.string.sheet_compare_snapshot_title,
                            activeSheet.name,
                            foregroundSheet.name
                        ),
                        projectUid,
                        File(snapshotFilePath),
                        viewport
                    )
                }
                .firstOrError()
                .subscribe(
                    { if(it) dismiss() },
                    { Timber.e(it, "error saving snapshot!") }
                )
                .addTo(viewDisposables)
        }

        // filter turns the Single into a Maybe. A false share result completes without calling
        // dismiss, leaving the sheet open.
        binding.email.setOnClickListener {
            Flowable
                .combineLatest(
                    projectViewModel.projectModel,
                    bottomSheetViewModel.sheet,
                    topSheetViewModel.sheet
                ) { project, activeSheet, foregroundSheet ->
                    analytics.export(project.uid, activeSheet.uid.uidString, getToolId(project))
                    // Each tap records both an export and a create event, with email as the create
                    // source.
                    analytics.create(
                        project.uid,
                        activeSheet.uid.uidString,
                        SnapshotAnalytics.CreateSource.email,
                        SnapshotAnalytics.Type.sheet_compare,
                        getToolId(project)
                    )
                    emailSnapshot(activeSheet, foregroundSheet, project)
                }
                .firstOrError()
                .filter { it }
                .subscribe(
                    { dismiss() },
                    { Timber.e(it, "error emailing snapshot!") }
                )
                .addTo(viewDisposables)
        }

        // Follows the same emailSnapshot path as the email button. Only the analytics create
        // source and the logged message differ.
        binding.share.setOnClickListener {
            Flowable
                .combineLatest(
                    projectViewModel.projectModel,
                    bottomSheetViewModel.sheet,
                    topSheetViewModel.sheet
                ) { project, activeSheet, foregroundSheet ->
                    analytics.export(project.uid, activeSheet.uid.uidString, getToolId(project))
                    analytics.create(
                        project.uid,
                        activeSheet.uid.uidString,
                        SnapshotAnalytics.CreateSource.open,
                        SnapshotAnalytics.Type.sheet_compare,
                        getToolId(project)
                    )
                    emailSnapshot(activeSheet, foregroundSheet, project)
                }
                .firstOrError()
                .filter { it }
                .subscribe(
                    { dismiss() },
                    { Timber.e(it, "error sharing snapshot!") }
                )
                .addTo(viewDisposables)
        }
    }

    /**
     * Hands the snapshot file to FileExport.shareFile with a subject and a body built from both
     * sheet names. The body also names the project and a brand string chosen by isAcsUnified. The
     * returned Boolean decides whether the email and share flows dismiss.
     */
    private fun emailSnapshot(
        sheet: SheetViewable,
        foregroundSheet: SheetViewable,
        project: ProjectModel
    ): Boolean {
        // activity is nullable here, so this relies on being called while the fragment is
        // attached, which holds inside the click subscriptions.
        val fileExport = FileExport(activity)
        return fileExport.shareFile(
            File(snapshotFilePath),
            String.format("Comparing %s to %s", sheet.name, foregroundSheet.name),
            String.format(
                "Made with %s - %s to %s on %s",
                if (isAcsUnified) "Autodesk Construction Cloud" else "IxleBex",
                sheet.name,
                foregroundSheet.name,
                project.name
            )
        )
    }

    /**
     * Build projects are tagged with the SHEETS tool id, and every other project model with NONE.
     */
    private fun getToolId(project: ProjectModel) =
        if (project is ProjectModel.Build) SnapshotAnalytics.ToolId.SHEETS
        else SnapshotAnalytics.ToolId.NONE

    /**
     * These keys are shared by newInstance, which writes them, and the argument properties, which
     * read them. A renamed key must change in both places.
     */
    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID_BOTTOM = "SHEET_UID_BOTTOM"
        const val SHEET_UID_TOP = "SHEET_UID_TOP"
        const val VIEWPORT = "VIEWPORT"
        const val SNAPSHOT_FILE_PATH = "SNAPSHOT_FILE_PATH"
        const val IS_ACS_PROJECT = "IS_ACS_PROJECT"
    }

    companion object {
        @JvmStatic
        fun newInstance(
            projectUid: String,
            sheetUidBottom: String,
            sheetUidTop: String,
            viewport: RectF,
            snapshotFilePath: String,
            isAcsUnified: Boolean
        ): SheetCompareSnapshotBottomSheet {
            // The arguments are attached before the fragment is returned, so the lazy readers and
            // argument delegates find every key once the fragment is shown.
            val sheet = SheetCompareSnapshotBottomSheet()
            val bundle = Bundle().apply {
                putString(Args.PROJECT_UID, projectUid)
                putString(Args.SHEET_UID_BOTTOM, sheetUidBottom)
                putString(Args.SHEET_UID_TOP, sheetUidTop)
                putString(Args.SNAPSHOT_FILE_PATH, snapshotFilePath)
                putParcelable(Args.VIEWPORT, viewport)
                putBoolean(Args.IS_ACS_PROJECT, isAcsUnified)
            }
            sheet.arguments = bundle

            return sheet
        }
    }
}
