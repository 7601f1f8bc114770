/*
 * Shows a Compose reference-sections screen inside a fragment and passes the composable's change
 * events to one listener. attachArguments writes the setup values into the argument bundle, and
 * lazy properties read them back the first time composition uses them. permissions and
 * sectionsPayload can only be assigned while the lifecycle is below CREATED. When the content is
 * composed, the arguments, flags, permissions and navigation helper are combined into one
 * ReferenceSections call.
 */
package com.ixlebex.android.components.references

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * The fragment is added to an activity-scoped Fragment multibinding under its own class key, which
 * is how its constructor dependencies get injected.
 */
@FragmentKey(ReferencesFragmentV2::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class ReferencesFragmentV2 @Inject constructor(
    private val projectUid: ProjectUid,
    private val dependencies: ReferenceSectionsDependencies,

    // Dependencies bellow are required once composable started rendering the UI.
    private val projectFlag: ProjectFlags,
    private val userFlags: UserFlags,
    private val projectMode: ProjectMode,
) : Fragment() {

    var permissions: ReferenceSectionsPermissions = RestrictivePermissions
        set(value) {
            // CREATED, STARTED and RESUMED all pass this check, so any assignment made from
            // onCreate onward throws IllegalStateException.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                error("Permissions must be set before onCreate is called.")
            }

            field = value
        }

    /**
     * The composable reads this flow's current value each time it calls additionalArgs, so later
     * emissions are visible without recomposing.
     */
    var sectionsPayload: StateFlow<ReferencesPayload> = MutableStateFlow(ReferencesPayload())
        set(value) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                error("sectionsPayload must be set before onCreate is called.")
            }

            field = value
        }

    /**
     * This is not guarded like the two properties above and is read again on every navController
     * access.
     */
    var overridenNavController: NavController? = null

    /**
     * Like the other lazy arguments, this is cached on first read, so attachArguments has to run
     * before composition starts; requireArguments throws if no bundle is attached.
     */
    private val referrerUid by lazy {
        requireArguments().getStringNotNull(ARG_REFERRER_UID)
    }

    private var changeListener: ReferenceChangesListener? = null

    private val referrerType by lazy {
        val bundle = requireArguments()
        // The typed getSerializable overload is only available from API 33 on.
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(ARG_REFERRER_TYPE, ReferrerType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ARG_REFERRER_TYPE) as? ReferrerType
        }
        // The nullable result is cast to a non-null type, so a missing key or a value of another
        // type fails here.
        serializable as ReferrerType
    }

    private val horizontalPaddingInDp by lazy {
        // getInt returns 0 when the key is absent; attachArguments writes 16 by default, which
        // becomes 16.dp.
        requireArguments().getInt(ARG_HORIZONTAL_PADDING)
    }

    private val referenceTypes by lazy {
        // This reverses the name encoding in attachArguments and keeps the order, e.g. ["X","Y"]
        // becomes [X, Y]; an unknown name makes valueOf throw, and a missing array fails at the !!
        // operator.
        requireArguments().getStringArray(ARG_REFERENCE_TYPES)!!.map { ReferenceType.valueOf(it) }.toList()
    }

    private val photoReferencer by lazy {
        // This can be null, because attachArguments stores whatever referencer it was given,
        // including null.
        requireArguments().getParcelable<Referencer?>(ARG_PHOTO_REFERENCER)
    }

    private val shouldShowCameraTile by lazy {
        // The getBoolean calls here and below return false when the key is missing.
        requireArguments().getBoolean(ARG_SHOULD_SHOW_CAMERA_TILE)
    }

    private val enableScrolling by lazy {
        requireArguments().getBoolean(ARG_ENABLE_SCROLLING)
    }

    private val containerNavigationFragmentId by lazy {
        requireArguments().getInt(ARG_CONTAINER_NAVIGATION_FRAGMENT_ID)
    }

    /**
     * Each read picks the override if one is set, so onCreateView may use different controllers
     * for the picker lookup and for navigation if the override changes in between.
     */
    private val navController: NavController
        get() = overridenNavController ?: findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, so recreating the view
        // builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AlloyTheme {
                // The picker back-stack entry is looked up from the referrer type and the
                // container fragment id read from the arguments.
                val referencePicker = navController.getReferencePickerStackEntry(
                    referrerType = referrerType,
                    id = containerNavigationFragmentId,
                )
                // This object is rebuilt each time this content block recomposes.
                val arguments = ReferenceSectionsArguments(
                    projectUid = projectUid,
                    referrerUid = referrerUid,
                    referrerType = referrerType,
                    referenceTypes = referenceTypes,
                    photoReferencer = photoReferencer,
                    shouldShowCameraTile = shouldShowCameraTile,
                    paddingInDp = horizontalPaddingInDp.dp,
                    additionalArgs = { sectionsPayload.value },
                )

                // Each notify lambda reads changeListener when it fires, so a listener set after
                // the view exists still gets events, and events are dropped while it is null.
                ReferenceSections(
                    backStackEntry = referencePicker,
                    dependencies = dependencies,
                    arguments = arguments,
                    permissions = permissions,
                    navigation = ReferenceSectionsNavigation(context, this@ReferencesFragmentV2, arguments.projectUid, navController, dependencies.navigationHelper),
                    enableScrolling = enableScrolling,
                    userFlags = userFlags,
                    projectFlags = projectFlag,
                    projectMode = projectMode,
                    notifyReferencesAdded = { changeListener?.onReferencesAdded(it) },
                    notifyReferencesRemoved = { changeListener?.onReferencesRemoved(it) },
                    notifyReferenceEntityModified = { changeListener?.onReferenceEntityModified(it) },
                )
            }
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun listenReferencesChanges(listener: ReferenceChangesListener) {
        changeListener = listener
    }

    companion object {
        const val ARG_REFERRER_UID = "ARG_REFERRER_UID"
        const val ARG_REFERRER_TYPE = "ARG_REFERRER_TYPE"
        const val ARG_REFERRER_TITLE = "ARG_REFERRER_TITLE"
        const val ARG_HORIZONTAL_PADDING = "ARG_HORIZONTAL_PADDING"
        const val ARG_REFERENCE_TYPES = "ARG_REFERENCE_TYPES"
        const val ARG_PHOTO_REFERENCER = "ARG_PHOTO_REFERENCER"
        const val ARG_SHOULD_SHOW_CAMERA_TILE = "ARG_SHOULD_SHOW_CAMERA_TILE"
        const val ARG_ENABLE_SCROLLING = "ARG_ENABLE_SCROLLING"
        const val ARG_CONTAINER_NAVIGATION_FRAGMENT_ID =
            "ARG_CONTAINER_NAVIGATION_FRAGMENT_ID"

        /**
         * If no bundle exists, one is created first; the new values are then merged in,
         * overwriting these keys and keeping any others. The function returns the same fragment so
         * calls can be chained.
         */
        fun ReferencesFragmentV2.attachArguments(
            referrerUid: String,
            referrerType: ReferrerType,
            referenceTypes: List<ReferenceType>,
            referencer: Referencer?,
            shouldShowCameraTile: Boolean = true,
            horizontalPadding: Int = 16,
            enableScrolling: Boolean = false,
            @IdRes containerNavigationFragmentId: Int = 0,
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_REFERRER_UID, referrerUid)
                    putSerializable(ARG_REFERRER_TYPE, referrerType)
                    // Enums are stored by name and decoded with valueOf when referenceTypes is
                    // read.
                    putStringArray(ARG_REFERENCE_TYPES, referenceTypes.map { it.name }.toTypedArray())
                    putParcelable(ARG_PHOTO_REFERENCER, referencer)
                    putBoolean(ARG_SHOULD_SHOW_CAMERA_TILE, shouldShowCameraTile)
                    putInt(ARG_HORIZONTAL_PADDING, horizontalPadding)
                    putBoolean(ARG_ENABLE_SCROLLING, enableScrolling)
                    putInt(ARG_CONTAINER_NAVIGATION_FRAGMENT_ID, containerNavigationFragmentId)
                },
            )
        }
    }
}
