/*
 * Saved view state that carries the parent's state, the collapse flag and the untruncated text
 * across a Parcel. writeToParcel and createFromParcel must read and write the same fields in the
 * same order.
 */
package com.ixlebex.android

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

 class ExpandableAlloyTextViewState : View.BaseSavedState, Parcelable {

   val superSaveState : Parcelable?
   val isCollapse: Boolean
   val fulltext: CharSequence

  constructor(superSaveState: Parcelable?, isCollapse: Boolean, fulltext: CharSequence) : super(superSaveState) {
    this.superSaveState = superSaveState
    this.isCollapse = isCollapse
    this.fulltext = fulltext
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Order is parent state, collapse flag as an int, then the text; createFromParcel reads them
   * back in this order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(superSaveState,flags)
    out.writeInt(if (isCollapse) 1 else 0)
    TextUtils.writeToParcel(fulltext,out,flags)
  }

  /**
   * Named CREATOR as the Parcelable contract requires for recreating the object.
   */
  companion object CREATOR : Parcelable.Creator<ExpandableAlloyTextViewState> {

    override fun createFromParcel(parcel: Parcel): ExpandableAlloyTextViewState {
      val superState = parcel.readParcelable<Parcelable>(ExpandableAlloyTextViewState::class.java.classLoader)
      // Any nonzero value restores as collapsed.
      val isCollapsed = parcel.readInt() != 0
      val fullText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
      return ExpandableAlloyTextViewState(superState, isCollapsed, fullText)
    }

    override fun newArray(size: Int): Array<ExpandableAlloyTextViewState?> = arrayOfNulls(size)
  }
}
