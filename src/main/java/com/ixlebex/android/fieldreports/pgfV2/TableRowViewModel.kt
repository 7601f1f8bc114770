/*
 * Turns one row of PGF values into display text for a table, following the table's column layout
 * elements. The init block walks the columns once. It takes the first "primary" and the first
 * "secondary" prominence column as headline texts and sends every other column through
 * addNoProminenceTableRow, which stores its label and value text and, for "sum" columns, its
 * numeric value. getValue reads each raw value and either converts hour counts or resolves role
 * and company uids to names through the repositories. The frozen maps are then read through
 * getDataList and getCalcData, and selection is reported back through the onSelected callback.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.extensions.toFormattedNumberValue
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.io.json.fieldreports.pgf.ColumnElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import timber.log.Timber
import java.util.Objects

class TableRowViewModel(
    tableElementJson: TableElementJson,
    private val resources: Resources,
    private val pgfValuesRow: PgfValuesRow,
    private val onSelected: (TableRowViewModel) -> Unit,
    private val companyRepository: CompanyRepository,
    private val roleRepository: RoleRepository
) {

    /**
     * value is null when the row holds no value for the column; valueName records which column
     * supplied the headline.
     */
    data class ProminenceTableRowText(val valueName: String, val value: String?)
    /**
     * displayOrder is the column's index among the table's children, so gaps appear where
     * prominence columns were taken out.
     */
    data class TableRowText(val label: String, val value: String, val displayOrder: Int)

    private val primaryProminenceRow: ProminenceTableRowText?
    private val secondaryProminenceRow: ProminenceTableRowText?
    private val tableRowTextMap: Map<String, TableRowText>
    /**
     * Keyed by the resolved label rather than the value name, so two sum columns with the same
     * label keep only the later value.
     */
    private val calcDataMap: Map<String, Number>

    init {
        /**
         * Everything is collected into mutable temporaries first because the vals above can be
         * assigned only once, at the end of init.
         */
        val tableRowTextMapTemp = mutableMapOf<String, TableRowText>()
        val calcDataMapTemp = mutableMapOf<String, Number>()
        var primaryProminenceRowTemp: ProminenceTableRowText? = null
        var secondaryProminenceRowTemp: ProminenceTableRowText? = null

        tableElementJson.children.forEachIndexed { index, layoutElementJson ->
            when (layoutElementJson.type) {
                "column" -> {
                    // The unchecked cast throws ClassCastException if a "column" child is not a
                    // ColumnElementJson.
                    val columnElementJson = layoutElementJson as ColumnElementJson

                    when (columnElementJson.prominence) {
                        "primary" -> {
                            when (primaryProminenceRowTemp) {
                                // The first primary column wins. With columns A and B both
                                // primary, A becomes the headline and B becomes an ordinary row at
                                // its own index.
                                null -> primaryProminenceRowTemp = ProminenceTableRowText(
                                    columnElementJson.valueName,
                                    getValue(columnElementJson)?.toString()
                                )
                                else -> {
                                    // Columns can only have one primary prominence.
                                    Timber.w("Received ColumnElementJson with multiple Primary prominence (Column Name = ${columnElementJson.valueName}). Adding as regular row.")
                                    addNoProminenceTableRow(columnElementJson, index, tableRowTextMapTemp, calcDataMapTemp)
                                }
                            }
                        }
                        "secondary" -> {
                            // Same rule as primary: only the first secondary column becomes the
                            // headline, and later ones become ordinary rows.
                            when (secondaryProminenceRowTemp) {
                                null -> secondaryProminenceRowTemp = ProminenceTableRowText(
                                    columnElementJson.valueName,
                                    getValue(columnElementJson)?.toString()
                                )
                                else -> {
                                    // Columns can only have one secondary prominence.
                                    Timber.w("Received ColumnElementJson with multiple Secondary prominence (Column Name = ${columnElementJson.valueName}). Adding as regular row.")
                                    addNoProminenceTableRow(columnElementJson, index, tableRowTextMapTemp, calcDataMapTemp)
                                }
                            }
                        }
                        else -> {
                            // Columns with no prominence or an unrecognised one are shown as
                            // ordinary rows.
                            addNoProminenceTableRow(columnElementJson, index, tableRowTextMapTemp, calcDataMapTemp)
                        }
                    }
                }
                else -> {
                    Timber.e(PgfException("Unsupported type for a Table's child layout element: ${layoutElementJson.type}"))
                    // Any non-column child aborts construction entirely after the error is logged.
                    throw IllegalArgumentException(Unit.toString())
                }
            }
        }

        primaryProminenceRow = primaryProminenceRowTemp
        secondaryProminenceRow = secondaryProminenceRowTemp
        /**
         * toMap makes read-only copies, so the exposed maps are detached from the temporaries.
         */
        tableRowTextMap = tableRowTextMapTemp.toMap()
        calcDataMap = calcDataMapTemp.toMap()
    }

    /**
     * Read on each access; null when there is no primary column or its value was null.
     */
    val primaryText get() = primaryProminenceRow?.value
    val secondaryText get() = secondaryProminenceRow?.value

    private fun addNoProminenceTableRow(
        columnElementJson: ColumnElementJson,
        index: Int,
        tableRowTextMapTemp: MutableMap<String, TableRowText>,
        calcDataMapTemp: MutableMap<String, Number>
    ) {
        val tableRowText = getTableRowText(columnElementJson, index)
        // A repeated value name overwrites the earlier entry, which then carries the later
        // column's displayOrder.
        tableRowTextMapTemp[columnElementJson.valueName] = tableRowText

        // This calls getValue a second time for the same column, so a repository lookup can run
        // twice.
        when (columnElementJson.calc) {
            "sum" -> {
                val value = getValue(columnElementJson)
                // A "rounded_hours" column yields a Double and is collected, while a "roles"
                // column yields a name String and is skipped.
                if (value is Number) {
                    // Only numeric values are collected for the sum
                    calcDataMapTemp[tableRowText.label] = value
                }
            }
        }
    }

    /**
     * Rows whose text is empty (including null values, which become "") are dropped. The rest are
     * ordered by column index, so columns at indexes 3 and 1 come back as 1, then 3.
     */
    fun getDataList(): List<TableRowText> {
        return tableRowTextMap
            .filter { it.value.value.isNotEmpty() }
            .toList()
            .map { it.second }
            .sortedBy { it.displayOrder }
    }

    fun getCalcData() = calcDataMap

    private fun getTableRowText(columnElementJson: ColumnElementJson, displayOrder: Int) = TableRowText(
        label = PgfResources.getString(resources, columnElementJson.labelI18n, columnElementJson.label),
        value = when (columnElementJson.format) {
            "rounded_hours" -> {
                // For rounded_hours, getValue gives null for String raw values, which shows as
                // empty text, and otherwise a Double from toDecimalHours.
                when (val valueKotlin = getValue(columnElementJson)) {
                    null -> ""
                    else -> PgfFormat.toFormattedHours(valueKotlin as Double)
                }
            }
            else -> {
                // Numbers are formatted with toFormattedNumberValue(5). Any other non-null value
                // uses toString. null does not match is Any, so it falls to "".
                when (val valueKotlin = getValue(columnElementJson)) {
                    is Number -> valueKotlin.toString().toFormattedNumberValue(5)
                    is Any -> valueKotlin.toString()
                    else -> ""
                }
            }
        },
        displayOrder = displayOrder
    )

    private fun getValue(columnElementJson: ColumnElementJson): Any? {
        // Called separately for the headline, the row text and the sum, so any conversion or
        // lookup here runs again each time.
        val valueKotlin = pgfValuesRow.value(columnElementJson.valueName)

        return when (valueKotlin) {
            null -> null
            else -> {
                when (columnElementJson.valuesProvider) {
                    null -> {
                        // Only when there is no values provider: the raw value is cast to Long as
                        // an hour count. String raw values yield null and therefore blank text.
                        if (columnElementJson.format == "rounded_hours") {
                            when (valueKotlin) {
                                is String -> null
                                else -> PgfFormat.toDecimalHours(valueKotlin as Long)
                            }
                        } else {
                            valueKotlin
                        }
                    }
                    "presets" -> valueKotlin
                    "roles" -> {
                        val valueString = valueKotlin.toString()
                        // The role name is looked up by uid. If it is not found, the row's
                        // "role_name" value is used, and !! throws if the row lacks it. A blank
                        // fallback shows the error string.
                        val roleName = roleRepository.byRoleUid(RoleUid(valueString)).maybe()?.name
                            ?: pgfValuesRow.value("role_name")!!.toString().let { fallbackName ->
                                when {
                                    fallbackName.isBlank() -> resources.getString(R.string.error)
                                    else -> fallbackName
                                }
                            }

                        roleName
                    }
                    "companies" -> {
                        val valueString = valueKotlin.toString()
                        // Same lookup chain as roles, but uses the row's "name" value as the
                        // fallback.
                        val companyName =
                            companyRepository.byCompanyUid(CompanyUid(valueString)).maybe()?.name
                                ?: pgfValuesRow.value("name")!!.toString().let { fallbackName ->
                                    when {
                                        fallbackName.isBlank() -> resources.getString(R.string.error)
                                        else -> fallbackName
                                    }
                                }

                        companyName
                    }
                    else -> {
                        // An unknown provider is only logged, and the raw value passes through
                        // unchanged.
                        Timber.e("Invalid values provider: Values Provider = ${columnElementJson.valuesProvider}")
                        valueKotlin
                    }
                }
            }
        }
    }

    private fun getShortLabel(columnElementJson: ColumnElementJson) =
        PgfResources.getString(resources, columnElementJson.shortLabelI18n, columnElementJson.shortLabel)

    fun getRowUid(): String = pgfValuesRow.uid()

    fun getRank() = pgfValuesRow.rank()

    /**
     * Hands this instance to the callback given at construction.
     */
    fun selected() {
        onSelected(this)
    }

    /**
     * Equality covers only the displayed content: the headline rows and the text map. calcDataMap,
     * uid and rank are ignored, so two rows with identical text compare equal. Other types fall
     * back to identity.
     */
    override fun equals(other: Any?) =
        when (other) {
            is TableRowViewModel -> {
                val otherTableRowViewModel = other
                primaryProminenceRow == otherTableRowViewModel.primaryProminenceRow &&
                        secondaryProminenceRow == otherTableRowViewModel.secondaryProminenceRow &&
                        tableRowTextMap == otherTableRowViewModel.tableRowTextMap
            }
            else -> super.equals(other)
        }

    /**
     * Hashes exactly the fields equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int = Objects.hash(
        primaryProminenceRow, secondaryProminenceRow, tableRowTextMap
    )
}
