/*
 * Builds the gallery's list models from photos grouped under string keys, running both model
 * building and diffing on Epoxy's async background handler. Clicks and long presses on photo items
 * become Event values pushed through the events relay, which callers subscribe to.
 * isMultiSelecting and isMultiSelectionEnabled together decide the selectionMode handed to every
 * photo model. That mode is read only while models are built, so a change shows up on the next
 * build.
 */
package com.ixlebex.android.photos.photogallery

import android.content.Context
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.epoxy.models.KeepScrollPositionModel_
import com.ixlebex.android.helpers.SelectionMode
import javax.inject.Inject

class PhotoGalleryController @Inject constructor(
    @ActivityContext private val context: Context,
    private val modelDependencies: PhotoGalleryModel.Dependencies
) :
    TypedEpoxyController<Map<String, List<PhotoGalleryPhoto>>>(
        EpoxyAsyncUtil.getAsyncBackgroundHandler() /* modelBuildingHandler */,
        EpoxyAsyncUtil.getAsyncBackgroundHandler() /* diffingHandler */
    ) {

    /**
     * Events emitted by the controller on user interaction with the gallery items.
     */
    sealed class Event {
        data class OnItemClicked(val uid: String) : Event()
        data class OnItemLongPressed(val uid: String) : Event()
    }

    /**
     * When multi-selection is disabled, the mode is Disabled whatever value is set. Otherwise true
     * gives Enabled and false gives None.
     */
    var isMultiSelecting : Boolean = false
        set(value) {
            field = value
            selectionMode = when {
                !isMultiSelectionEnabled -> SelectionMode.Disabled
                value -> SelectionMode.Enabled
                else -> SelectionMode.None
            }
        }

    val events: Relay<Event> = PublishRelay.create()

    /**
     * Derives the mode from the enable flag alone, so enabling yields None even while
     * isMultiSelecting is true.
     */
    private fun setMultiSelectionEnabled(enable: Boolean) {
        isMultiSelectionEnabled = enable
        selectionMode = if (isMultiSelectionEnabled){
            SelectionMode.None
        } else {
            SelectionMode.Disabled
        }
    }



    /**
     * The lambda always returns true after emitting, and that value is what the photo model
     * receives as the long-press result.
     */
    private val onLongPressed: (String) -> Boolean = {
        events.accept(Event.OnItemLongPressed(it))
        true
    }

    private val onClickListener: (String) -> Unit = {
        events.accept(Event.OnItemClicked(it))
    }

    private var selectionMode = SelectionMode.None;

    private var isMultiSelectionEnabled = true

    var shouldIncludeHeader = true

    override fun buildModels(groupedPlanSheet: Map<String, List<PhotoGalleryPhoto>>) {
        // Fixed id 1 keeps this model stable across rebuilds, and returning totalSpanCount makes
        // it fill a whole grid row.
        add(KeepScrollPositionModel_().id(1).spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount })
        groupedPlanSheet.forEach { (key, sheets) ->
            if (shouldIncludeHeader) {
                // Each header uses its group key as id and spans the full row, so every group
                // starts on a fresh row.
                add(HeaderModel_(key).id(key).spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount })
            }
            // Photos keep the default span, and their uid ids let diffing match each photo across
            // rebuilds.
            sheets.forEach { photo ->
                add(
                    PhotoGalleryModel_(
                        modelDependencies,
                        context,
                        onClickListener,
                        onLongPressed,
                        photo.photo,
                        photo.isSelected,
                        selectionMode,
                        true,
                        emptyList()
                    ).id(photo.photo.uid)
                )
            }
        }
    }
}
