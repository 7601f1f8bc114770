/*
 * A view model drives a drill-down panel that goes from a set of BIM objects to one object's
 * categories and then to one category's properties. Callers send actions through consume or
 * selectBimAnnotations, and the updater and processor given to the MobiusViewModel base turn them
 * into State values and effects. Each deeper State wraps the one above it, so pop climbs one level
 * at a time: Category, then Annotation, then Annotations, then Empty. Effects reach the UI on the
 * main thread through uiEffects, and itemsToDisplay flattens each rendered state into rows.
 */
package com.ixlebex.android.bim.annotations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.bim.BIMAnalytics
import com.ixlebex.android.bim.GoTo3dSource
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.properties.BIMCategory
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.SpammyLogger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The sheetUidRelay given to the processor is the same instance setSheetUid writes to, so sheet
 * UIDs reach the processor only through it. uiEffectRelay is likewise shared between the processor
 * and uiEffects.
 */
class BIMPropertiesMobius(
  analytics: BIMAnalytics,
  uiEffectRelay: PublishRelay<Effect> = PublishRelay.create(),
  private val sheetUidRelay: PublishRelay<String> = PublishRelay.create()
) : MobiusViewModel<BIMPropertiesMobius.BIMPropertyAction, BIMPropertiesMobius.Effect, BIMPropertiesMobius.State, BIMPropertiesMobius.State, Unit>(
  initialState = State.Empty,
  updater = BIMPropertyUpdater(),
  processor = BIMAnnotationProcessor(sheetUidRelay, analytics, uiEffectRelay),
  logger = SpammyLogger("BIMAnnotationDetail")
) {
  /**
   * hide() exposes the relay only as an Observable, so subscribers cannot push effects into it.
   */
  val uiEffects: Observable<Effect> = uiEffectRelay.hide()
    .observeOn(AndroidSchedulers.mainThread())

  // The header, when the state has one, is shown above the list items.
  val itemsToDisplay = renderDataStream
    .map { state ->
      (state.headerItem?.let { listOf(it) + state.listItems } ?: state.listItems)
    }
    .distinctUntilChanged()

  fun setSheetUid(uid: String) {
    sheetUidRelay.accept(uid)
  }

  fun selectBimAnnotations(annotations: Collection<BIMObject>) {
    // toSet collapses duplicates, so an object passed twice yields one row.
    consume(BIMPropertyAction.SetAnnotations(annotations.toSet()))
  }

  fun consume(action: BIMPropertyAction) {
    this.action(action)
  }

  class Factory(private val analytics: BIMAnalytics) : ViewModelProvider.Factory {
    /**
     * Returns a BIMPropertiesMobius with default relays whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      BIMPropertiesMobius(analytics) as T
  }

  sealed class Effect {
    data class TrackCategoryClickAnalytic(val itemName: String, val categoryName: String) : Effect()
    data class TrackPropertiesViewAnalytic(val itemName: String) : Effect()
    data class TrackGeometrySelectAnalytic(val itemName: String) : Effect()

    data class ViewIn3d(
      val itemName: String,
      val categoryName: String?,
      val source: GoTo3dSource
    ) : Effect()

    object TrackDisambiguationMenuViewAnalytic : Effect()
    object TrackDisambiguationMenuDismissalAnalytic : Effect()

    data class BIMObjectsSelected(val dbIds: Set<Long>) : Effect() {
      /**
       * Lets callers write BIMObjectsSelected(3L, 5L), which equals BIMObjectsSelected(setOf(3L,
       * 5L)).
       */
      constructor(vararg dbIds: Long) : this(dbIds.toSet())
    }
  }

  sealed class BIMPropertyAction {
    data class SetAnnotations(val annotations: Set<BIMObject>) : BIMPropertyAction()
    data class FocusOnAnnotation(val annotation: BIMObject) : BIMPropertyAction()
    data class FocusOnCategory(val category: BIMCategory) : BIMPropertyAction()
    data class ViewIn3d(val annotation: BIMObject) : BIMPropertyAction()
    object Pop : BIMPropertyAction()
  }

  sealed class State {
    abstract fun pop(): State
    abstract val headerItem: BIMListItem.HeaderButton?
    abstract val listItems: List<BIMListItem>
    abstract val bimDbIds: Set<Long>

    object Empty : State() {
      override fun pop(): State = this
      override val headerItem: BIMListItem.HeaderButton? = null
      override val listItems: List<BIMListItem> = emptyList()
      override val bimDbIds = emptySet<Long>()
    }

    data class Annotations(
      val annotations: Set<BIMObject> = emptySet()
    ) : State() {
      /**
       * Only objects in the current set can be focused.
       */
      fun canFocus(annotation: BIMObject) = annotations.contains(annotation)
      override fun pop(): State = Empty

      /**
       * Built anew on every access. The string template receives the object count, for example 3
       * for three objects. Its id is the whole set.
       */
      override val headerItem: BIMListItem.HeaderButton?
        get() = BIMListItem.HeaderButton(
          header = { resources -> resources.getString(R.string.bim_objects_template, annotations.size) },
          buttonTitle = { null },
          id = annotations
        )

      override val listItems: List<BIMListItem>
        get() = annotations.map { BIMListItem.Annotation(it) }

      override val bimDbIds: Set<Long>
        get() = annotations.map { it.dbId }.toSet()
    }

    data class Annotation(
      val annotations: Annotations,
      val focusedAnnotation: BIMObject
    ) : State() {
      /**
       * Only categories belonging to the focused object can be focused.
       */
      fun canFocus(category: BIMCategory) = focusedAnnotation.categories.contains(category)
      /**
       * Returns the parent list state unchanged, so its object set survives the round trip.
       */
      override fun pop(): State = annotations

      override val headerItem: BIMListItem.HeaderButton?
        get() = BIMListItem.HeaderButton(
          header = { focusedAnnotation.name },
          buttonTitle = { resources -> resources.getString(R.string.bim_view_in_3d) },
          target = focusedAnnotation,
          id = focusedAnnotation
        )

      override val listItems: List<BIMListItem>
        get() = focusedAnnotation.categories.map { BIMListItem.Category(it) }
      override val bimDbIds: Set<Long>
        get() = setOf(focusedAnnotation.dbId)
    }

    data class Category(
      val annotation: Annotation,
      val focusedCategory: BIMCategory
    ) : State() {
      /**
       * The wrapped Annotation still holds its Annotations, so two pops lead back to the full
       * list.
       */
      override fun pop(): State = annotation

      /**
       * The target is the parent's focused object, not the category, while the id is the category.
       */
      override val headerItem: BIMListItem.HeaderButton?
        get() = BIMListItem.HeaderButton(
          header = { focusedCategory.name },
          buttonTitle = { resources -> resources.getString(R.string.bim_view_in_3d) },
          target = annotation.focusedAnnotation,
          id = focusedCategory
        )

      override val listItems: List<BIMListItem>
        get() = focusedCategory.properties.map { BIMListItem.Property(it) }
      /**
       * Delegates to the parent, so the category and property levels keep the single dbId of the
       * focused object.
       */
      override val bimDbIds: Set<Long>
        get() = annotation.bimDbIds
    }
  }
}
