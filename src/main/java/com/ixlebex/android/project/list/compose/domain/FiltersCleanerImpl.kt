/*
 * Clears the sheet filters and then the annotation filters, using new repository instances built
 * on the application context on each call.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context

import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.sheets.SheetFilterRepo
import javax.inject.Inject

class FiltersCleanerImpl @Inject constructor(
    @AppContext private val context: Context,
) : FiltersCleaner {
    override fun invoke() {
        SheetFilterRepo(context).clear()
        AnnotationFilterRepo(context).clear()
    }
}
