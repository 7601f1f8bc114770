package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.extensions.getIxleBexApp

class SheetNavigator {
    /**
     * Opens through the app's sheet intent builder rather than a deep link, so no project uid is
     * needed.
     */
    fun navigate(context: Context, args: Args) {
        context.getIxleBexApp()
            .sheetIntentBuilder
            .sheetUid(args.sheetUid)
            .disableNavigation(true)
            .start(context)
    }

    data class Args(val sheetUid: String)
}
