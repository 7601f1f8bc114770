/*
 * Hosts a pager of photo tabs. The first page shows details, and when any photo reference project
 * flag is on, a second page shows references under a labeled tab strip; otherwise the strip is
 * hidden. The photo uid comes from arguments put by attachArguments and is handed to the pager
 * adapter in onViewCreated. Before attach, a child listener gives every attached references
 * fragment a permission object that allows a reference type only when its own project flag is
 * enabled.
 */
package com.ixlebex.android.photos.gg.photodetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.android.R
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.databinding.LayoutViewPagerWithTabsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

@FragmentKey(clazz = PhotoDetailsContainerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class PhotoDetailsContainerFragment @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags
) : Fragment(R.layout.layout_view_pager_with_tabs) {

    /**
     * Read from the arguments on each access, so attachArguments must have run before the view is
     * created.
     */
    private val photoUid: String
        get() = requireArguments().getStringNotNull(Args.PHOTO_UID)

    override fun onAttach(context: Context) {
        // Registered before super.onAttach so the listener already exists when children are
        // attached, including references fragments recreated from saved state.
        childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
            // Set permissions on the attached references fragment
            if (childFragment is ReferencesFragmentV2) {
                childFragment.permissions = object : ReferenceSectionsPermissions {
                    override fun canPerformAction(
                        type: ReferenceType,
                        action: ReferenceSectionsPermissions.Action
                    ): Flow<Boolean> {
                        // The answer ignores the requested action and emits one value, so a type
                        // is either wholly allowed or wholly blocked.
                        return flowOf(type.isEnabled())
                    }
                }
            }
        }
        super.onAttach(context)
    }

    /**
     * Each listed type maps to its own flag. Every other type, such as SCHEDULE_ACTIVITY or
     * PLAN_TASK that the adapter still passes, is always false.
     */
    private fun ReferenceType.isEnabled() = when (this) {
        ReferenceType.ASSET -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_ASSETS)
        ReferenceType.DOCUMENT -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_FILES)
        ReferenceType.FORM -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_FORM)
        ReferenceType.ISSUE -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_ISSUE)
        ReferenceType.ACS_RFI -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_RFI)
        ReferenceType.ACS_SUBMITTAL -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_SUBMITTAL)
        ReferenceType.SHEETS -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_SHEET)
        else -> false
    }

    private var _binding: LayoutViewPagerWithTabsBinding? = null

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout id given to the Fragment constructor makes super inflate the view, so it is
        // non-null here and only needs binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = LayoutViewPagerWithTabsBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = PhotoDetailsPagerAdapter(this, photoUid, projectFlags, localFlags)
        // Uses the same check as the adapter's item count, so the mediator only sees positions 0
        // and 1 and the error branch is never hit.
        if (projectFlags.hasAnyReferencesEnabled()) {
            TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.details)
                    1 -> getString(R.string.references)
                    else -> error("Only 2 tabs are supported at this moment")
                }
            }.attach()
        } else {
            binding.tabs.isVisible = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view can be destroyed while the fragment stays alive; reading
        // binding after this throws.
        _binding = null
    }


    object Args {
        const val PHOTO_UID = "ARG_PHOTO_UID"
    }

    companion object {
        fun PhotoDetailsContainerFragment.attachArguments(
            photoUid: String,
        ):PhotoDetailsContainerFragment {
            // Merges into any existing arguments instead of replacing them, so other keys survive
            // and only the uid key is overwritten.
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(Bundle().apply {
                putString(Args.PHOTO_UID, photoUid)
            })
            return this
        }
    }
}
