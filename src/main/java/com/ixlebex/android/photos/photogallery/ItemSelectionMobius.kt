/*
 * Exposes item selection as a view model: each ItemSelection call becomes an Action that
 * ItemSelectionUpdater turns into the next State. The starting state is read from the
 * SavedStateHandle under STATE, or defaults to an empty, non-multi-selecting State. Each rendered
 * state is written back under that key, so the selection survives recreation through State's
 * Parcelable form. Selection mode and count are exposed as streams that skip repeated values.
 */
package com.ixlebex.android.photos.photogallery

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ixlebex.android.fragments.ItemSelection
import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.rxkotlin.addTo

class ItemSelectionMobius(
    private val savedStateHandle: SavedStateHandle
) : MobiusViewModel<ItemSelectionMobius.Action, Nothing, ItemSelectionMobius.State, ItemSelectionMobius.State, Nothing>(
    initialState = savedStateHandle.get<State>(STATE) ?: State(),
    updater = ItemSelectionUpdater), ItemSelection {

  init {
    // Keep the latest rendered state in the saved state handle
    renderableStream.subscribe { savedStateHandle[STATE] = it.data }.addTo(disposables)
  }

  /**
   * Emits only when the mode flips, so states that keep the same flag do not notify subscribers
   * again.
   */
  private val isMultiSelecting = renderDataStream.map { it.isMultiSelecting }
      .distinctUntilChanged()

  override val observeNumOfSelectedItems = renderDataStream.map { it.selectedUids.size }
      .distinctUntilChanged()

  override fun startMultiSelection(uid: String) = action(Action.StartMultiSelectionWithUid(uid))

  override fun startMultiSelection() = action(Action.StartMultiSelection)

  override fun stopMultiSelection() = action(Action.StopMultiSelection)

  override fun isMultiSelecting() = isMultiSelecting

  /**
   * A synchronous read of the current state, unlike observeNumOfSelectedItems, which is a stream.
   */
  override fun getNumOfSelectedItems(): Int = currentState.selectedUids.size

  override fun select(uid: String) = action(Action.Select(uid))

  override fun toggle(uid: String) = action(Action.Toggle(uid))

  override fun deselect(uid: String) = action(Action.Deselect(uid))

  override fun deselectAll() = action(Action.DeselectAll)

  data class State(
      val isMultiSelecting: Boolean = false,
      val selectedUids: Set<String> = emptySet()
  ) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // The field order here must match createFromParcel: the flag as a 0 or 1 int, then the uid
      // count, then each uid.
      dest.writeInt(if (isMultiSelecting) 1 else 0)
      dest.writeInt(selectedUids.size)
      selectedUids.forEach { dest.writeString(it) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<State> {
      override fun createFromParcel(parcel: Parcel): State {
        val isMultiSelecting = parcel.readInt() != 0
        val size = parcel.readInt()
        // A LinkedHashSet sized to the written count keeps the uids in the order they were
        // written.
        val selectedUids = LinkedHashSet<String?>(size)
        repeat(size) { selectedUids.add(parcel.readString()) }
        // The cast treats every read string as non-null; writeToParcel writes only the non-null
        // uids of a Set<String>.
        @Suppress("UNCHECKED_CAST")
        return State(isMultiSelecting, selectedUids as Set<String>)
      }

      override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<State> = Creator()
    }
  }

  sealed class Action {
    object StartMultiSelection : Action()
    data class StartMultiSelectionWithUid(val uid: String) : Action()
    object StopMultiSelection : Action()
    data class Select(val uid: String) : Action()
    data class Toggle(val uid: String) : Action()
    data class Deselect(val uid: String) : Action()
    object DeselectAll : Action()
    data class SetState(
        val isMultiSelecting: Boolean,
        val selectedUids: Set<String>
    ) : Action()
  }

  companion object {
    /**
     * The key under which the state is read at construction and saved on each render.
     */
    const val STATE = "ItemSelectionMobiusState"
  }
}
