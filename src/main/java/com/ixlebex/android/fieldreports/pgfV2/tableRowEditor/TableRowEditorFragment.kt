package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.os.Bundle

fun TableRowEditorFragment.attachArguments(data: TableRowEditorData): TableRowEditorFragment {
    // requireArguments throws when no bundle is set, so an empty one is created first.
    if (arguments == null) {
        arguments = Bundle()
    }
    val args = Bundle().apply {
        putParcelable("data", data)
    }
    requireArguments().putAll(args)
    return this
}
