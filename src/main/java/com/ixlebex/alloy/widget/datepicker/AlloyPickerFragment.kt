package com.ixlebex.alloy.widget.datepicker

import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.datepicker.listeners.OnSelectionChangedListener
import com.ixlebex.alloy.widget.datepicker.selectors.AlloyDateSelector
import java.util.LinkedHashSet

/**
 * This class gives its subclasses direct access to their common API.
 */
abstract class AlloyPickerFragment<S> : Fragment() {

    /**
     * A set where listeners are added.
     */
    private val selectionChangedListenersSet = LinkedHashSet<OnSelectionChangedListener<S>>()

    /**
     * Returns the set of listeners.
     */
    protected val selectionChangedListeners: LinkedHashSet<OnSelectionChangedListener<S>>
        get() = selectionChangedListenersSet

    /**
     * Adds a [listener] to the set of listeners for when the selection is changed.
     *
     * @return true if this set did not already contain the specified element
     */
    fun addOnSelectionChangedListener(listener: OnSelectionChangedListener<S>) =
            selectionChangedListeners.add(listener)

    /**
     * Removes the specified [listener] from the set of listeners.
     * No longer invokes the specified [listener] when the selection changes.
     *
     * @return true if this set contained the specified element
     */
    fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener<S>) =
            selectionChangedListeners.remove(listener)

    /**
     * Empties the listeners and stops the fragment from invoking listeners when the selection
     * changes.
     */
    fun clearOnSelectionChangedListener() = selectionChangedListeners.clear()

    /**
     *  This method is to clear selected dates.
     */
    abstract fun clearSelection()

    /**
     * DateSelector that the fragment is implementing.
     */
    abstract val dateSelector: AlloyDateSelector<S>
}
