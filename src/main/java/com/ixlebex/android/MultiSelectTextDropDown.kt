/*
 * Shows a popup that lists strings, each of which can be toggled on or off, and reports the chosen
 * set to a callback when the popup closes. The constructor builds a map from each item to its
 * selected state and passes a snapshot of it to an Epoxy controller that draws one row per entry.
 * Each row tap flips that entry and sends a new snapshot. Done reports the items that end up true.
 * Cancel reports the selection the popup was given.
 */
package com.ixlebex.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.epoxy.models.SelectableTextWithIconOnTheRight_
import com.ixlebex.android.extensions.setRfiViewWithWidth
import com.ixlebex.android.genericviews.R

class MultiSelectTextDropDown internal constructor(
    internal val context: Context,
    private val items: List<String>,
    private val selectedItems: Set<String>?,
    private val passedWidth: Int,
    private val passedHeight: Int,
    private val layoutRes: Int = R.layout.layout_recyclerview_white_with_buttons,
    private val selectionListener: (selectedItems: Set<String>?) -> Unit
) : PopupWindow(context) {

    private lateinit var controller: MultiSelectTextController

    init {
        val inflater = LayoutInflater.from(context)

        val view: View = inflater.inflate(layoutRes, null)
        contentView = view

        val buttonCancel = view.findViewById<AlloyButtonFlat>(R.id.button2)
        val doneButton = view.findViewById<AlloyButtonFlat>(R.id.button1)
        // Done stays disabled until a row is tapped at least once, even if later taps bring the
        // selection back to where it started.
        doneButton.isEnabled = false
        doneButton.setText(R.string.multi_select_popup_done)
        buttonCancel.setText(R.string.multi_select_popup_cancel)
        val recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.recyclerView)

        // Every item mapped to whether it starts out selected, keeping the items' order
        val map: MutableMap<String, Boolean> = items.associateWith {
            // A null selectedItems means every item starts unselected.
            selectedItems?.contains(it) ?: false
        }.toMutableMap()


        // The callback reads the lateinit controller, which is assigned here before any row exists
        // to be tapped.
        controller = MultiSelectTextController { selected ->
            doneButton.isEnabled = true
            map[selected] = !map.getValue(selected)
            // toMap hands the controller a copy, so the mutable map can change later without
            // altering data the controller already holds.
            controller.setData(map.toMap())
        }


        controller.setData(map.toMap())
        recyclerView.setController(controller)
        doneButton.setOnClickListener {
            // For example, a map of {a=true, b=false, c=true} reports the set {a, c}, in item
            // order.
            selectionListener(map.filter { it.value }.keys)
            this.dismiss()
        }
        buttonCancel.setOnClickListener {
            // This reports the original set unchanged, which may be null.
            selectionListener(selectedItems)
            this.dismiss()
        }

        setRfiViewWithWidth(passedWidth, passedHeight)

    }

    /**
     * Both model building and diffing run on Epoxy's async background handler, not the main
     * thread.
     */
    class MultiSelectTextController(private val itemSelectionListener: (selected: String) -> Unit) : TypedEpoxyController<Map<String, Boolean>>(
        EpoxyAsyncUtil.getAsyncBackgroundHandler(),
        EpoxyAsyncUtil.getAsyncBackgroundHandler()
    ) {
        override fun buildModels(data: Map<String, Boolean>?) {

            data?.entries?.forEach { item ->
                val model = SelectableTextWithIconOnTheRight_(item.key, item.value) {
                    itemSelectionListener(item.key)
                }
                // Ids follow row position (0, 1, 2…) in map order, so every rebuild gives each
                // item the same id.
                model.id(modelCountBuiltSoFar)
                add(model)
            }

        }

    }
}
