/*
 * Shows the links of the single selected annotation in a Compose-backed bottom sheet and sends
 * taps on link items to the navigation router. Content reads the parent Mobius render stream and
 * caches the last annotation that has links. It initializes the link-list Mobius loop with that
 * annotation and listens on the loop's event relay for navigate events, which handleNavigation
 * passes to the router by link type. setDependencies must be called before the view composes,
 * because every delegating property reads the lateinit field. Saved state wraps the superclass
 * state and the sheet's behavior state in a Bundle.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.behaviors.StaticStandardBottomSheetBehavior
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius
import com.ixlebex.android.annotations.mobius.LinkListMobius.LinkListAction
import com.ixlebex.android.annotations.mobius.LinkListMobius.LinkListEvent
import com.ixlebex.android.domain.extensions.toNullable
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.interfaces.INavigationRouter
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class LinksPreviewBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Reading any of the delegating getters below before setDependencies throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dependencies: Dependencies
        private set

    fun setDependencies(dependencies: Dependencies) {
        this.dependencies = dependencies
    }

    private val IS_OPEN = "LinksPreviewBottomSheet.IsOpen"
    private val SUPER_STATE = "LinksPreviewBottomSheet.SuperState"

    /**
     * Resolved on first access. BottomSheetBehavior.from throws if this view's layout params carry
     * no BottomSheetBehavior, and the cast fails if the behavior is another subtype.
     */
    val currentBottomSheetBehavior by lazy {
        BottomSheetBehavior.from(this) as StaticStandardBottomSheetBehavior
    }

    val parentMobius get() = dependencies.parentMobius
    val linkListMobius get() = dependencies.linkListMobius

    val navigationRouter get() = dependencies.navigationRouter
    val analytics get() = dependencies.analytics
    /**
     * Calls get on the dagger.Lazy each time, and dagger.Lazy hands back the same instance after
     * its first creation.
     */
    val transformerProvider: FeatureBoundAnnotationTransformerProvider
        get() = dependencies.transformerProvider.get()
    val localFlags get() = dependencies.localFlags
    val projectFlags get() = dependencies.projectFlags

    @Suppress("ComposableNaming")
    @Composable
    override fun Content() {
        // Wraps each emission in Optional because RxJava streams cannot carry null, and starts
        // from empty, so the first composition sees null until the stream emits.
        val renderData = parentMobius.renderDataStream
            .map { Optional.ofNullable(it.singleSelectedAnnotation) }
            .subscribeAsState(Optional.empty())
            .value
            .toNullable()

        // When a link is removed this is null but we want it to be cached in this value until
        // dismissed when the bottom sheet hides
        var cachedLinks by remember { mutableStateOf<PgbsAnnotation?>(null) }

        // Cache links value if it is not null and not empty and the links are updated (or the
        // annotation has changed)
        if (renderData != null && renderData.links.isNotEmpty()) {
            // Keeps the cached instance when uid and links both match, so the LaunchedEffect key
            // below does not change. A re-render of the same annotation with identical links
            // reuses the old object, while any change in links or uid makes renderData the new
            // cached value.
            cachedLinks = if (renderData.uid == cachedLinks?.uid &&
                renderData.links == cachedLinks?.links
            ) {
                cachedLinks
            } else {
                renderData
            }
        }

        val annotation = cachedLinks

        // Nothing is composed while no annotation has been cached.
        annotation?.let {
            // Should be called for each render cycle
            val userCanEditAnnotation = transformerProvider
                .getTransformer(annotation)
                .canPerform(AnnotationAction.EDIT, annotation)

            // Runs again only when the cached annotation key changes, and pushes its uid and links
            // into the link-list loop.
            LaunchedEffect(it) {
                linkListMobius.action(
                    LinkListAction.Initialize(it.uid, it.links)
                )
            }

            val lifecycleOwner = LocalLifecycleOwner.current
            // Subscribes once per lifecycle owner while this branch stays composed, so navigate
            // events are handled by a single subscriber.
            DisposableEffect(lifecycleOwner) {
                val disposable = linkListMobius.eventRelay.subscribe {
                    when (it) {
                        is LinkListEvent.Navigate -> handleNavigation(it.linkListItem)
                        else -> {
                            /** noop **/
                        }
                    }
                }
                // Runs when the branch leaves composition or the lifecycle owner changes. Clearing
                // the cache makes the next showing start from fresh render data instead of a stale
                // annotation.
                onDispose {
                    cachedLinks = null
                    disposable.dispose()
                }
            }

            // The manage button appears only when the transformer allows EDIT on this annotation.
            LinksView(
                mobius = linkListMobius,
                navigationRouter = navigationRouter,
                analytics = analytics,
                shouldShowManageButton = userCanEditAnnotation,
                useCustomIdentifier = projectFlags.isEnabled(
                    IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING
                )
            )
        }
    }

    /**
     * Picks a router call by link type, passing the identifiers each screen needs. Any other link
     * type is ignored.
     */
    internal fun handleNavigation(item: LinkListItem) {
        when (item) {
            is LinkListItem.SheetLink -> {
                navigationRouter.showSheet(
                    item.sheetListItem.uid,
                    item.sheetListItem.projectUid
                )
            }
            is LinkListItem.DocumentLink ->
                navigationRouter.showDocument(item.document)
            is LinkListItem.RfiLink ->
                navigationRouter.showRfi(item.uid, item.projectId)
            is LinkListItem.SubmittalLink ->
                navigationRouter.showSubmittal(item.submittal)
            is LinkListItem.AssetLink ->
                navigationRouter.showAsset(item.uid)
            is LinkListItem.FormLink ->
                navigationRouter.showForm(item.projectUid, item.uid, item.templateTypeUid)
            else -> {
                /* noop */
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState())
        // Stores the raw BottomSheetBehavior state constant rather than a boolean, despite the
        // key's name.
        bundle.putInt(IS_OPEN, currentBottomSheetBehavior.state)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable: Parcelable? = null
        if (state is Bundle) {
            // A missing key falls back to STATE_HIDDEN, so the sheet is hidden. Any other saved
            // state, such as collapsed, leaves the sheet as it is.
            when (state.getInt(IS_OPEN, BottomSheetBehavior.STATE_HIDDEN)) {
                BottomSheetBehavior.STATE_EXPANDED ->
                    currentBottomSheetBehavior.show()
                BottomSheetBehavior.STATE_HIDDEN ->
                    currentBottomSheetBehavior.hide()
            }
            // If the state is not a Bundle, parcelable stays null and the superclass restores from
            // null.
            parcelable = state.getParcelable(SUPER_STATE)
        }
        super.onRestoreInstanceState(parcelable)
    }

    /**
     * Through assisted injection the two Mobius loops come from each Factory.create call, while
     * the other values come from the Dagger graph.
     */
    class Dependencies @AssistedInject constructor(
        val navigationRouter: INavigationRouter,
        val transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
        val analytics: V2AnnotationsAnalytics,
        val localFlags: LocalFlags,
        val projectFlags: ProjectFlags,
        @Assisted val parentMobius: AnnotationParentMobius,
        @Assisted val linkListMobius: LinkListMobius,
    ) {
        @AssistedFactory
        interface Factory {
            fun create(
                parentMobius: AnnotationParentMobius,
                linkListMobius: LinkListMobius,
            ): Dependencies
        }
    }
}
