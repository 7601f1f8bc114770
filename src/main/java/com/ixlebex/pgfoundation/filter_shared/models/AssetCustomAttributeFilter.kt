/*
 * Models asset custom-attribute filters as a sealed family of serializable variants. Each variant
 * fixes its own attribute type and maps its fields onto the shared name and value, so code holding
 * the base class reads one type, one attribute name and one string value whatever the variant.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized, the type property is written under the name dataType; value is always a string,
 * so numbers and dates stay text.
 */
@Serializable
sealed class AssetCustomAttributeFilter(
    @SerialName("dataType") val type: AssetCustomAttributeType,
    val name: String,
    val value: String
) {

    @Serializable
    data class TextFilter(
        val attributeName: String,
        val text: String
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.Text, attributeName, text)


    /**
     * The number is kept as a string and passed on as value; nothing here checks that it parses.
     */
    @Serializable
    data class NumericGreaterThanFilter(
        val attributeName: String,
        val number: String,
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.NumericGreaterThan, attributeName, number)

    @Serializable
    data class NumericLowerThanFilter(
        val attributeName: String,
        val number: String,
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.NumericLowerThan, attributeName, number)

    // Range bounds are joined into a single value separated by '?'.
    @Serializable
    data class NumericBetweenFilter(
        val attributeName: String,
        val lowLimit: String,
        val highLimit: String,
    ) : AssetCustomAttributeFilter(
        AssetCustomAttributeType.NumericBetween,
        attributeName,
        "$lowLimit?$highLimit"
    )

    /**
     * Start and end are joined with '?' just like the numeric range, so start "a" and end "b" give
     * value "a?b".
     */
    @Serializable
    data class DateFilter(
        val attributeName: String,
        val start: String,
        val end: String,
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.Date, attributeName, "$start?$end")

    /**
     * The selection goes into value unchanged as one string.
     */
    @Serializable
    data class MultiSelectFilter(
        val attributeName: String,
        val selection: String
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.MultiSelect, attributeName, selection)

    @Serializable
    data class GeneralFilter(
        val attributeName: String,
        val content: String
    ) : AssetCustomAttributeFilter(AssetCustomAttributeType.General, attributeName, content)


}
