/*
 * Pairs a viewable sheet with the project it belongs to.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.sheets.model.SheetViewable

data class SheetWithProject(val sheet: SheetViewable, val project: Project)
