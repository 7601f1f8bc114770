/*
 * A view model for a drill-down browser of BIM object properties. It goes from a set of objects,
 * to one focused object's categories, to one category's properties. Actions go to MobiusViewModel
 * together with a BIMPropertyUpdater and a BIMAnnotationProcessor. Each State subclass supplies
 * the rows, the optional header, the database ids tied to that level and the state reached by
 * pop(). Callers observe two outputs: uiEffects for effects and itemsToDisplay for the rendered
 * list.
 */
package com.ixlebex.android.lmv.bim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.GoTo3dSource
import com.ixlebex.android.bim.properties.BIMCategory
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.lmv.R
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.SpammyLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The same relay instance goes to the processor and backs uiEffects, so anything emitted on it
 * reaches uiEffects subscribers.
 */
class BIMPropertiesMobius(
    analytics: ViewerAnalytics,
    uiEffectRelay: PublishRelay<Effect> = PublishRelay.create()
) : MobiusViewModel<
    BIMPropertiesMobius.BIMPropertyAction,
    BIMPropertiesMobius.Effect,
    BIMPropertiesMobius.State,
    BIMPropertiesMobius.State,
    BIMPropertiesMobius.Event>(
    initialState = State.Empty,
    updater = BIMPropertyUpdater(),
    processor = BIMAnnotationProcessor(analytics, uiEffectRelay),
    logger = SpammyLogger("BIMAnnotationDetail")
) {
    /**
     * hide() keeps subscribers from casting back to the relay and pushing values into it.
     * observeOn delivers each effect on the Android main thread.
     */
    val uiEffects: Observable<Effect> =
        uiEffectRelay.hide().observeOn(AndroidSchedulers.mainThread())

    // The header, when present, is shown above the state's own list items.
    val itemsToDisplay: Observable<List<BIMListItem>> = renderDataStream
        .map {
            // For an Annotations state holding three objects, this yields the count header
            // followed by three annotation rows, four items in all.
            it.headerItem
                ?.let { headerItem ->
                    listOf<BIMListItem>(headerItem)
                        .plus(it.listItems)
                }
                ?: it.listItems
        }
        .distinctUntilChanged()

    /**
     * The requested modelClass is ignored; every call builds a new BIMPropertiesMobius with a
     * freshly created effect relay.
     */
    class Factory @Inject constructor(
        private val analytics: ViewerAnalytics
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return BIMPropertiesMobius(analytics) as T
        }
    }

    sealed class BIMPropertyAction {
        data class FocusOnAnnotation(val annotation: BIMObject) : BIMPropertyAction()
        data class ViewIn3d(val annotation: BIMObject) : BIMPropertyAction()
        data class FocusOnCategory(val category: BIMCategory) : BIMPropertyAction()
        data class CopyToClipboard(val text: String) : BIMPropertyAction()
        data class SetAnnotations(val annotations: Set<BIMObject>) : BIMPropertyAction()

        object Pop : BIMPropertyAction()
        object Close : BIMPropertyAction()
    }

    sealed class Event {
        data class CopyToClipboard(val text: String) : Event()
    }

    sealed class Effect {
        object TrackDisambiguationMenuViewAnalytic : Effect()
        object TrackDisambiguationMenuDismissalAnalytic : Effect()
        object TrackObjectPropertiesClosed : Effect()
        data class TrackGeometrySelectAnalytic(val itemName: String) : Effect()
        data class TrackPropertiesViewAnalytic(val itemName: String?) : Effect()
        data class TrackCategoryClickAnalytic(val itemName: String, val categoryName: String) :
            Effect()

        data class ViewIn3d(val itemName: String, val categoryName: String?, val source: GoTo3dSource) :
            Effect()

        /**
         * Duplicates collapse into the set, so BIMObjectsSelected(1L, 2L, 2L) carries the ids {1,
         * 2}.
         */
        data class BIMObjectsSelected(val dbIds: Set<Long>) : Effect() {
            constructor(vararg dbIds: Long) : this(dbIds.toSet())
        }
    }

    /**
     * Navigation nests Annotations inside Annotation inside Category. From Category, pop() returns
     * the enclosing Annotation. From Annotation it returns Closed, and from Annotations it returns
     * Empty.
     */
    sealed class State {

        abstract val listItems: List<BIMListItem>
        abstract val bimDbIds: Set<Long>
        abstract fun pop(): State
        abstract val headerItem: BIMListItem.HeaderButton?

        object Empty : State() {
            override val listItems: List<BIMListItem>
                get() = emptyList()

            override val bimDbIds: Set<Long>
                get() = emptySet()

            override val headerItem: BIMListItem.HeaderButton?
                get() = null

            // Popping Empty returns itself, so repeated pops on an empty browser change nothing.
            override fun pop(): State = this
        }

        object Closed : State() {
            /**
             * Closed pops to Empty rather than to itself.
             */
            override fun pop(): State = Empty

            override val listItems: List<BIMListItem>
                get() = emptyList()

            override val bimDbIds: Set<Long>
                get() = emptySet()

            override val headerItem: BIMListItem.HeaderButton?
                get() = null
        }

        /**
         * As a data class, two Annotations states with equal sets compare equal.
         */
        data class Annotations(val annotations: Set<BIMObject> = emptySet()) : State() {
            override fun pop(): State = Empty

            /**
             * Only objects that are in the current set can be focused.
             */
            fun canFocus(annotation: BIMObject): Boolean = annotations.contains(annotation)

            /**
             * Each read of the getter builds a new HeaderButton. The header text fills
             * objects_template with the set size, and the set itself serves as the id.
             */
            override val headerItem: BIMListItem.HeaderButton?
                get() = BIMListItem.HeaderButton(
                    header = {
                        it.getString(R.string.objects_template, annotations.size)
                    },
                    buttonTitle = { null },
                    id = annotations
                )

            override val listItems: List<BIMListItem>
                get() = annotations.map { BIMListItem.Annotation(it) }

            /**
             * Objects sharing a dbId yield a single entry here.
             */
            override val bimDbIds: Set<Long>
                get() = annotations.map { it.dbId }.toSet()
        }

        /**
         * Keeps the Annotations state it was opened from, yet pop() closes the browser instead of
         * returning to that list.
         */
        data class Annotation(
            val annotations: Annotations,
            val focusedAnnotation: BIMObject
        ) : State() {
            override fun pop(): State = Closed

            fun canFocus(category: BIMCategory): Boolean =
                focusedAnnotation.categories.contains(category)

            /**
             * A null or empty object name falls back to properties_name_unknown. This header is
             * the only one flagged isFirstLevel.
             */
            override val headerItem: BIMListItem.HeaderButton?
                get() = BIMListItem.HeaderButton(
                    header = {
                        focusedAnnotation.name.ifNullOrEmpty(
                            it.getString(R.string.properties_name_unknown)
                        )
                    },
                    buttonTitle = { it.getString(R.string.lmv_close) },
                    target = focusedAnnotation,
                    isFirstLevel = true,
                    id = focusedAnnotation
                )

            override val listItems: List<BIMListItem>
                get() = focusedAnnotation.categories.map { BIMListItem.Category(it) }

            /**
             * Only the focused object's id is reported at this level.
             */
            override val bimDbIds: Set<Long>
                get() = setOf(focusedAnnotation.dbId)
        }

        data class Category(
            val annotation: Annotation,
            val focusedCategory: BIMCategory
        ) : State() {
            /**
             * Returning the stored Annotation restores the focused object's category list
             * unchanged.
             */
            override fun pop(): State = annotation

            /**
             * The back button is labelled with the parent object's name, or with properties when
             * that name is null or empty.
             */
            override val headerItem: BIMListItem.HeaderButton?
                get() = BIMListItem.HeaderButton(
                    header = {
                        focusedCategory.name.ifNullOrEmpty(
                            it.getString(R.string.properties_category_other)
                        )
                    },
                    buttonTitle = { it.getString(R.string.lmv_close) },
                    target = annotation.focusedAnnotation,
                    backButtonTitle = {
                        annotation.focusedAnnotation.name.ifNullOrEmpty(
                            it.getString(R.string.properties)
                        )
                    },
                    id = focusedCategory
                )

            override val listItems: List<BIMListItem>
                get() = focusedCategory.properties.map { BIMListItem.Property(it) }

            /**
             * Reusing the parent's ids keeps the focused object as the reported selection while
             * its properties are shown.
             */
            override val bimDbIds: Set<Long>
                get() = annotation.bimDbIds
        }
    }
}
