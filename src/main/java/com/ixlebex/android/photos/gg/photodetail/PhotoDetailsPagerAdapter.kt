/*
 * Supplies the pages of the photo detail pager. Position 0 is the details fragment, and any other
 * position is a references fragment for the same photo uid. Both are built through the host's
 * child fragment factory and then given arguments via each class's companion attachArguments. The
 * page count and hasAnyReferencesEnabled share one rule, so a second page exists only when at
 * least one reference flag is on.
 */
package com.ixlebex.android.photos.gg.photodetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

class PhotoDetailsPagerAdapter(
    fragment: Fragment,
    private val photoUid: String,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
) : FragmentStateAdapter(fragment) {

    /**
     * Read once at construction. Pages are created through this factory rather than by constructor
     * calls, so fragments with injected constructors can be built.
     */
    private val factory = fragment.childFragmentManager.fragmentFactory

    /**
     * Example: with only the sheet flag on, the count is 2 and both tabs show; with none on, the
     * count is 1 and position 1 is never requested.
     */
    override fun getItemCount() = if (projectFlags.hasAnyReferencesEnabled()) 2 else 1

    override fun createFragment(position: Int): Fragment =
        when (position) {
            // The with block brings the companion into scope so its attachArguments extension
            // resolves. The reference list includes types the host's permission check has no flag
            // for, so those still appear but are reported as disabled.
            0 -> with(PhotoDetailsFragment) {
                (factory.instantiate(PhotoDetailsFragment::class.java.classLoader!!, PhotoDetailsFragment::class.java.name) as PhotoDetailsFragment)
                    .attachArguments(photoUid)
            }
            else -> with(ReferencesFragmentV2) {
                (factory.instantiate(ReferencesFragmentV2::class.java.classLoader!!, ReferencesFragmentV2::class.java.name) as ReferencesFragmentV2)
                    .attachArguments(
                        photoUid, ReferrerType.PHOTO, listOfNotNull(
                            ReferenceType.ASSET,
                            ReferenceType.DOCUMENT,
                            ReferenceType.FORM,
                            ReferenceType.ISSUE,
                            ReferenceType.ACS_RFI,
                            ReferenceType.ACS_SUBMITTAL,
                            ReferenceType.SHEETS,
                            ReferenceType.SCHEDULE_ACTIVITY,
                            ReferenceType.PLAN_TASK,
                            ReferenceType.MEETING_ITEM,
                        ),
                        null,
                    )
            }

        }
}

/**
 * Returns true if at least one [ReferenceType] is enabled (by feature flag), false otherwise
 */
fun ProjectFlags.hasAnyReferencesEnabled(): Boolean =
    isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_ASSETS) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_FILES) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_FORM) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_ISSUE) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_FILES) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_RFI) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_SHEET) ||
            isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_REFS_V2_MOBILE_SUBMITTAL)
