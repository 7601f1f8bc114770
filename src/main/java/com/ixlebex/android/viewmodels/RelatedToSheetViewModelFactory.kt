/*
 * Builds RelatedToSheetViewModel instances for a ViewModelProvider, carrying the application plus
 * project and sheet uid strings, given directly or read from a SheetIdentifiable's uidString
 * values.
 */
package com.ixlebex.android.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable

class RelatedToSheetViewModelFactory(
	private val application: Application,
	private val projectUid: String,
	private val sheetUid: String
) : ViewModelProvider.Factory {
	constructor(application: Application, identifiable: SheetIdentifiable) : this(
		application = application,
		projectUid = identifiable.projectUid.uidString,
		sheetUid = identifiable.uid.uidString
	)
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// A request for any other class fails with IllegalArgumentException instead of returning a
		// wrong type.
		if (RelatedToSheetViewModel::class.java == modelClass) {
			return RelatedToSheetViewModel(application, projectUid, sheetUid) as T
		} else {
			throw IllegalArgumentException("Not valid for type " + modelClass.simpleName)
		}
	}
}
