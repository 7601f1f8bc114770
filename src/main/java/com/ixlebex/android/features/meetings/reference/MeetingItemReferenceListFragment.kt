/*
 * Shows the references attached to one meeting item. The item uid arrives as a fragment argument
 * set through attachArguments. onViewCreated sets up the toolbar, then hosts a
 * ReferencesFragmentV2 child configured for that uid as a MEETING_ITEM referrer. Two project
 * feature flags, read when the view is created, decide which reference types the child offers. The
 * fragment is built through the fragment factory, keyed by its class in the activity-scoped
 * fragment map, so its flags come from injection.
 */
package com.ixlebex.android.features.meetings.reference

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesFragmentV2.Companion.attachArguments
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(MeetingItemReferenceListFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class MeetingItemReferenceListFragment @Inject constructor(
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
) : Fragment(R.layout.fragment_meeting_reference_list) {

    /**
     * Read under ARG_MEETING_ITEM_UID, the key attachArguments writes, so attachArguments must
     * have run before the view is created.
     */
    private val meetingItemUid: String by FragmentStringArgument(
        ARG_MEETING_ITEM_UID
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must contain this toolbar id, or the !! throws. Back navigation is handed to
        // the activity.
        getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!.apply {
            title = getString(R.string.meeting_item_references_title)
            setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        // listOfNotNull drops each type whose flag is off and keeps the order of the rest. With
        // both flags off the list holds six types; with both on it holds eight, with photos before
        // submittals.
        val referenceTypes = listOfNotNull(
            ReferenceType.SHEETS,
            ReferenceType.DOCUMENT,
            ReferenceType.ACS_RFI,
            ReferenceType.ISSUE,
            ReferenceType.PHOTO.takeIf {
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_MEETINGS_MEETING_ITEM_PHOTO_REFERENCES)
            },
            ReferenceType.ACS_SUBMITTAL.takeIf {
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_MEETINGS_MEETING_ITEM_SUBMITTAL_REFERENCES)
            },
            ReferenceType.FORM,
            ReferenceType.ASSET,
        )
        // After recreation the FragmentManager restores the existing child, so adding only when
        // the container is empty avoids stacking a second references fragment.
        if (childFragmentManager.findFragmentById(R.id.referencesFragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.referencesFragmentContainer,
                    (childFragmentManager.fragmentFactory.instantiate(
                        requireNotNull(ReferencesFragmentV2::class.java.classLoader),
                        ReferencesFragmentV2::class.java.name
                    ) as ReferencesFragmentV2).attachArguments(
                        referrerUid = meetingItemUid,
                        referrerType = ReferrerType.MEETING_ITEM,
                        referenceTypes = referenceTypes,
                        referencer = Referencer.MeetingItem(meetingItemUid)
                    )
                )
                .commit()
        }
    }

    companion object {
        private const val ARG_MEETING_ITEM_UID = "ARG_MEETING_ITEM_UID"

        /**
         * Merges the uid into any existing arguments instead of replacing them, creates a Bundle
         * only when none is set, and returns the same fragment for chaining.
         */
        fun MeetingItemReferenceListFragment.attachArguments(
            meetingItemUid: String
        ): MeetingItemReferenceListFragment {
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_MEETING_ITEM_UID, meetingItemUid)
                }
            )
            return this
        }
    }
}
