/*
 * Opens a sheet through the app's sheet intent builder instead of a deep link, and starts it from
 * the caller's context.
 */
package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.extensions.ixleBexApp
import javax.inject.Inject

class SheetNavigator @Inject constructor(){
    fun navigate(context: Context, args: Args) {
        context.ixleBexApp
            .sheetIntentBuilder
            .sheetUid(args.sheetUid)
            .disableNavigation(true)
            .start(context)
    }

    /**
     * Only the sheet id is needed; no project id is passed to the builder.
     */
    data class Args(val sheetUid: String)
}
