/*
 * Reduces each tracking action to a next state, plus events and effects recorded on the
 * Next.Builder receiver. Only LoadAssetDetails, SetAssetDetails and FailedToFetchAsset replace the
 * state: with Loading plus a fetch effect, with the fetched asset's details, or with the error
 * state. The delete, update and duplicate actions keep the current state and emit at most one
 * event, and ConfirmDeleteAnnotation also queues the delete effect.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.AssetUid

class TrackingUpdater :
  NextUpdater<TrackingState, TrackingAction, TrackingEffect, TrackingEvent> {

  /**
   * The when has no else branch, so it must cover every action case, and a new TrackingAction case
   * with no branch here fails to compile.
   */
  override fun Next.Builder<TrackingState, TrackingEffect, TrackingEvent>.next(
    action: TrackingAction
  ): TrackingState =
    when (action) {
      is TrackingAction.LoadAssetDetails -> loadAssetDetails(this, action)
      is TrackingAction.SetAssetDetails -> TrackingState.AssetDetails(action.asset)
      TrackingAction.AskForDeleteAnnotation -> askDeleteConfirmation(this, currentState)
      TrackingAction.CancelDeleteAnnotation -> cancelDeleteAnnotation(this, currentState)
      is TrackingAction.ConfirmDeleteAnnotation -> confirmDeleteAnnotation(this, action, currentState)
      TrackingAction.AnnotationDeleted -> handleAnnotationDeleted(this, currentState)
      is TrackingAction.UpdateAnnotationStatus -> handleUpdateAnnotationStatus(this, currentState)
      is TrackingAction.DuplicateAssetAnnotation -> handleDuplicateAnnotation(this, currentState)
      is TrackingAction.FailedToFetchAsset -> handleErrorFetchingAsset()
    }

  private fun handleErrorFetchingAsset(): TrackingState {
    return TrackingState.ErrorFetchingAsset
  }

  private fun handleAnnotationDeleted(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    currentState: TrackingState
  ): TrackingState {
    builder.addEvent(
      TrackingEvent.AnnotationDeleted
    )
    return currentState
  }

  private fun confirmDeleteAnnotation(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    action: TrackingAction.ConfirmDeleteAnnotation,
    currentState: TrackingState
  ): TrackingState {
    // The deletion runs only as an effect carrying the annotation uid and description, and the
    // state stays as it was.
    builder.addEvent(TrackingEvent.NO_OP)
    builder.addEffect(
      TrackingEffect.DeleteAssetAnnotation(
        action.annotationUid,
        action.operationDescription
      )
    )
    return currentState
  }

  private fun handleUpdateAnnotationStatus(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    currentState: TrackingState
  ): TrackingState {
    builder.addEvent(
      TrackingEvent.AnnotationEntityUpdated
    )
    return currentState
  }

  private fun handleDuplicateAnnotation(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    currentState: TrackingState
  ): TrackingState {
    // The duplicate event needs the shown asset's uid, so in Loading or error states this action
    // emits nothing.
    if (currentState is TrackingState.AssetDetails) {
      builder.addEvent(TrackingEvent.DuplicateAssetAnnotation(currentState.asset.uid.uidString))
    }

    return currentState
  }

  private fun cancelDeleteAnnotation(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    currentState: TrackingState
  ): TrackingState {
    // Asking for confirmation never changed the state, so cancelling needs only the NO_OP event.
    builder.addEvent(TrackingEvent.NO_OP)
    return currentState
  }

  private fun askDeleteConfirmation(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    currentState: TrackingState
  ): TrackingState {
    builder.addEvent(
      TrackingEvent.AskForDeleteAnnotation
    )
    return currentState
  }

  private fun loadAssetDetails(
    builder: Next.Builder<TrackingState, TrackingEffect, TrackingEvent>,
    action: TrackingAction.LoadAssetDetails
  ): TrackingState = TrackingState.Loading.also {
    builder.addEffect(TrackingEffect.LoadAssetDetails(AssetUid(action.assetUid)))
  }
}
