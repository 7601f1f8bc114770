/*
 * Shows every object type as a radio button, checking the one whose uid matches the current type
 * in the fragment arguments. Choosing a different type writes it to the object through the
 * progress repository and stores it back into the arguments as the new current type. The list is
 * then redrawn so the checks follow.
 */
package com.ixlebex.android.components.progresstracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.facades.PTObjectTypeFacade
import com.ixlebex.android.components.navigation.facades.PTObjectTypeFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectTypeModel
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectUpsertModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Lists the project's object types with the object's current one checked; picking another sets it
 * on the object, with new activities of that type.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PTObjectTypeFragment::class)
class PTObjectTypeFragment @Inject constructor(
    private val projectObjectRepository: ProjectObjectRepository
) : Fragment(), PTObjectTypeFacade {

    /**
     * Decoded from the arguments on every access instead of being cached, so the copy that
     * setObjectType writes back is what the next render and click compare against.
     */
    private val objectTypeArgs: PTObjectTypeFacade.PTObjectTypeArgs
        get() = PTObjectTypeFacadeArgs.fromBundle(requireArguments()).ptObjectTypeArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        render(rows)
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    /**
     * Clears and rebuilds every button; the buttons sit in a plain LinearLayout rather than a
     * RadioGroup, so only this rebuild unchecks the previous choice.
     */
    private fun render(rows: LinearLayout) {
        rows.removeAllViews()
        projectObjectRepository.ptObjectTypeRepository.fetchAll().list().forEach { objectType ->
            rows.addView(RadioButton(requireContext()).apply {
                text = objectType.name
                isChecked = objectType.uid.uidString == objectTypeArgs.currentObjectTypeUid
                setOnClickListener {
                    // A click on the type that is already current does nothing: no update and no
                    // redraw.
                    if (objectType.uid.uidString != objectTypeArgs.currentObjectTypeUid) {
                        setObjectType(objectType)
                        render(rows)
                    }
                }
            })
        }
    }

    private fun setObjectType(objectType: PTObjectTypeModel) {
        val ptObject = projectObjectRepository.ptObjectRepository
            .byObjectUid(PTObjectUid(objectTypeArgs.ptObjectUid)).maybe() ?: return
        projectObjectRepository.ptObjectProgressRepository.updatePTObject(
            getString(R.string.pt_set_object_type_operation, objectType.name),
            PTObjectUpsertModel(ptObject.uid, objectType.uid, ptObject.locationUid),
            shouldCreateNewActivities = true
        )
        // Replaces the arguments with a copy whose current type is the new one, keeping the object
        // and annotation uids as they were.
        arguments = PTObjectTypeFacadeArgs(
            objectTypeArgs.copy(currentObjectTypeUid = objectType.uid.uidString)
        ).toBundle()
    }
}
