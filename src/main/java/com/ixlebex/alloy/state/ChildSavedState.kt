package com.ixlebex.alloy.state

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.AbsSavedState
import android.view.View
import android.view.ViewGroup

/**
 * A base implementation that facilitates saved state and restore of children.
 * This assumes that you provide both an implementation for saved state and restore
 * as well as that all children have an id.
 */
class ChildSavedState : View.BaseSavedState {

    /**
     * State for its parent
     */
    val parentState: Parcelable?

    internal var childStates: SparseArray<Any>? = null

    /**
     * Constructs new view state for parent
     *
     * @param superState is the state of the parent
     */
    internal constructor(superState: Parcelable?) : super(AbsSavedState.EMPTY_STATE) {
        // AbsSavedState rejects a null super state, so EMPTY_STATE goes to super and the real
        // parent state, which may be null, is kept in parentState.
        this.parentState = superState
    }

    /**
     * This constructor is used when reading from a parcel. Reads the state of the superclass
     *
     * @param in State from parcel
     */
    constructor(`in`: Parcel) : super(`in`) {
        // Reading the state of the superclass
        parentState = `in`.readParcelable(ChildSavedState::class.java.classLoader)
        // Reading the state of the children
        childStates = `in`.readSparseArray<Any>(ChildSavedState::class.java.classLoader)
    }

    /**
     * Writing the object to parcel, firstly we'll write for the super class and then write for the child
     * objects
     *
     * @param out   A parcel
     * @param flags the flag
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match the reading constructor: superclass data first, then parentState,
        // then childStates.
        super.writeToParcel(out, flags)
        out.writeParcelable(parentState, flags)
        out.writeSparseArray(childStates)
    }

    companion object {

        /**
         * Object to generate Parcel objects in case of save and restore
         */
        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR: Parcelable.ClassLoaderCreator<ChildSavedState> =
            object : Parcelable.ClassLoaderCreator<ChildSavedState> {
                override fun createFromParcel(`in`: Parcel): ChildSavedState? {
                    return null
                }

                // Only this overload builds an instance, and it reads through the Parcel
                // constructor.
                override fun createFromParcel(`in`: Parcel, loader: ClassLoader): ChildSavedState {
                    return ChildSavedState(`in`)
                }

                override fun newArray(size: Int): Array<ChildSavedState?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Save the state of the child objects given the parent state
         *
         * @param parent      the parent view
         * @param parentState the state of the parent
         * @return the parent state
         */
        fun onSaveChildInstanceState(
            parent: ViewGroup,
            parentState: ChildSavedState
        ): Parcelable {
            // Replaces any earlier child map, so each save holds only the children present now.
            parentState.childStates = SparseArray()
            for (i in 0 until parent.childCount) {
                // Fetch the id of the child
                val id = parent.getChildAt(i).id
                // If the child's id is 0, skip this child
                if (id != 0) {
                    // Each child gets its own container, so views deeper down with the same id in
                    // two children do not overwrite each other.
                    val childState = SparseArray<Parcelable>()
                    parent.getChildAt(i).saveHierarchyState(childState)
                    // If two children share an id, the later one's state replaces the earlier
                    // one's.
                    parentState.childStates?.put(id, childState)
                }
            }
            // Returns the same object that was passed in, now filled with child states.
            return parentState
        }

        /**
         * Restore the state of the child objects given the parent state
         *
         * @param parent      the parent view
         * @param parentState the state of the parent
         */
        @Suppress("UNCHECKED_CAST")
        fun onRestoreChildInstanceState(parent: ViewGroup, parentState: ChildSavedState) {
            // Iterate through the children
            for (i in 0 until parent.childCount) {
                // Fetch the id of the child
                val id = parent.getChildAt(i).id
                // If the child's id is 0, skip this child
                if (id != 0) {
                    // Children with no saved entry, such as ones added after the save, are left
                    // untouched.
                    if (parentState.childStates?.get(id) != null) {
                        // Restore the state of the child
                        val childState = parentState.childStates?.get(
                            id
                        ) as SparseArray<Parcelable?>
                        // The cast matches the SparseArray stored per child id during save.
                        parent.getChildAt(i).restoreHierarchyState(childState)
                    }
                }
            }
        }
    }
}
