/*
 * Bundles a Sheet with its pug File so both travel together.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.dmodel.Sheet
import java.io.File

data class SheetDataAndPug(val sheet: Sheet, val pugFile: File)
