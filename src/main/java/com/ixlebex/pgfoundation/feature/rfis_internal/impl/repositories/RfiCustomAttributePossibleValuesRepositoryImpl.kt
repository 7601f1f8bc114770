/*
 * Keeps the project's RFI custom attribute possible values in a SQLDelight table and converts rows
 * to and from RfiCustomAttributePossibleValueModel. Reads map rows through
 * possibleValuesFieldsModelMapper, either as a list query or as a single optional lookup by uid.
 * Writes convert models with possibleValuesModelMapper and upsert them, batched in one transaction
 * by insertPossibleValues. Deletes can target value uids, parent custom attribute uids, or the
 * whole table.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributePossibleValueModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class RfiCustomAttributePossibleValuesRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiCustomAttributePossibleValuesQueries
) : ProjectScopedRepository<RfiCustomAttributePossibleValues>(projectUid) {
    override val transacter: Transacter = itemQueries

    override fun upsert(item: RfiCustomAttributePossibleValues) {
        itemQueries.upsert(item)
    }
    
   fun allItems() : ListQuery<RfiCustomAttributePossibleValueModel> {
        return ListQuery(
            itemQueries.selectAll(::possibleValuesFieldsModelMapper)
        )
    }

    fun selectBy(uid : RfiCustomAttributePossibleValuesUid): RfiCustomAttributePossibleValueModel? {
        // OneQuery.maybe gives null when no row has this uid, hence the nullable result.
        return OneQuery(
            QuerySource.SQLDelightQuerySource(
                itemQueries.selectBy(
                    uid = uid,
                    mapper = ::possibleValuesFieldsModelMapper
                )
            )
        ).maybe()
    }


    fun deleteItemsByIds(possibleValues: List<RfiCustomAttributePossibleValuesUid>) {
        // Value uids are deleted through the base class's chunkedTransaction, while deletion by
        // attribute uid below sends the whole list to one query.
        chunkedTransaction(
            list = possibleValues,
            query = itemQueries::deleteById,
        )
    }

   fun deleteItemsByCustomAttributeUid(possibleValues: List<RfiCustomAttributeUid>) {
        itemQueries.deleteByRfiCustomAttributeUid(possibleValues)
    }

    fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * All upserts share one transaction, so the batch is applied together; an empty list opens a
     * transaction that writes nothing.
     */
    fun insertPossibleValues(possibleValues: List<RfiCustomAttributePossibleValueModel>) = with(transacter) {
        transaction {
            possibleValues.forEach { upsert(possibleValuesModelMapper(it)) }
        }
    }

    private fun possibleValuesModelMapper(model: RfiCustomAttributePossibleValueModel) = with(model) {
        // Arguments are positional, so their order must stay aligned with the generated row
        // class's constructor.
        RfiCustomAttributePossibleValues(
            id,
            name,
            rfiCustomAttributeUid,
            isChoiceField
        )
    }
    private fun possibleValuesFieldsModelMapper(
        id : RfiCustomAttributePossibleValuesUid,
        name : String,
        rfiCustomAttributeUid : RfiCustomAttributeUid,
        isChoiceField : Boolean
    ) = RfiCustomAttributePossibleValueModel(
        id = id,
        name = name,
        rfiCustomAttributeUid = rfiCustomAttributeUid,
        isChoiceField = isChoiceField
    )
}
