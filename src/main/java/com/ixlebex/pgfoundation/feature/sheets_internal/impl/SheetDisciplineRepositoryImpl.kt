/*
 * Stores and reads one project's sheet disciplines. Upserts and deletes go straight to
 * SheetDisciplineQueries. Reads wrap a query in ListQuery or OneQuery using
 * sheetDisciplineModelMapper. That mapper keeps a stored name when one exists; otherwise it looks
 * up the designator in the companion table and asks the localizer for the matching string.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetDisciplineModel
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDiscipline
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDisciplineQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetDisciplineRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SheetDisciplineRepositoryImpl internal constructor(
    projectUid: ProjectUid,
    private val sheetDisciplineQueries: SheetDisciplineQueries,
    private val localizer: Localizer
) : ProjectScopedRepository<SheetDiscipline>(projectUid), SheetDisciplineRepository {

    /**
     * The discipline queries object also serves as the Transacter exposed through the
     * project-scoped base repository.
     */
    override val transacter: Transacter = sheetDisciplineQueries

    override fun all(): ListQuery<SheetDisciplineModel> {
        return ListQuery(
            query = sheetDisciplineQueries.selectAllSheetDisciplines(::sheetDisciplineModelMapper)
        )
    }

    override fun deleteAll() {
        sheetDisciplineQueries.deleteAll()
    }

    /**
     * The designator is passed unchanged to the query, so any case or spacing rules come from the
     * SQL side.
     */
    override fun getByDesignator(designator: String): OneQuery<SheetDisciplineModel> {
        return OneQuery(
            query = sheetDisciplineQueries.selectDisciplineByDesignator(
                designator = designator,
                mapper = ::sheetDisciplineModelMapper
            )
        )
    }

    override fun upsert(item: SheetDiscipline) {
        sheetDisciplineQueries.upsert(item)
    }

    /**
     * A non-null stored name always wins; only a null name triggers the localized fallback. For
     * example, ("M", null, 3) gets the localizer's SHEET_DISCIPLINE_M text with index 3, and ("Y",
     * null, 5) gets an empty name because "Y" has no table entry.
     */
    internal fun sheetDisciplineModelMapper(
        designator: String,
        name: String?,
        sortIndex: Long
    ): SheetDisciplineModel = SheetDisciplineModel(
        designator = designator,
        name = name ?: getLocalizedDisciplineName(designator),
        disciplineIndex = sortIndex
    )

    /**
     * The lookup needs an exact, case-sensitive key match, so "m" or "cover" falls through to the
     * empty string rather than a localized name.
     */
    private fun getLocalizedDisciplineName(designator: String): String {
        return designatorNameMapper[designator]?.let { localizer.get(it) } ?: ""
    }

    companion object {
        /**
         * The keys are single letters plus "COVER", each tied to its own localized string. Because
         * the map is public in the companion, code outside the repository can reach it without an
         * instance.
         */
        val designatorNameMapper: Map<String, LocalizedString> = mapOf(
            "A" to LocalizedString.SHEET_DISCIPLINE_A,
            "B" to LocalizedString.SHEET_DISCIPLINE_B,
            "C" to LocalizedString.SHEET_DISCIPLINE_C,
            "COVER" to LocalizedString.SHEET_DISCIPLINE_COVER,
            "D" to LocalizedString.SHEET_DISCIPLINE_D,
            "E" to LocalizedString.SHEET_DISCIPLINE_E,
            "F" to LocalizedString.SHEET_DISCIPLINE_F,
            "G" to LocalizedString.SHEET_DISCIPLINE_G,
            "H" to LocalizedString.SHEET_DISCIPLINE_H,
            "I" to LocalizedString.SHEET_DISCIPLINE_I,
            "L" to LocalizedString.SHEET_DISCIPLINE_L,
            "M" to LocalizedString.SHEET_DISCIPLINE_M,
            "O" to LocalizedString.SHEET_DISCIPLINE_O,
            "P" to LocalizedString.SHEET_DISCIPLINE_P,
            "Q" to LocalizedString.SHEET_DISCIPLINE_Q,
            "R" to LocalizedString.SHEET_DISCIPLINE_R,
            "S" to LocalizedString.SHEET_DISCIPLINE_S,
            "T" to LocalizedString.SHEET_DISCIPLINE_T,
            "V" to LocalizedString.SHEET_DISCIPLINE_V,
            "W" to LocalizedString.SHEET_DISCIPLINE_W,
            "X" to LocalizedString.SHEET_DISCIPLINE_X,
            "Z" to LocalizedString.SHEET_DISCIPLINE_Z
        )
    }
}
