/*
 * Shows the references attached to one whole meeting. The meeting uid comes from the fragment
 * arguments written by attachArguments. onViewCreated configures the toolbar, then adds a
 * ReferencesFragmentV2 child for that uid with MEETING as the referrer type. The offered types are
 * fixed rather than chosen by feature flags.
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
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(MeetingReferenceListFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class MeetingReferenceListFragment @Inject constructor(
    private val projectFlags: ProjectFlags,
) : Fragment(R.layout.fragment_meeting_reference_list) {

    /**
     * Read under ARG_MEETING_UID, so attachArguments must have set it before onViewCreated runs.
     */
    private val meetingUid: String by FragmentStringArgument(
        ARG_MEETING_UID
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must contain this toolbar id, or the !! throws.
        getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!.apply {
            title = getString(R.string.meeting_meeting_references_title)
            setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
        // The child is added only when the container is empty, because a restored child would
        // otherwise be duplicated after recreation. The type list is built inside this check and
        // holds just sheets and documents, in that order. The child gets a null referencer.
        if (childFragmentManager.findFragmentById(R.id.referencesFragmentContainer) == null) {
            val referenceTypes = buildList {
                add(ReferenceType.SHEETS)
                add(ReferenceType.DOCUMENT)
            }
            childFragmentManager.beginTransaction()
                .add(
                    R.id.referencesFragmentContainer,
                    (childFragmentManager.fragmentFactory.instantiate(
                        requireNotNull(ReferencesFragmentV2::class.java.classLoader),
                        ReferencesFragmentV2::class.java.name
                    ) as ReferencesFragmentV2).attachArguments(
                        referrerUid = meetingUid,
                        referrerType = ReferrerType.MEETING,
                        referenceTypes = referenceTypes,
                        referencer = null
                    )
                )
                .commit()
        }
    }

    companion object {
        private const val ARG_MEETING_UID = "ARG_MEETING_UID"

        /**
         * Adds the uid to the existing arguments, or to a new Bundle if none is set, without
         * dropping other keys, and returns this same fragment.
         */
        fun MeetingReferenceListFragment.attachArguments(
            meetingUid: String
        ): MeetingReferenceListFragment {
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_MEETING_UID, meetingUid)
                }
            )
            return this
        }
    }
}
