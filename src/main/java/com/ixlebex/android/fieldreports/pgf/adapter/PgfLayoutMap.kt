/*
 * Maps the uniqueId of each display type to the layout resource used to inflate it, and fills the
 * map once when the object is first accessed. Seven display types are registered. Any other type
 * finds no entry, and the lookup returns null. Sections and tables each have separate start and
 * end layouts, while preset cells and table rows map to collapsed layouts.
 */
package com.ixlebex.android.fieldreports.pgf.adapter

import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgf.PgfViewModel
import java.util.HashMap

object PgfLayoutMap {
    /**
     * Keys are DisplayType.uniqueId() values and values are R.layout ids; the map is public and
     * mutable.
     */
    val layoutResourcesMap: HashMap<Int, Int> = HashMap()

    init {
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.SECTION_START.uniqueId()] =
            R.layout.pgf_element_section_expanded_start
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.SECTION_END.uniqueId()] =
            R.layout.pgf_element_section_expanded_end
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.TABLE_START.uniqueId()] =
            R.layout.pgf_element_table_start
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.TABLE_END.uniqueId()] =
            R.layout.pgf_element_table_end
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.PRESET_CELL_START.uniqueId()] =
            R.layout.pgf_element_presets_cell_collapsed
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.STRINGED_CELL_START.uniqueId()] =
            R.layout.pgf_element_stringed_cell_field
        layoutResourcesMap[PgfViewModel.DisplayElement.DisplayType.TABLE_ROW_START.uniqueId()] =
            R.layout.pgf_element_row_collapsed
    }
}
