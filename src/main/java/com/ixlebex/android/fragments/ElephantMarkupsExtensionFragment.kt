/*
 * Adds the annotation overlay, the filter drawer and the issue links to the Elephant viewer, as an
 * ElephantExtension fragment. The fragment builds a group of view models and hands them to an
 * ElephantAnnotationsOverlayPresenter. That presenter inflates and owns the binding, holds the
 * current AnnotationFilter and saves the viewport. The lifecycle runs in order: onAttach creates
 * the presenter, onCreateView stores its binding in content, onViewCreated wires the filter UI,
 * onResume reloads annotations and restores the viewport, and onPause saves it. The Compose
 * toolbar and overlay lambdas only add anything while the viewer state reports a 2D view.
 */
package com.ixlebex.android.fragments

import javax.inject.Inject
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.annotations.ElephantAnnotationsOverlayPresenter
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.boundentity.EditBoundEntityListener
import com.ixlebex.android.annotations.mobius.AnnotationAssetsMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationEditDetailMobius
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.views.IssuesBottomSheet
import com.ixlebex.android.annotations.views.LinksPreviewBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationBottomSheet
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.compose.icons.FunnelIcon
import com.ixlebex.android.components.compose.icons.WhiteHome
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerManager
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.databinding.ElephantMarkupsExtensionFragmentBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.elephant.ui.ElephantFragment
import com.ixlebex.android.elephant.ui.ElephantFragmentArgs
import com.ixlebex.android.elephant.ui.GesturesSplashScreenViewModel
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.elephant.compose.theme.Colors
import com.ixlebex.elephant.compose.theme.Dimensions
import com.ixlebex.elephant.compose.theme.Icons
import com.ixlebex.elephant.compose.theme.LocalColors
import com.ixlebex.elephant.compose.theme.LocalDimensions
import com.ixlebex.elephant.compose.theme.LocalIcons
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.extensions.ElephantExtension
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The injection graph binds this class as the activity-scoped ElephantExtension and adds it to the
 * Fragment multibinding under its FragmentKey, so a fragment factory can build it with the
 * constructor arguments below.
 */
