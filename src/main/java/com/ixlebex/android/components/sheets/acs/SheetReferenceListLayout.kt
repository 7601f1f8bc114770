/*
 * Vertical list of sheet references built in code rather than by an adapter. Each setSheetList
 * call removes every child and inflates one row per item, so calling it again fully replaces the
 * list, and a null list leaves it empty. Each row forwards click, long-click and, when canRemove
 * is set, a remove choice from a popup menu to the caller's callbacks.
 */
package com.ixlebex.android.components.sheets.acs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.ixlebex.android.components.R
import com.ixlebex.android.components.sheets.SheetReferenceThumbnailView
import com.ixlebex.android.domain.sheets.model.SheetListItem

class SheetReferenceListLayout : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setSheetList(items: List<SheetListItem>?,
                     onItemClicked: (SheetListItem) -> Unit,
                     onItemLongClicked: (SheetListItem) -> Unit,
                     onRemoveItemClicked: (SheetListItem) -> Unit,
                     canRemove: Boolean = false
    ) {
        // Set on every call, so rows stack vertically whatever orientation the XML gave.
        orientation = VERTICAL
        removeAllViews()
        items?.forEachIndexed { index, item ->
            val view = LayoutInflater.from(context).inflate(R.layout.sheet_reference_list_item, null)

            // A row whose root is not a SheetReferenceThumbnailView is still added, but without
            // content or listeners.
            if (view is SheetReferenceThumbnailView) {
                view.apply {
                    setTitle(item.title)
                    setVersionSetName(item.versionSetName)
                    setCollectionName(item.collectionName)
                    setOnClickListener { onItemClicked.invoke(item) }
                    setOnLongClickListener {
                        onItemLongClicked(item)
                        // Returning true consumes the long press, so a normal click is not also
                        // reported.
                        true
                    }

                    // Only the row at index 0 has its divider hidden.
                    if (index == 0) {
                        hideDivider()
                    }

                    if (canRemove) {
                        // The popup is anchored to the view passed to the overflow listener. Only
                        // the remove item calls onRemoveItemClicked, though every menu click is
                        // reported as handled.
                        setOverflowListener { view ->
                            val popupMenu = PopupMenu(this@SheetReferenceListLayout.context, view)
                            popupMenu.menuInflater.inflate(R.menu.menu_remove_sheet_reference, popupMenu.menu)
                            popupMenu.setOnMenuItemClickListener {
                                if (it.itemId == R.id.remove) {
                                    onRemoveItemClicked(item)
                                }
                                true
                            }
                            popupMenu.show()
                        }
                    } else {
                        // Without removal rights the overflow control is hidden and no popup can
                        // open.
                        hideOverflow()
                    }
                }
            }

            addView(view)
        }
        requestLayout()
    }
}
