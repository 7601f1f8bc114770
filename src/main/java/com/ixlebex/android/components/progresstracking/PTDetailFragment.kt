/*
 * Shows a progress-tracking object as two text rows, its name and its object type, and turns a tap
 * on the type row into a navigation event for the host listener. The object is looked up by the
 * uid in the fragment arguments, while the annotation uid is only passed along in the event.
 */
package com.ixlebex.android.components.progresstracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.facades.PTDetailFacade
import com.ixlebex.android.components.navigation.facades.PTDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.PTObjectTypeFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * A progress-tracking object's detail: its name and its object type, whose tap opens the type
 * picker.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PTDetailFragment::class)
class PTDetailFragment @Inject constructor(
    private val projectObjectRepository: ProjectObjectRepository
) : Fragment(), PTDetailFacade {

    /**
     * Assigned by the host and read only when the type row is tapped; a tap before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var listener: PTDetailFacade.Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val detailArgs = PTDetailFacadeArgs.fromBundle(requireArguments()).ptDetailArgs
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // When no object matches the uid, the empty vertical layout is returned, so the screen
        // shows nothing instead of failing.
        val ptObject = projectObjectRepository.ptObjectRepository
            .byObjectUid(PTObjectUid(detailArgs.ptObjectUid)).maybe() ?: return rows
        rows.addView(TextView(requireContext()).apply {
            text = ptObject.nameWithNumber(getString(R.string.pt_object_unnumbered))
        })
        rows.addView(TextView(requireContext()).apply {
            text = getString(R.string.pt_object_type, ptObject.objectTypeName)
            setOnClickListener {
                // The event carries the object's current type uid, which the type picker uses to
                // check that type, plus the object and annotation uids copied unchanged from the
                // arguments.
                listener.onEvent(
                    PTDetailFacade.Event.NavigateToObjectType(
                        PTObjectTypeFacade.PTObjectTypeArgs(
                            currentObjectTypeUid = ptObject.objectTypeUid.uidString,
                            ptObjectUid = detailArgs.ptObjectUid,
                            annotationUid = detailArgs.annotationUid
                        )
                    )
                )
            }
        })
        return rows
    }
}
