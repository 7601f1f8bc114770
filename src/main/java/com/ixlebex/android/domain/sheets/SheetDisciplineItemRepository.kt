/*
 * Exposes sheet disciplines from the injected repository, either all of them as a Flowable list or
 * one looked up by designator.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetDisciplineModel
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetDisciplineRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable

class SheetDisciplineItemRepository(
    private val sheetDisciplineRepositoryProvider: SheetDisciplineRepository,
) {

    fun getSheetDisciplineList(): Flowable<List<SheetDisciplineModel>> {
        return sheetDisciplineRepositoryProvider.all().flowableList()
    }

    /**
     * Returns the OneQuery unconverted, so the caller decides how to execute or observe it.
     */
    fun getDisciplineByDesignator(designator: String): OneQuery<SheetDisciplineModel> {
        return sheetDisciplineRepositoryProvider.getByDesignator(designator)
    }
}
