/*
 * Pairs a row's unique id with the layout element it uses.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson

data class TableRowData(
        val rowUid: String,
        val layoutElementJson: LayoutElementJson
)
