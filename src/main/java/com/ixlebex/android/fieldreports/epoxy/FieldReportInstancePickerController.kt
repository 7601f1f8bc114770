/*
 * Turns a list of picker rows into Epoxy item models, plus one footer model when showMoreDrafts is
 * true. A tap on a row sends an Optional to itemClickedRelay, and that Optional is empty for a row
 * without an instance. A tap on the footer sends a MoreDrafts event with a template uid to events.
 * Each new data list passed to the TypedEpoxyController runs buildModels again.
 */
package com.ixlebex.android.fieldreports.epoxy

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.views.FieldReportInstancePickerDialogFragment

class FieldReportInstancePickerController(
    private val itemClickedRelay: PublishRelay<Optional<FieldReportInstanceEntity>>,
    private val events: FieldReportInstancePickerDialogFragment.FieldPickerActionEvents,
    private val context: Context,
    private val showMoreDrafts: Boolean
) : TypedEpoxyController<List<SelectedInstanceWithFormattedUpdater>>() {

    /**
     * A single listener is shared by every footer built by this controller, and it only forwards
     * the template uid it receives.
     */
    private val footerClickListener = { templateUid: String ->
        events.onEvent(FieldReportInstancePickerDialogFragment.Event.MoreDrafts(templateUid))
    }

    override fun buildModels(data: List<SelectedInstanceWithFormattedUpdater>) {
        data.forEach {
            fieldReportInstancePickerItem(
                { instance ->
                    if (instance == null) {
                        // A null instance becomes an empty Optional, so subscribers always receive
                        // a value instead of null.
                        itemClickedRelay.accept(Optional.empty())
                    } else {
                        itemClickedRelay.accept(Optional.ofNullable(instance))
                    }
                },
                it.isSelected,
                context
            ) {
                instance(it.instance)
                formattedName(it.formattedName)
                // An item without an instance uses the header id; all other items use their uid.
                id(it.instance?.uid ?: HEADER_ID)
            }
        }

        if (showMoreDrafts) {
            // Needs at least two rows, and the second row must have an instance with a non-null
            // templateTypeUid. Otherwise this throws.
            fieldReportInstancePickerFooter(footerClickListener, data[1].instance!!.templateTypeUid!!) {
                id()
            }
        }
    }

    companion object {
        /**
         * Id for the one row that has no instance. Two such rows would share this id.
         */
        private const val HEADER_ID = "0"
    }
}