@ContributesBinding(boundType = ElephantExtension::class, scope = ActivityScope::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@FragmentKey(ElephantMarkupsExtensionFragment::class)
class ElephantMarkupsExtensionFragment @Inject constructor(
  gesturesSplashScreenViewModelFactory: GesturesSplashScreenViewModel.FactoryFactory,
  transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
  betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
  issuesViewModelFactory: IssuesViewModel.FactoryFactory,
  issueFiltersMobiusFactory: IssueFilterMobius.Factory,
  profilingReportReceiver: ProfilingReportReceiver,
  markupUpdateViewModel: MarkupUpdateViewModel,
  annotationAnalytics: V2AnnotationsAnalytics,
  elephantFeatureFlags: ElephantFeatureFlags,
  exceptionHandler: ElephantExceptionHandler,
  elephantContext: dagger.Lazy<ElephantContext>,
  viewableRepository: ViewableRepository,
  viewerAnalytics: ViewerAnalytics,
  projectContext: ProjectContext,
  preferences: Preferences,
  private val v2AnnotationBottomSheetDependenciesFactory: V2AnnotationBottomSheet.Dependencies.Factory,
  private val linksPreviewBottomSheetDependenciesFactory: LinksPreviewBottomSheet.Dependencies.Factory,
  private val annotationBottomSheetMobiusFactory: AnnotationBottomSheetMobius.FactoryFactory,
  private val issuesBottomSheetDependenciesFactory: IssuesBottomSheet.Dependencies.Factory,
  private val v2AnnotationViewDependenciesFactory: V2AnnotationView.Dependencies.Factory,
  private val annotationEditDetailMobiusFactory: AnnotationEditDetailMobius.Factory,
  private val annotationParentMobiusFactory: AnnotationParentMobius.FactoryFactory,
  private val issuesBottomSheetMobiusFactory: IssuesBottomSheetMobius.Factory,
  private val annotationAssetsMobiusFactory: AnnotationAssetsMobius.Factory,
  private val toolbarViewModelFactory: AnnotationToolbarViewModel.Factory,
  elephantFeatureDrawerManager: ElephantFeatureDrawerManager,
  private val annotationMobiusFactory: AnnotationMobius.Factory,
  private val linkListMobiusFactory: LinkListMobius.Factory,
  private val projectFlags: ProjectFlags,
  private val projectUid: ProjectUid
) : ElephantFragment(
  profilingReportReceiver,
  exceptionHandler,
  elephantContext,
  viewerAnalytics,
  viewableRepository,
  annotationAnalytics,
  preferences,
  elephantFeatureFlags,
  betaBannerViewModelFactory,
  markupUpdateViewModel,
  issuesViewModelFactory,
  issueFiltersMobiusFactory,
  gesturesSplashScreenViewModelFactory,
  projectContext,
  transformerProvider,
  elephantFeatureDrawerManager
), ElephantExtension {

  // The binding is assigned in onCreateView from the presenter. Reading it earlier, for example
  // through invalidateAnnotationView or currentViewport, throws because the property is still
  // uninitialized.
  lateinit var content: ElephantMarkupsExtensionFragmentBinding

  private val annotationEditDetailMobius: AnnotationEditDetailMobius by viewModels { annotationEditDetailMobiusFactory }
  private val toolbarViewModel: AnnotationToolbarViewModel by viewModels { toolbarViewModelFactory }
  private val linkListMobius: LinkListMobius by viewModels { linkListMobiusFactory }
  // The factory reads linkListMobius, so creating this view model also creates the link list view
  // model in the same fragment store.
  private val annotationBottomSheetMobius: AnnotationBottomSheetMobius by viewModels {
    annotationBottomSheetMobiusFactory.create(linkListMobius)
  }
  private val issuesBottomSheetMobius: IssuesBottomSheetMobius by viewModels { issuesBottomSheetMobiusFactory }
  // This one is scoped to the activity, unlike its siblings, so it is shared with other fragments
  // of the activity and survives this fragment's view.
  private val annotationAssetsMobius: AnnotationAssetsMobius by activityViewModels { annotationAssetsMobiusFactory }
  private val annotationMobius: AnnotationMobius by viewModels { annotationMobiusFactory }
  // The parent receives the six child view models. Resolving it therefore instantiates all six, in
  // the order the arguments are listed.
  private val annotationParentMobius: AnnotationParentMobius by viewModels {
    annotationParentMobiusFactory.create(
      annotationMobius,
      issuesBottomSheetMobius,
      toolbarViewModel,
      annotationBottomSheetMobius,
      annotationEditDetailMobius,
      annotationAssetsMobius
    )
  }
  // Passing the delegated properties as arguments resolves each of them, navArgs included, when
  // the presenter is first built. The first access is in onAttach.
  private val elephantOverlayPresenter by lazy {
    ElephantAnnotationsOverlayPresenter(
      v2AnnotationBottomSheetDependenciesFactory,
      linksPreviewBottomSheetDependenciesFactory,
      issuesBottomSheetDependenciesFactory,
      v2AnnotationViewDependenciesFactory,
      annotationBottomSheetMobius,
      annotationEditDetailMobius,
      issuesBottomSheetMobius,
      annotationParentMobius,
      toolbarViewModel,
      elephantViewModel,
      annotationMobius,
      linkListMobius,
      navArgs,
      projectFlags,
      projectUid
    )
  }

  // These are the navigation arguments; checkForIssueBacklinking reads boundEntityId from them and
  // the presenter receives them whole.
  private val navArgs: ElephantFragmentArgs by navArgs()
  // This field is filled either by a tag lookup in the child fragment manager or by a fresh
  // instance. It stays null when the layout has no filter container.
  private var annotationFilterFragment: AnnotationFilterFragment? = null

  // Only annotations bound to an ISSUE open an editor; every other bound entity type is ignored.
  private val editBoundEntityListener = object : EditBoundEntityListener {
    override fun editBoundEntityAnnotation(annotation: PgbsAnnotation) {
      when (annotation.boundEntityType) {
        BoundEntityType.ISSUE -> showIssueEditActivity(annotation)
        else -> Unit
      }
    }
  }

  // The filter fragment is given this handler as its loader. invalidateAnnotationView reaches into
  // content, so it must not run before onCreateView.
  private val reloadAnnotationHandler = object : AnnotationFilter.ReloadAnnotationsHandler {
    override fun reloadAnnotations() = elephantOverlayPresenter.reloadAnnotations()
    override fun invalidateAnnotationView() = content.v2AnnotationView.invalidate()
  }

  // In 2D a funnel button is drawn, with its active or inactive icon following
  // annotationFilterFlow, and a tap clears the filters. In other view modes nothing is emitted.
  override val toolbarButtons: @Composable () -> Unit = {
    val annotationViewState by elephantViewModel.state.collectAsState()
    if (annotationViewState.is2dView()) {
      val isFilterActive by elephantOverlayPresenter.annotationFilterFlow.collectAsState()
      val funnelIcon: ImageVector = if (isFilterActive) FunnelIcon.active else FunnelIcon.inactive
      Box(modifier = Modifier.fillMaxHeight()) {
        IconButton(
          onClick = ::clearFilters,
          modifier = Modifier.align(Alignment.Center)
        ) {
          Icon(imageVector = funnelIcon, contentDescription = null)
        }
      }
    }
  }

  // In 2D the toolbar content is wrapped with overridden colors, dimensions and icons. Otherwise
  // the content is composed with the inherited theme unchanged.
  override val toolbarThemeProvider: @Composable (content: @Composable () -> Unit) -> Unit = { content ->
    val annotationViewState by elephantViewModel.state.collectAsState()
    if (annotationViewState.is2dView()) {
      CompositionLocalProvider(
        LocalColors provides getElephantMarkupsToolbarColors(),
        LocalDimensions provides getElephantMarkupsToolbarDimens(),
        LocalIcons provides getElephantMarkupsToolbarIcons(),
      ) { content() }
    } else content()
  }

  // In 2D the toolbar is pinned top-end with an XS inset on both edges. Any other view mode
  // returns null.
  override val toolbarPositioningModifier: @Composable BoxScope.() -> Modifier? = {
    val annotationViewState by elephantViewModel.state.collectAsState()
    if (annotationViewState.is2dView()) {
      Modifier
        .align(Alignment.TopEnd)
        .padding(
          top = Dimens.spacingXS,
          end = Dimens.spacingXS
        )
    } else null
  }

  // The overlay hosts the binding root inside Compose only in 2D. Each time AndroidView runs its
  // update, the annotation view is invalidated.
  override val overlayContent: @Composable () -> Unit = {
    val annotationViewState by elephantViewModel.state.collectAsState()

    if (annotationViewState.is2dView()) {
      // The effect is keyed on elephantViewModel, so it runs again whenever this branch re-enters
      // composition, for example on returning to 2D, and not on every recomposition.
      LaunchedEffect(elephantViewModel) {
        checkForIssueBacklinking()
      }

      // The factory returns the binding root inflated in onCreateView rather than inflating a new
      // view.
      AndroidView(
        factory = { content.root },
        modifier = Modifier.fillMaxSize(),
        update = { reloadAnnotationHandler.invalidateAnnotationView() },
      )
    }
  }

  // The fragment acts as its own extension object.
  override val elephantExtension: ElephantMarkupsExtensionFragment = this

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This first call also constructs the lazy presenter and the view models it takes.
    elephantOverlayPresenter.onAttachFragment(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding is inflated with the fragment's layoutInflater, not the inflater parameter, and
    // ends up owned by the presenter. content is read back from the presenter so both refer to the
    // same binding.
    elephantOverlayPresenter.setupWithBinding(
      this,
      ElephantMarkupsExtensionFragmentBinding.inflate(layoutInflater),
      editBoundEntityListener
    )
    content = elephantOverlayPresenter.content

    // The returned view is the parent's; the binding root reaches the screen through
    // overlayContent.
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The filter UI is wired after super, once the view and viewLifecycleOwner exist.
    setupFilterUI(view, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()

    // The block reads state.value, so it runs through withInitializedViewState instead of directly
    // in onResume.
    elephantViewModel.withInitializedViewState {
      val elephantViewState = elephantViewModel.state.value
      if (elephantViewState.is2dView()) {
        reloadAnnotationHandler.reloadAnnotations()

        val savedViewport = elephantOverlayPresenter.getSavedViewport()

        // A saved viewport with a centre X of zero or less counts as none, so the tile view keeps
        // its own position. The centre is stored in scaled pixels and divided by the scale here.
        // For example, centre (400, 300) at scale 2 slides to (200, 150) at scale 2.
        if (savedViewport.centerX > 0) {
          // post defers the slide to a later message on the UI thread, after the current resume
          // work has finished.
          content.tileView.post {
            content.tileView.slideToAndCenterWithScale(
              savedViewport.centerX.toDouble() / savedViewport.scale,
              savedViewport.centerY.toDouble() / savedViewport.scale,
              savedViewport.scale
            )
          }
        }
      }

      // The global stamp-move icon setting is recomputed on every resume to match whether the view
      // is 2D.
      global.settings.showStampMoveIcon = elephantViewState.is2dView()
    }
  }

  override fun onPause() {
    super.onPause()
    // The viewport is saved on every pause; onResume reads it back through getSavedViewport.
    elephantOverlayPresenter.saveViewport(currentViewport)
  }

  override fun onDestroyView() {
    // The child sheets and the filter fragment are removed synchronously before the view is torn
    // down. The allowing-state-loss variant lets this commit run even after state has been saved.
    childFragmentManager.run {
      beginTransaction().apply {
        findFragmentById(R.id.issues_bottom_sheet)?.let(::remove)
        findFragmentById(R.id.v2_annotation_edit_bottom_sheet)?.let(::remove)
        findFragmentById(R.id.filter_fragment_container)?.let(::remove)
      }.commitNowAllowingStateLoss()
    }
    super.onDestroyView()
  }

  @Composable
  private fun getElephantMarkupsToolbarColors(): Colors {
    // The theme colors are copied with a white foreground and the toolbar background resource;
    // every other color is inherited.
    return Theme.colors
      .copy(
        foregroundPrimary = Color.White,
        backgroundPrimary = colorResource(id = R.color.v2_toolbar_background)
      )
  }

  @Composable
  private fun getElephantMarkupsToolbarDimens(): Dimensions {
    // The spacingXS slot is filled with the toolbar rounded-corner dimension, so toolbar content
    // that reads spacingXS gets the corner size.
    return Theme.dimensions
      .copy(
        toolbarSize = dimensionResource(id = R.dimen.toolbar_tool_size),
        spacingXS = dimensionResource(id = R.dimen.toolbar_rounded_corner)
      )
  }

  @Composable
  private fun getElephantMarkupsToolbarIcons(): Icons {
    return Theme.icons
      .copy(home = WhiteHome)
  }

  private fun setupFilterUI(view: View, savedInstanceState: Bundle?) {
    // The drawer's clear button shares clearFilters with the Compose funnel button.
    content.includeFilterDrawer.clearFilters.setOnClickListener { clearFilters() }

    // The filter is only set up when the inflated layout contains the filter container.
    if (view.findViewById<View>(R.id.filter_fragment_container) != null) {
      initializeAnnotationFilter(savedInstanceState)
    }

    // The coroutine lives as long as the view lifecycle, but collection is paused below STARTED of
    // the fragment lifecycle. Each ViewableLoaded event reloads the annotations.
    viewLifecycleOwner.lifecycleScope.launch {
      elephantViewModel.events
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .filterIsInstance<ElephantEvent.ViewableLoaded>()
        .collect { reloadAnnotationHandler.reloadAnnotations() }
    }
  }

  // The filter is resolved in a fixed order: saved state first, then the stored default. The
  // filter fragment is then found or created, and the annotations are reloaded.
  internal fun initializeAnnotationFilter(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      // API 33 and later use the typed getParcelable overload, and older levels the deprecated
      // one. The as? cast turns a missing or wrongly typed value into null.
      val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        savedInstanceState.getParcelable(
          "annotation_filter",
          AnnotationFilter::class.java
        )
      } else {
        @Suppress("DEPRECATION") savedInstanceState.getParcelable("annotation_filter")
      }
      elephantOverlayPresenter.setAnnotationFilter(parcelable as? AnnotationFilter)
    }

    // If there was no saved instance state or the attempt failed to get a valid AnnotationFilter
    if (elephantOverlayPresenter.getAnnotationFilter() == null) {
      // This fallback reads the filter persisted through AnnotationFilterRepo, or its default.
      elephantOverlayPresenter.setAnnotationFilter(AnnotationFilterRepo(requireContext()).readWithDefault())
    }

    // After recreation the child fragment manager restores the fragment under its tag. In that
    // case no new instance is made, and the loader, filter and surface type below are not set
    // again.
    annotationFilterFragment = childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as? AnnotationFilterFragment
    if (annotationFilterFragment == null) {
      // Instantiating through the child fragmentFactory lets a custom factory construct the filter
      // fragment instead of reflection.
      annotationFilterFragment = childFragmentManager.fragmentFactory.instantiate(
        AnnotationFilterFragment::class.java.classLoader!!,
        AnnotationFilterFragment::class.java.name
      ) as AnnotationFilterFragment
      annotationFilterFragment?.apply {
        setAnnotationLoader(reloadAnnotationHandler)
        setAnnotationFilter(elephantOverlayPresenter.getAnnotationFilter())
        // The filter fragment is marked with the ACC_DOCUMENT surface type.
        setSurfaceType(SurfaceType.ACC_DOCUMENT)
      }?.also { commitFilterFragment(it) }
    }

    // The annotations are reloaded once the filter is in place, whichever branch supplied it.
    reloadAnnotationHandler.reloadAnnotations()
  }

  // The centre comes from the detail level manager's viewport. The scale snaps to minScale when
  // within 5% of it: with min 0.5 and scale 0.52 the ratio is 1.04, so 0.5 is stored.
  internal val currentViewport: Viewport.FocusPoint
    get() {
      val viewport = content.tileView.detailLevelManager.getViewport()
      val scale = if (isEffectivelyAtMinScale()) {
        content.tileView.minScale
      } else {
        content.tileView.scale
      }

      return Viewport.FocusPoint(
        PointF(viewport.centerX().toFloat(), viewport.centerY().toFloat()),
        scale
      )
    }

  internal fun checkForIssueBacklinking() {
    // Without a bound entity id in the navigation arguments, no selection is made.
    val boundEntityId = navArgs.boundEntityId ?: return
    // The state holds one selected issue, is turned into a string, and is parsed back into a
    // UrlState before it becomes the initial selection.
    val newState = UrlState()
      .updateSelectedBoundEntities(BoundEntityType.ISSUE, listOf(boundEntityId))
      .stringify()
    annotationParentMobius.setInitialSelection(UrlState.parse(newState))
  }

  private fun showIssueEditActivity(annotation: PgbsAnnotation) {
    val boundEntityId = annotation.boundEntityId
    if (boundEntityId != null) {
      // The issue details bottom sheet is used only when both flags are on; otherwise
      // IssuesActivity is launched for the issue.
      if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUES_TEMPLATES) &&
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUES_DETAILS_BOTTOM_SHEET)
      ) {
        issuesBottomSheetMobius.showIssueDetailsFragment(boundEntityId)
      } else {
        startActivity(
          IssuesActivity.getLaunchIntentForIssueDetails(
            requireContext(),
            projectUid.uidString,
            boundEntityId, true
          )
        )
      }
    } else {
      // An annotation with no bound entity id only logs a warning.
      Timber.w("Trying to edit an issue with a null Uid. Need to save to the db and get the Uid first")
    }
  }

  private fun commitFilterFragment(filterFragment: Fragment) {
    childFragmentManager.beginTransaction().run {
      // The tag is what initializeAnnotationFilter and clearFilters look up later. commit is
      // asynchronous, so the fragment is not yet findable right after this call.
      replace(R.id.filter_fragment_container, filterFragment, AnnotationFilterFragment.TAG)
      commit()
    }
  }

  private fun clearFilters() {
    // Both resets apply to the presenter's current filter and do nothing when it is null. The
    // progress tracking mode is left as it was.
    elephantOverlayPresenter.getAnnotationFilter()?.resetAllButProgressTrackingMode()
    elephantOverlayPresenter.getAnnotationFilter()?.resetLinkBadgeFilter()

    // The field is refreshed by tag because the fragment may have been restored or replaced since
    // it was stored.
    annotationFilterFragment =
      childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG) as AnnotationFilterFragment?

    annotationFilterFragment?.updateFilterRowStates()

    // The annotations are reloaded before the view is invalidated, so the redraw uses the reset
    // filter.
    reloadAnnotationHandler.reloadAnnotations()
    reloadAnnotationHandler.invalidateAnnotationView()
  }

  /**
   * Slightly fuzzy measure of whether the current tile view scale is equal to or near its min scale.
   *
   * @return true if the current scale is less than 5% above the min scale
   */
  private fun isEffectivelyAtMinScale(): Boolean {
    val withinPercentage = 1.05f

    // With minScale 0.8, a scale of 0.83 gives 1.0375 (true) and 0.85 gives 1.0625 (false). If
    // minScale is 0 the quotient is infinite or NaN, so the result is false.
    val `is` = content.tileView.scale / content.tileView.minScale < withinPercentage
    Timber.d(
      "Is min scale? %s ... %s / %s = %s",
      `is`,
      content.tileView.scale,
      content.tileView.minScale,
      content.tileView.scale / content.tileView.minScale
    )
    return `is`
  }

  internal fun toggleDrawer() {
    with(content) {
      // The drawer at the END edge closes when open and opens when closed.
      when (drawerLayout.isDrawerOpen(GravityCompat.END)) {
        true -> drawerLayout.closeDrawer(GravityCompat.END)
        false -> drawerLayout.openDrawer(GravityCompat.END)
      }
    }
  }
}
