/*
 * Turns a paged list of gallery items into Epoxy models for a photo grid, and reports taps and
 * long presses on photos through the events relay. Each photo model gets the shared click and
 * long-press listeners, whether its uid is in selectedUids, and the current selectionMode, while
 * section headers span the full row. addModels puts a fixed, full-width scroll-keeping model ahead
 * of the items and adds or drops one loading indicator according to isLoadingMore. Setting
 * isLoadingMore forces a rebuild, but changes to selectedUids or the selection flags show up only
 * on the next build.
 */
package com.ixlebex.android.photos.photogallery

import android.content.Context
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.android.epoxy.models.KeepScrollPositionModel_
import com.ixlebex.android.helpers.SelectionMode
import javax.inject.Inject
import kotlin.random.Random

class PhotoGalleryPaginatedController
@Inject constructor(
    @ActivityContext private val context: Context,
    private val modelDependencies: PhotoGalleryModel.Dependencies,
) : PagedListEpoxyController<PhotoGalleryItems>() {
    sealed class Event {
        data class OnItemClicked(val uid: String) : Event()
        data class OnItemLongPressed(val uid: String) : Event()
    }
    val events: Relay<Event> = PublishRelay.create()
    // Returns true after publishing. Neither listener changes selectedUids, so whoever consumes
    // events must assign the new selection back.
    private val longPressListener = { uid: String ->
        events.accept(Event.OnItemLongPressed(uid))
        true
    }
    private val clickListener = { uid: String ->
        events.accept(Event.OnItemClicked(uid))
        Unit
    }

    // Read only while models are built, so assigning it does not rebuild anything by itself.
    var selectedUids: Set<String> = setOf()

    private var selectionMode: SelectionMode = SelectionMode.None

    var isLoadingMore: Boolean = false
        set(value) {
            field = value
            requestForcedModelBuild()
        }

    // With multi-selection enabled, true gives Enabled and false gives None. With it disabled, the
    // result is Disabled whatever the value.
    var isMultiSelecting: Boolean = false
        set(value) {
            field = value
            selectionMode =
                if (isMultiSelectionEnabled) {
                    if (value) {
                        SelectionMode.Enabled
                    } else {
                        SelectionMode.None
                    }
                } else {
                    SelectionMode.Disabled
                }
        }

    // Sets selectionMode to None or Disabled without reading isMultiSelecting. Nothing in this
    // class assigns it after its initial true.
    private var isMultiSelectionEnabled: Boolean = true
        set(value) {
            field = value
            selectionMode =
                if (value) {
                    SelectionMode.None
                } else {
                    SelectionMode.Disabled
                }
        }

    var shouldIncludeHeader: Boolean = true

    override fun buildItemModel(
        currentPosition: Int,
        item: PhotoGalleryItems?
    ): EpoxyModel<*> {
        // A null item fails here with IllegalStateException, so the paged list must hand over
        // loaded items only.
        check(item != null)
        return when (item) {
            is PhotoGalleryItems.PhotoItem -> {
                // The photo uid is the model id, so uids must be unique across the list. The
                // literal false is passed for every photo.
                PhotoGalleryModel_(
                    modelDependencies,
                    context,
                    clickListener,
                    longPressListener,
                    item.photo,
                    selectedUids.contains(item.photo.uid),
                    selectionMode,
                    false,
                    item.references
                ).id(item.photo.uid)
            }

            is PhotoGalleryItems.Section -> {
                // The section name doubles as the model id, so section names must be unique,
                // including against photo uids.
                HeaderModel_(item.name)
                    .id(item.name)
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
            }
        }
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        // Added once per build, ahead of the items, and spanning the full row; its id 1 is fixed.
        KeepScrollPositionModel_()
            .id(1L)
            .spanSizeOverride { totalSpanCount, _, _ ->
                totalSpanCount
            }
            .addTo(this)
        // loadingIndicatorModel is one lazily created instance, so plus and minus add or remove
        // that same object. minus does nothing when the object is absent.
        super.addModels(
            if (isLoadingMore) {
                models.plus(loadingIndicatorModel)
            } else {
                models.minus(loadingIndicatorModel)
            }
        )
    }

    // The random id is drawn once, on first use, and is kept for the controller's lifetime.
    private val loadingIndicatorModel by lazy {
        PhotoGalleryLoadingMoreModel_().id(
            Random.nextInt()
        )
    }
}
