/*
 * Stores RFI custom attribute definitions, their possible values, and the values picked for each
 * RFI, using three SQLDelight query objects whose writes all run in transactions opened on the
 * attribute queries. Writing a definition replaces that attribute's choice rows. Writing
 * selections first clears the RFI's existing selected rows and its non-choice (free text) possible
 * values, then inserts fresh rows. Free-text values become non-choice possible values whose uid is
 * built from the RFI uid and the attribute uid. Reads turn query rows into RfiCustomAttributeModel
 * and work out the display type from the multiple-choice flag, the possible values and the stored
 * type.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeSelectedValueUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeDBModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiCustomAttributeValueInternal
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

class RfiCustomAttributeRepositoryImpl internal constructor(
    projectUid: ProjectUid,
    private val itemQueries: RfiCustomAttributeQueries,
    internal val possibleValuesQueries: RfiCustomAttributePossibleValuesQueries,
    private val selectedValueQueries: RfiCustomAttributeSelectedValueQueries
) : RfiCustomAttributeRepository, ProjectScopedRepository<RfiCustomAttributeDBModel>(projectUid) {
    /**
     * Every transaction in this class is opened through the attribute queries, including blocks
     * that only touch the possible-value or selected-value queries.
     */
    override val transacter: Transacter
        get() = itemQueries

    override fun upsert(item: RfiCustomAttributeDBModel) {
        transacter.transaction {
            val model = rfiCustomAttributeModelMapper(item)
            this@RfiCustomAttributeRepositoryImpl.itemQueries.upsert(model)
            // Clearing the attribute's choice rows before the upserts below means values dropped
            // from item.possibleValues do not remain afterwards.
            this@RfiCustomAttributeRepositoryImpl.possibleValuesQueries.deleteChoiceByCustomAttributeUid(
                listOf(item.uid)
            )
            // Possible values that come with a definition are always stored with isChoiceField =
            // true, unlike the free-text rows written by insertSelectedValueRow.
            item.possibleValues.forEach { value ->
                this@RfiCustomAttributeRepositoryImpl.possibleValuesQueries.upsert(
                    rfiCustomAttributePossibleValueModelMapper(value,item.uid,true)
                )
            }
        }
    }

    /**
     * selectedValues is always empty here, and possible values are sorted by lowercased name.
     */
    override fun activeRfiCustomAttributes(): ListQuery<RfiCustomAttributeModel> {

        return ListQuery(
            this@RfiCustomAttributeRepositoryImpl.itemQueries.selectAll(
                mapper = this::rfiCustomAttributesModelMapper
            )
        )
    }

    /**
     * The join returns possible and selected values as JSON strings for rfiUid, which
     * rfiFullCustomAttributesModelMapper decodes.
     */
    override fun activeRfiCustomAttributesJoin(rfiUid: RfiUid): ListQuery<RfiCustomAttributeModel>{
        return ListQuery(
            this.itemQueries.selectAllWithJoin(
                rfiUid = rfiUid,
                mapper = this::rfiFullCustomAttributesModelMapper
            )
        )
    }

    fun delete(uids: List<RfiCustomAttributeUid>) {
        transacter.transaction {
            // Chunking limits how many uids each statement binds. For example, with a limit of
            // 1000, 2500 uids would run as chunks of 1000, 1000 and 500, all inside one
            // transaction.
            uids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach{ chunk ->
                itemQueries.delete(chunk)
                possibleValuesQueries.deleteByRfiCustomAttributeUid(chunk)
            }
        }
    }

    /**
     * Clears definitions and choice rows only; selected values and non-choice rows stay until
     * deleteAllSelectedValues runs.
     */
    fun deleteAll() {
        transacter.transaction {
            this@RfiCustomAttributeRepositoryImpl.itemQueries.deleteAll()
            this@RfiCustomAttributeRepositoryImpl.possibleValuesQueries.deleteAllChoices()
        }
    }

    /**
     * Replaces every selection of one RFI. Passing an empty list leaves the RFI with no selections
     * and no free-text rows.
     */
    fun insertSelectedValues(allCustomAttributesOfRfi: List<CustomAttribute>, rfiUid: RfiUid) {
        transacter.transaction {
            //first delete selected values for this rfiUid
            selectedValueQueries.deleteByRfiUid(listOf(rfiUid))
            // Removes the RFI's free-text rows, including those of attributes absent from the new
            // list, before they are rebuilt.
            possibleValuesQueries.deleteNoneChoiceByRfiUid(rfiUid.uidString)
            allCustomAttributesOfRfi.forEach {customAttribute->
                insertSelectedValueRow(customAttribute,rfiUid)
            }
        }
    }
    /**
     * Replaces the selections of a single attribute on one RFI and leaves the RFI's other
     * attributes untouched.
     */
    fun updateSelectedValues(customAttribute: CustomAttribute, rfiUid: RfiUid) {
        transacter.transaction {
            selectedValueQueries.deleteBy(
                rfiUid = rfiUid,
                customAttributeUid = customAttribute.id
            )

            // The same deterministic uid that insertSelectedValueRow gives a free-text row, so
            // this deletes exactly that attribute's free-text entry.
            val possibleValueUid = genratePossibleUidFrom(rfiUid,customAttribute.id)
            possibleValuesQueries.deleteById(listOf(element = possibleValueUid))
            insertSelectedValueRow(customAttribute,rfiUid)
        }
    }

    /**
     * Writes one selected row per value; a null values list writes nothing. Callers already in a
     * transaction have this block joined to theirs.
     */
    private fun insertSelectedValueRow(customAttribute: CustomAttribute, rfiUid: RfiUid){
        transacter.transaction {
            customAttribute
                .values
                ?.forEach { it ->

                    var possibleValueUid = it
                    // Values that are not UUIDs are free text; store them as a non-choice possible value
                    if(!validateUUID(it.uidString)){
                        val customAttributeValue = it.uidString
                        // The generated uid depends only on the RFI and the attribute, so every
                        // free-text value of one attribute on one RFI gets the same uid.
                        possibleValueUid = genratePossibleUidFrom(rfiUid,customAttribute.id)
                        val possibleValue = RfiCustomAttributePossibleValues(
                            uid = possibleValueUid,
                            name = customAttributeValue,
                            rfiCustomAttributeUid = customAttribute.id,
                            isChoiceField = false
                        )

                        possibleValuesQueries.upsert(possibleValue)
                    }


                    // Each selected row gets a new uid and points either at the existing possible
                    // value or at the free-text row just upserted.
                    val rfiCustomAttributeSelectedValue =   RfiCustomAttributeSelectedValue(
                        uid = RfiCustomAttributeSelectedValueUid(),
                        customAttributeUid = customAttribute.id,
                        rfiUid = rfiUid,
                        possibleValueId = possibleValueUid
                    )
                    selectedValueQueries.upsert(rfiCustomAttributeSelectedValue)
                }
        }
    }

    fun deleteSelectedValues(rfiUids: List<RfiUid>) {
        transacter.transaction {
            // Chunked like delete; within each chunk the free-text rows are removed with one call
            // per RFI, since that query takes a single uid string.
            rfiUids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach{ chunk ->
                selectedValueQueries.deleteByRfiUid(chunk)
                chunk.forEach {
                    possibleValuesQueries.deleteNoneChoiceByRfiUid(it.uidString)
                }
            }
        }
    }
    /**
     * Clears all selections and all non-choice rows, leaving definitions and their choice rows in
     * place.
     */
    fun deleteAllSelectedValues() {
        transacter.transaction {
            selectedValueQueries.deleteAll()
            possibleValuesQueries.deleteAllNoneChoices()
        }
    }

    fun allSelectedValues(): List<RfiCustomAttributeSelectedValue>{
        // Runs the query once and returns the rows as a list instead of an observable query.
        return ListQuery(selectedValueQueries.selectAll()).list()
    }

    internal fun validateUUID(uuid: String): Boolean {
        // Groups are 8-4-4-4-12 hex digits. The third group must start with 3 or 4 and the fourth
        // with 8, 9, a or b, either case. matches requires the whole string to fit.
        val pat = ("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}"
                + "-[34][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-"
                + "[0-9a-fA-F]{12}")
        return pat.toRegex().matches(uuid)
    }

    fun genratePossibleUidFrom(
        rfiUid: RfiUid,customAttributeUid: RfiCustomAttributeUid): RfiCustomAttributePossibleValuesUid{
        // Produces "<rfiUid>-<customAttributeUid>", using the string form of the attribute uid, so
        // the same pair always yields the same uid.
        return RfiCustomAttributePossibleValuesUid(rfiUid.uidString+"-"+customAttributeUid)
    }

    /**
     * Type and status are wrapped as DbEnum.Value. possibleValues is also passed to the attribute
     * row itself, besides the separate rows written in upsert.
     */
    private fun rfiCustomAttributeModelMapper(model:RfiCustomAttributeDBModel) = RfiCustomAttribute(
        uid = model.uid,
        name = model.name,
        type = DbEnum.Value(model.type),
        description = model.description,
        status = DbEnum.Value(model.status),
        multipleChoice = model.multipleChoice,
        possibleValues = model.possibleValues,
    )

    /**
     * The value's own id becomes the possible-value row uid, so re-upserting the same value
     * overwrites its row.
     */
    private fun rfiCustomAttributePossibleValueModelMapper(
        rfiCustomAttributeValue: RfiCustomAttributeValue,rfiCustomAttributeUid: RfiCustomAttributeUid,
        isChoiceField:Boolean
    ) = RfiCustomAttributePossibleValues(
        uid = rfiCustomAttributeValue.id,
        name = rfiCustomAttributeValue.name,
        isChoiceField = isChoiceField,
        rfiCustomAttributeUid = rfiCustomAttributeUid
    )

    /**
     * Row mapper for selectAll, whose possible values arrive already decoded as a list.
     */
    private fun rfiCustomAttributesModelMapper(
        uid: RfiCustomAttributeUid,
        name: String,
        type: DbEnum<RfiCustomAttributeTypeInternal>,
        multipleChoice: Boolean,
        possibleValues:  List<RfiCustomAttributeValue>,
    ) = RfiCustomAttributeModel(
        uid = uid,
        name = name,
        type =  rfiCustomAttributeTypeMapper(multipleChoice,possibleValues,type),
        possibleValues = possibleValues.sortedBy { it.name.lowercase() },
        selectedValues = emptyList()
    )

    internal fun rfiFullCustomAttributesModelMapper(
        uid: RfiCustomAttributeUid,
        name: String,
        type: DbEnum<RfiCustomAttributeTypeInternal>,
        multipleChoice: Boolean,
        possibleValues: String,
        selectedValues: String
    ): RfiCustomAttributeModel{

        // possibleValues is a JSON array of id/name objects. Entries for which getObject returns
        // null are dropped, not reported.
        val possibleValuesRaw: List<RfiCustomAttributeValueInternal> = PG_JSON.decodeFromString(ListSerializer(serializer<RfiCustomAttributeValueInternal>()), possibleValues)
        val possibleValuesList = mutableListOf<RfiCustomAttributeValue>()
        possibleValuesRaw.forEach {
            val value = RfiCustomAttributeValue.getObject(
                id = it.id,
                name = it.name
            )

            if (value != null) {
                possibleValuesList.add(value)
            }
        }

        // Selected values are decoded and filtered the same way but not sorted, so they keep the
        // order the query produced.
        val selectedValuesRaw: List<RfiCustomAttributeValueInternal> = PG_JSON.decodeFromString(
            ListSerializer(
                serializer<RfiCustomAttributeValueInternal>()
            ), selectedValues)
        val selectedValuesList = mutableListOf<RfiCustomAttributeValue>()
        selectedValuesRaw.forEach {
            val value = RfiCustomAttributeValue.getObject(
                id = it.id,
                name = it.name
            )

            if (value != null) {
                selectedValuesList.add(value)
            }
        }

        return  RfiCustomAttributeModel(
            uid = uid,
            name = name,
            type =  rfiCustomAttributeTypeMapper(multipleChoice,possibleValuesList,type),
            possibleValues = possibleValuesList.sortedBy { it.name.lowercase() },
            selectedValues = selectedValuesList
        )
    }



    private fun rfiCustomAttributeTypeMapper(
        multipleChoice: Boolean,
        possibleValues:  List<RfiCustomAttributeValue>,
        type: DbEnum<RfiCustomAttributeTypeInternal>,
    ):RfiCustomAttributeType{
        // Checks run in order: the multiple-choice flag wins, then any possible value, then the
        // stored type. For example, multipleChoice false, stored type NUMERIC and two possible
        // values gives SINGLE_SELECT.
        return  if(multipleChoice){
            RfiCustomAttributeType.MULTI_SELECT
        } else if(possibleValues.size > 0){
            RfiCustomAttributeType.SINGLE_SELECT
        }else {
            when (type.enumValue()) {
                RfiCustomAttributeTypeInternal.TEXT -> {
                    RfiCustomAttributeType.TEXT
                }

                RfiCustomAttributeTypeInternal.NUMERIC -> {
                    RfiCustomAttributeType.NUMERIC
                }

                else -> {
                    RfiCustomAttributeType.TEXT

                }
            }
        }
    }

}
