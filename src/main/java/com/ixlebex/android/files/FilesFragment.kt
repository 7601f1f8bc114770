/*
 * Hosts the project files screen as a Compose view. When the package flag is on it shows
 * MainScreen with files and packages tabs; otherwise it shows RootView. onViewCreated builds the
 * optional package and upload view models and wires back handling through both the dispatcher
 * callback and a key listener. It may also add the download debug fragment, and it feeds mobius
 * events, download statuses and project-name changes into the files mobius. Those subscriptions go
 * into viewDisposables and are cleared in onDestroyView. The search-open flag is read from mobius
 * state on pause, kept across recreation in the instance bundle, and sent back on resume.
 */
package com.ixlebex.android.files

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.push.PushQueueErrorInterceptor
import com.ixlebex.android.components.push.PushQueueErrorInterceptorListener
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.files.packages.compose.MainScreen
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel
import com.ixlebex.android.files.packages.mobius.PackagesMobius
import com.ixlebex.android.files.packages.mobius.TabPageIndex
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.ACC_PACKAGE
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.ACC_PACKAGE_BETA_STAGE
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag.ACC_UPLOAD_FILE_IN_FILES
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FilesFragment @Inject constructor(
    private val fileMobiusFactory: FileMobius.Factory,
    private val bottomSheetMobiusFactory: FilesBottomSheetDialogMobius.Factory,
    private val filesAndPackagesTabFactory: FilesAndPackagesTabViewModel.Factory,
    val documentOpener: DocumentOpener2,
    val projectFlags: ProjectFlags,
    val projectUid: ProjectUid,
    val localFlags: LocalFlags,
    val userFlags: UserFlags,
    private var downloadStatusState: BrdDownloadStatusState,
    val projectRepository: ProjectRepository,
    val inProjectSyncStarter: InProjectSyncStarter,
    val projectContext: ProjectContext,
    val fileSystem: FileSystem,
    val imageRequestIntentHandler: ImageRequestIntentHandler,
    val projectIntentProvider: ProjectIntentProvider,
    private val pushQueueErrorInterceptor: PushQueueErrorInterceptor,
) : Fragment(),
    PushQueueErrorInterceptorListener {

    /**
     * Kept so that a later attach unregisters and re-registers the same callback instead of adding
     * a second one.
     */
    private var fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null
    /**
     * Survives recreation through the instance bundle; it is captured in onPause and restored to
     * the mobius in onResume.
     */
    private var keepSearchOpen = false


    /**
     * Lazily created through the viewModel helper below, scoped to this fragment unless the
     * factory's settings choose another scope.
     */
    private val mobius: FileMobius by viewModel { fileMobiusFactory.create(FileMobius::class.java) }
    private val bottomSheetMobius: FilesBottomSheetDialogMobius by viewModel { bottomSheetMobiusFactory.create(FilesBottomSheetDialogMobius::class.java) }

    /**
     * Both are assigned only in onViewCreated and only when their project flags are on; otherwise
     * they stay null.
     */
    var packageMobius: PackagesMobius? = null
    var uploadMobius: UploadFileRecordMobius? = null

    private val filesAndPackagesTabViewModel: FilesAndPackagesTabViewModel by viewModel { filesAndPackagesTabFactory.create(FilesAndPackagesTabViewModel::class.java) }

    private var inProjectSyncMenuIconPresenter: InProjectSyncMenuIconPresenter? = null

    private val viewDisposables = CompositeDisposable()
    private val navArgs: FilesFragmentArgs by navArgs()
    /**
     * Enabled from the start. It is removed before a back press is re-dispatched, so that press
     * reaches the next handler instead of returning here.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackEvent()
        }
    }

    /**
     * Does nothing while a fragment tagged "FilesBottomSheet" already exists, so repeated taps
     * open a single sheet.
     */
    private fun showBottomMenuDialog(item: FilesNavigationItem) {
        childFragmentManager.run {
            if (findFragmentByTag("FilesBottomSheet") == null) {
                instantiate<FilesBottomSheetDialogFragment>().apply {
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                    val dialogData = Bundle().apply {
                        putParcelable(
                            "FilesBottomSheetItemData",
                            BottomSheetData(
                                uid = item.uidString,
                                name = item.name,
                                icon = item.icon,
                                updatedAt = DateConstants.getDateTimeFormat(requireContext()).format(item.updatedAt!!.unixMillis()),
                                isFolder = item is FilesNavigationItem.Folder,
                                isTopFolder = if (item is FilesNavigationItem.Folder) item.folderModel.isTop else false,
                                extension = if (item is FilesNavigationItem.Document) item.extension else null,
                                enbaleFolderPermissionDebugUI = (localFlags.isEnabled(LocalFlag.ENABLE_FOLDER_PERMISSION_UI) && projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_FOLDER_PERMISSION)),
                                mimeType = item.mimeType,
                            ),
                        )
                    }

                    requireArguments().putAll(dialogData)
                    // Passes the mobius directly for a new sheet; a sheet restored after
                    // recreation gets it from the lifecycle callback instead.
                    setMobius(bottomSheetMobius)
                    show(this@FilesFragment.childFragmentManager, "FilesBottomSheet")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val showDotMenuOperation: (FilesNavigationItem) -> Unit = { showBottomMenuDialog(it) }

        val isPackageEnabled = projectFlags.isEnabled(ACC_PACKAGE)
        if (isPackageEnabled) {
            // A PackagesFragment is instantiated through the fragment factory only to reach its
            // injected factory. It is never added, and .value forces the view model to be created
            // now.
            packageMobius = viewModel<PackagesMobius> {
                childFragmentManager.instantiate<PackagesFragment>()
                    .packageMobiusFactory.create(PackagesMobius::class.java)
            }.value
        }

        val isOnboardingFlow = projectFlags.isEnabled(ACC_UPLOAD_FILE_IN_FILES)
        if (isOnboardingFlow) {
            // Same pattern as above: the UploadFileRecordFragment exists only to supply the upload
            // mobius factory.
            uploadMobius = viewModel<UploadFileRecordMobius> {
                childFragmentManager.instantiate<UploadFileRecordFragment>()
                    .uploadFileRecordMobiusFactory.create(UploadFileRecordMobius::class.java)
            }.value
        }

        // Registered for the lifetime of the view and removed in onDestroyView.
        pushQueueErrorInterceptor.addInterceptor(this)

        // The cast holds because onCreateView returns a ComposeView.
        val composeView = requireView() as ComposeView
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        composeView.setContent {
            if (isPackageEnabled) {
                MainScreen(
                    filesMobius = mobius,
                    packageMobius = packageMobius!!,
                    filesAndPackagesTabViewModel = filesAndPackagesTabViewModel,
                    uploadFileRecordMobius = uploadMobius,
                    fileSystem = fileSystem,
                    documentOpener = documentOpener,
                    projectUid = projectUid,
                    localFlags = localFlags,
                    userFlags = userFlags,
                    childFragmentManager = childFragmentManager,
                    showDotMenuOperation = showDotMenuOperation,
                    showPackageBeta = projectFlags.isEnabled(ACC_PACKAGE_BETA_STAGE),
                    inProjectSyncStarter = inProjectSyncStarter,
                    projectContext = projectContext,
                    imageRequestIntentHandler = imageRequestIntentHandler,
                    projectIntentProvider = projectIntentProvider,
                    // The upload-in-files flag turns on the upload entry points.
                    uploadFileEnabled = isOnboardingFlow,
                )
            } else {
                RootView(
                    mobius = mobius,
                    uploadMobius = uploadMobius,
                    documentOpener = documentOpener,
                    projectUid = projectUid,
                    localFlags = localFlags,
                    userFlags = userFlags,
                    childFragmentManager = childFragmentManager,
                    showDotMenuOperation = showDotMenuOperation,
                    projectContext = projectContext,
                    inProjectSyncStarter = inProjectSyncStarter,
                    fileSystem = fileSystem,
                    imageRequestIntentHandler = imageRequestIntentHandler,
                    projectIntentProvider = projectIntentProvider,
                    // The upload-in-files flag turns on the upload entry points.
                    uploadFileEnabled = isOnboardingFlow,
                )
            }
        }
        // The view must be focusable and focused to receive the key events handled below.
        composeView.isFocusableInTouchMode = true
        composeView.requestFocus()
        // Bound to viewLifecycleOwner, so the callback is detached when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback,
        )

        composeView.setOnKeyListener { _, keyCode, event ->
            var handled = false
            // Only key-up is handled; key-down events return false. While the drawer is open, any
            // key-up closes it and is consumed. The activity must contain a view with id
            // drawerLayout, or the assignment to the non-null DrawerLayout throws.
            if (event.action == KeyEvent.ACTION_UP) {
                val activity = requireActivity()
                val drawerLayout: DrawerLayout =
                    activity.window.findViewById(R.id.drawerLayout)
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START)
                    return@setOnKeyListener true
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBackEvent()
                    handled = true
                }
            }
            handled
        }

        // Added only when the debug flag is on and no fragment with that tag exists yet, so a
        // restored child fragment is not added twice.
        if (localFlags.isEnabled(LocalFlag.ENABLE_FILES_DOWNDLOAD_DEBUG_UI) &&
            childFragmentManager.findFragmentByTag("fileDebugInfo") == null
        ) {
            val dDInfoFragmentTag = "fileDebugInfo"
            childFragmentManager.beginTransaction()
                .add(
                    childFragmentManager.instantiate<FilesDownloadDebugInfoFragment>(),
                    dDInfoFragmentTag,
                )
                .commit()
        }

        // On AndroidBack the callback is removed for the rest of this view and the press is
        // re-dispatched, letting the next handler act.
        this.mobius.eventRelay.subscribe { event ->
            if (event is Event.AndroidBack) {
                backCallback.remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            if (event is Event.ShowProjectListDrawer) {
                val drawerLayout: DrawerLayout =
                    requireActivity().window.findViewById(R.id.drawerLayout)
                // Opens the drawer only when it is closed.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START)
                }
            }

            if (event is Event.FilesLoadedTime) {
                val dDInfoFragmentTag = "fileDebugInfo"
                // Does nothing when the debug fragment is not present.
                childFragmentManager.findFragmentByTag(dDInfoFragmentTag)
                    ?.let { it as? FilesDownloadDebugInfoFragment }
                    ?.updateFilesLoadedTime(event.costTime)
            }
        }.addTo(viewDisposables)

        // Folder updates from the upload flow are forwarded so the files mobius refreshes its
        // folders; other upload events are ignored.
        uploadMobius?.eventRelay?.subscribe { event ->
            when (event) {
                is com.ixlebex.android.files.upload.mobius.Event.UpdatedFolders -> mobius.action(com.ixlebex.android.files.Action.UpdatedFolders(event.updatedFolders))
                else -> {}
            }
        }?.addTo(viewDisposables)

        val isPackage = projectFlags.isEnabled(ACC_PACKAGE)
        if (isPackage) {
            // A back event from the packages mobius is handled the same way as the files
            // AndroidBack event.
            packageMobius?.eventRelay?.subscribe { event ->
                if (event is com.ixlebex.android.files.packages.mobius.Event.AndroidBack) {
                    backCallback.remove()
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }?.addTo(viewDisposables)
        }

        // Status maps arrive at most once per DOWNLOAD_MILLIS, with the last value of a burst
        // kept. Each one goes to the files mobius, and also to the package mobius when packages
        // are enabled.
        downloadStatusState.streamForProject(projectUid)
            .subscribeOn(Schedulers.io())
            .throttleLatest(
                DOWNLOAD_MILLIS,
                TimeUnit.MILLISECONDS,
                true,
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { downloadStatusMap ->
                this.mobius.action(
                    com.ixlebex.android.files.Action.DownloadStatusChanged(
                        downloadStatusMap,
                        projectUid,
                    ),
                )
                if (projectFlags.isEnabled(ACC_PACKAGE)) {
                    packageMobius?.action(
                        com.ixlebex.android.files.packages.mobius.Action.DownloadStatusChanged(
                            downloadStatusMap,
                            projectUid,
                        ),
                    )
                }
            }.addTo(viewDisposables)

        // Each emission of the project sends its current name to the files mobius.
        projectRepository.observeProjectWithUid(projectUid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { project ->
                this.mobius.action(
                    com.ixlebex.android.files.Action.ProjectNameChanged(
                        project.name,
                    ),
                )
            }
            .addTo(viewDisposables)

        // An initial-folder effect is sent only when the navigation arguments carry a folderUrn.
        navArgs.folderUrn?.let {
            this.mobius.effect(Effect.LoadInitialFolder(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View { // no need to bind view to fragment, use requireView() instead
        return ComposeView(requireContext())
    }

    /**
     * With packages on, back is routed by the active tab, whose index is compared with the
     * TabPageIndex ordinals. An index matching neither tab does nothing.
     */
    private fun handleBackEvent() {
        if (projectFlags.isEnabled(ACC_PACKAGE)) {
            if (filesAndPackagesTabViewModel.tabIndex == TabPageIndex.FILES.ordinal) {
                mobius.action(com.ixlebex.android.files.Action.GoBack)
            } else if (filesAndPackagesTabViewModel.tabIndex == TabPageIndex.PACKAGES.ordinal) {
                packageMobius?.action(
                    com.ixlebex.android.files.packages.mobius.Action.PackageGoBack,
                )
            }
        } else {
            mobius.action(com.ixlebex.android.files.Action.GoBack)
        }
    }

    override fun onDestroyView() {
        // Subscriptions, the back callback and the interceptor are all released before the base
        // class tears the view down.
        viewDisposables.clear()
        backCallback.remove()
        pushQueueErrorInterceptor.removeInterceptor(this)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored only when there is a saved bundle; otherwise the flag stays false.
        if (savedInstanceState != null) {
            keepSearchOpen = savedInstanceState.getBoolean(KEEP_SEARCH_OPEN)
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putBoolean(KEEP_SEARCH_OPEN, keepSearchOpen)
    }

    override fun onResume() {
        super.onResume()
        mobius.action(com.ixlebex.android.files.Action.SetKeepSearchOpen(keepSearchOpen))
    }

    override fun onPause() {
        super.onPause()
        // Captured on pause, so the value saved in onSaveInstanceState reflects the latest mobius
        // state.
        keepSearchOpen = mobius.currentState.searchOpen
    }

    override fun onAttach(context: Context) {
        // The callbacks are registered before the base onAttach runs.
        registerFragmentLifecycleCallBacks()
        super.onAttach(context)
    }

    private fun registerFragmentLifecycleCallBacks() {
        // On a later attach the existing callback is unregistered here and registered again below,
        // leaving exactly one registration.
        fragmentLifecycleCallbacks?.let {
            childFragmentManager.unregisterFragmentLifecycleCallbacks(it)
        } ?: run {
            fragmentLifecycleCallbacks = object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context,
                ) {
                    // A bottom sheet re-attached by the child manager, for example after
                    // recreation, gets the shared mobius here.
                    if (f is FilesBottomSheetDialogFragment) {
                        f.setMobius(bottomSheetMobius)
                    }
                }
            }
        }

        fragmentLifecycleCallbacks?.let {
            // false means only direct children of this fragment's child manager are reported, not
            // their descendants.
            childFragmentManager.registerFragmentLifecycleCallbacks(it, false)
        }
    }

    /**
     * Intercepts only while the files state shows the upload list and the upload mobius's current
     * operation type equals the given one. A null upload mobius or null state yields false.
     */
    override fun intercept(operationType: Int): Boolean {
        return mobius.currentState.displayUploadList &&
            uploadMobius?.currentState?.let { uploadRenderData ->
                uploadRenderData.uploadOpertionTypeValue == operationType
            } == true
    }

    /**
     * These two fragments only carry injected factories; FilesFragment instantiates them and never
     * shows them.
     */
    class UploadFileRecordFragment
    @Inject constructor(val uploadFileRecordMobiusFactory: UploadFileRecordMobius.Factory) : Fragment()
    class PackagesFragment
    @Inject constructor(val packageMobiusFactory: PackagesMobius.Factory) : Fragment()

    companion object {
        private const val KEEP_SEARCH_OPEN = "keepSearchOpen"
        // Throttle window for the download status stream.
        private const val DOWNLOAD_MILLIS = 500L
    }
}

// Creates a fragment of type T through this manager's fragment factory.
private inline fun <reified T : Fragment> FragmentManager.instantiate(): T =
    fragmentFactory.instantiate(T::class.java.classLoader!!, T::class.java.name) as T

// Lazily obtains a view model of type T, scoped to the settings' scope (or this fragment) and optional tag.
private inline fun <reified T : ViewModel> Fragment.viewModel(
    noinline createMethod: (ViewModelSettings.() -> T)?,
): Lazy<T> = lazy {
    // Settings are passed to createMethod, which may set the scope and tag before the provider is
    // chosen.
    val settings = ViewModelSettings()
    // createMethod runs inside lazy, so the model is built on first access. Its result is wrapped
    // in BaseViewModelFactory for the provider.
    val factory = if (createMethod != null) BaseViewModelFactory(createMethod(settings)) else null
    // A Fragment or FragmentActivity scope becomes the view model owner; any other value,
    // including null, falls back to this fragment.
    val provider = when (val scope = settings.scope) {
        is Fragment -> ViewModelProviders.of(scope, factory)
        is FragmentActivity -> ViewModelProviders.of(scope, factory)
        else -> ViewModelProviders.of(this, factory)
    }
    val tag = settings.tag
    // A non-empty tag stores the model under its own key, so different tags give separate
    // instances in the same owner.
    if (!tag.isNullOrEmpty()) {
        provider.get(tag, T::class.java)
    } else {
        provider.get(T::class.java)
    }
}
