/*
 * Serves a single-select dropdown form element: getList builds its dropdown items from the
 * element's presets, and modelBuilder adds a row model bound to this view model to the form
 * controller.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class DropdownValueViewModel(labelPrefix: String?, elementViewModelData: ElementViewModelData,
													  editableRelay: BehaviorRelay<Boolean>, onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
													  onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>)

	: ValueViewModel(labelPrefix, elementViewModelData, editableRelay,  onPersistPgfValueUpdate, onUserPgfValuesRowUpdate) {

	override fun analyticsQuestionType(): String {
		return "single_select_dropdown"
	}

	fun getList(): List<DropdownListItem> {
		// Presets without a short label are dropped, so the list can hold fewer items than the
		// presets.
		val presets = layoutElementJson.presets.filter { preset -> preset.shortLabel != null }
		return presets.map { preset -> DropdownListItem(preset) }
	}
	override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
		// The row id joins listIndex with identification; for example, index 3 and schema "abc"
		// give "3abc".
		controller.add(DropdownValueModel_(this).id("$listIndex$identification"))
	}
}
