package com.ixlebex.android.issues.details.dialogs

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

/**
 * Shows a picker dialog whose title holds a search field. An AlertDialog window keeps the
 * keyboard away until its flags are cleared after show(), so the search field can take input.
 */
fun AlertDialog.showSearchDialog() {
    show()
    window?.clearFlags(
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
    )
}
