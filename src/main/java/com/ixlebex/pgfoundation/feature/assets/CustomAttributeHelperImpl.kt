/*
 * Converts asset custom attribute values between three forms: per-asset JSON objects keyed by
 * attribute name, typed CustomAttributeValueWrapper maps, and filter objects. Every conversion
 * branches on the attribute model's dataType. Select and multi-select values are stored as ids and
 * exposed as display names. Booleans are stored as JSON booleans, and all other types as plain
 * strings. Reading goes through getJsonElement, then getCustomAttributeWrapper, then a fetch
 * helper, which falls back to the model's defaultValue. Writing goes through
 * updateMapWithNewCAValue and then serializeMap, which turns display names back into ids. The
 * class holds no state, so calls can come in any order.
 */
package com.ixlebex.pgfoundation.feature.assets

import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeType
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer

/**
 * Each method takes every input it needs as an argument. Results depend only on the arguments and
 * PG_JSON, apart from the current time used for required DATE defaults.
 */
class CustomAttributeHelperImpl : CustomAttributesHelper {
    /**
     * Rebuilds the list of CustomAttributeValue entries from a stored filter. Each branch produces
     * the shape that getAppliedCustomAttributes and its helpers read back from selectedValues.
     */
    override fun getFilterCustomAttributeValues(
        caFilter: AssetCustomAttributeFilter,
        customAttributeModel: GGAssetCustomAttributeModel,
        localizer: Localizer
    ): List<CustomAttributeValue> {
        return when {
            customAttributeModel.dataType == CustomAttributeDataType.BOOLEAN.type -> {
                // Only the exact string "1" is shown as pass. Any other value, including "true",
                // is shown as fail, and the raw value is kept as the first constructor argument.
                val displayName = if (caFilter.value == "1")
                    localizer.get(LocalizedString.ASSETS_CUSTOM_ATTRIBUTE_BOOLEAN_VALUE_PASS)
                else
                    localizer.get(LocalizedString.ASSETS_CUSTOM_ATTRIBUTE_BOOLEAN_VALUE_FAIL)
                listOf(CustomAttributeValue(caFilter.value, displayName))
            }

            customAttributeModel.dataType == CustomAttributeDataType.MULTI_SELECT.type ||
                    customAttributeModel.dataType == CustomAttributeDataType.SELECT.type -> {
                // The filter value must be a JSON array of ids. For example, ["a","b"] keeps the
                // model values whose id is a or b, in model order. Malformed JSON throws here,
                // because nothing catches the decode error.
                val selectedIds = PG_JSON.decodeFromString<List<String?>>(ListSerializer(serializer<String>()), caFilter.value)
                customAttributeModel.values?.filter { selectedIds.contains(it.id) } ?: emptyList()
            }
            customAttributeModel.dataType == CustomAttributeDataType.NUMERIC.type -> {
                // Numeric filters produce two entries that both carry the operator's sqlValue.
                // Only the first entry holds the number; the second has an empty string.
                listOf(
                    CustomAttributeValue(caFilter.type.sqlValue, caFilter.value),
                    CustomAttributeValue(caFilter.type.sqlValue, "")
                )
            }
            customAttributeModel.dataType == CustomAttributeDataType.DATE.type -> {
                // The value must contain a "?" separator: "A?B" yields A and B. A value without
                // "?" gives a single part, so the destructuring throws IndexOutOfBoundsException.
                // Any parts after the second are ignored.
                val (v1, v2) = caFilter.value.split("?")
                listOf(CustomAttributeValue("", v1), CustomAttributeValue("", v2))
            }
            else -> listOf(CustomAttributeValue(caFilter.value, caFilter.value))
        }
    }

    override fun mapCustomAttributesToModel(
        uid: AssetCustomAttributeUid,
        displayName: String?,
        description: String?,
        maxLengthOnIngress: Long?,
        defaultValue: String?,
        dataType: String?,
        enumValues: String?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        version: Long?,
        name: String?,
        isRequired: Boolean?,
        values: String?
    ): GGAssetCustomAttributeModel {
        // An absent or empty values string leaves the model with no value list, which makes the
        // select lookups elsewhere fall back to "" or null. Otherwise the string must be a JSON
        // array of CustomAttributeValue, and malformed JSON throws.
        val customAttributesValues = if (values.isNullOrEmpty()) null else PG_JSON.decodeFromString(
            ListSerializer(CustomAttributeValue.serializer()),
            values
        )

        return GGAssetCustomAttributeModel(
            uid,
            displayName,
            description,
            maxLengthOnIngress,
            defaultValue,
            dataType,
            enumValues,
            createdAt,
            createdBy,
            updatedAt,
            updatedBy,
            deletedAt,
            deletedBy,
            version,
            name,
            isRequired,
            customAttributesValues
        )
    }

    /**
     * For SELECT and MULTI_SELECT, the selected ids are encoded as a JSON array, with a null id
     * written as "": ids a and null give ["a",""]. Other types use the first selected display
     * name. When nothing is selected this returns null, and getAppliedCustomAttributes then drops
     * the filter.
     */
    private fun getCustomAttributeValue(attr: GGAssetCustomAttributeFilter): String? {
        return when (attr.attribute?.dataType) {
            CustomAttributeDataType.SELECT.type, CustomAttributeDataType.MULTI_SELECT.type -> {
                val ids = attr.selectedValues.map { it.id ?: "" }
                PG_JSON.encodeToString(ListSerializer(serializer<String>()), ids)
            }
            else -> attr.selectedValues.firstOrNull()?.displayName
        }
    }

    override fun getIndexableCAsJsonString(
        valuesJsonString: String,
        customAttributes: Map<String, GGAssetCustomAttributeModel>
    ): String {
        // parseValuesOfAttributes keys its result by model name. The lookup below therefore only
        // finds models whose map key equals their name.
        val parsedCustomAttributes = parseValuesOfAttributes(valuesJsonString, customAttributes.values.toList())

        // Entries whose model is missing, or whose indexable value is null, are removed, so the
        // output holds only non-null strings. A multi-select becomes its list text, for example
        // [Red, Blue].
        val indexableMap = parsedCustomAttributes.mapValues { (key, value) ->
            customAttributes[key]?.let { getCustomAttributeIndexableValue(it, value) }
        }.filterValues { it != null }

        return PG_JSON.encodeToString<Map<String, String?>>(indexableMap)
    }

    override fun serializeMap(
        map: Map<String, CustomAttributeValueWrapper>,
        customAttributes: List<GGAssetCustomAttributeModel>,
        addMissingCustomAttributes: Boolean
    ): String {
        // An empty model list yields an empty string rather than "{}", so callers must handle both
        // forms.
        if (customAttributes.isEmpty()) return ""

        val relevantCAs = customAttributes.filter {
            // When addMissingCustomAttributes is false, only attributes with an entry in the map
            // are written. When it is true, every model is written, and absent ones become JSON
            // null or an empty array.
            addMissingCustomAttributes || map[it.name] != null
        }

        // associate keeps the last model when two share a name. A model with a null name produces
        // a null key.
        val jsonElementMap: Map<String?, JsonElement?> = relevantCAs.associate { ca ->
            val caName = ca.name
            val caValue = map[caName]
            val jsonElement = when {
                ca.dataType == CustomAttributeDataType.BOOLEAN.type ->
                    JsonPrimitive(caValue?.boolean)

                ca.dataType == CustomAttributeDataType.MULTI_SELECT.type -> {
                    // Display names are matched to ids ignoring case. For example, "red" matches
                    // the model value "Red" with id 7 and gives [7]. A name with no match becomes
                    // "".
                    val values = if (caValue?.values.isNullOrEmpty()) emptyList() else caValue?.values ?: emptyList()
                    JsonArray(getIdsOfValues(ca, values).map { JsonPrimitive(it) })
                }

                ca.dataType == CustomAttributeDataType.SELECT.type ->
                    JsonPrimitive(getIdOfValue(ca, caValue?.value ?: ""))

                else ->
                    JsonPrimitive(if (caValue?.value.isNullOrEmpty()) null else caValue?.value)
            }
            caName to jsonElement
        }

        return PG_JSON.encodeToString<Map<String?, JsonElement?>>(jsonElementMap)
    }


    /**
     * Builds a JSON object holding every required attribute filled with its default. Each fetch
     * helper receives null JSON, so it resolves only the model's defaultValue. The fallbacks below
     * then fill in whatever the defaults leave empty.
     */
    override fun serializeRequiredAttributes(customAttributes: List<GGAssetCustomAttributeModel>): String {
        if (customAttributes.isEmpty()) return ""
        val neededAttributes = customAttributes.filter { it.isRequired == true }

        val jsonElementMap = neededAttributes.associate { ca ->
            val caName = ca.name
            val jsonElement = when {
                ca.dataType == CustomAttributeDataType.BOOLEAN.type ->
                    JsonPrimitive(fetchBooleanValue(ca, null).boolean?.toString() ?: "false")

                ca.dataType == CustomAttributeDataType.MULTI_SELECT.type -> {
                    // The default ids are turned into display names. If that yields nothing, the
                    // first model value's display name is used, or "" when the model has no
                    // values. getIdsOfValues then maps the names back to ids.
                    val caValue = fetchMultiSelectValue(ca, null).values
                        ?.takeIf { it.isNotEmpty() }
                        ?: listOf(ca.values?.firstOrNull()?.displayName ?: "")
                    JsonArray(getIdsOfValues(ca, caValue).map { JsonPrimitive(it) })
                }

                ca.dataType == CustomAttributeDataType.SELECT.type -> {
                    // An empty display name, which is what fetchSingleSelectValue returns for an
                    // unknown default id, falls through to the first model value. If there is
                    // none, the id lookup on "" gives JSON null.
                    val caValue = fetchSingleSelectValue(ca, null).value?.takeIf { it.isNotEmpty() }
                        ?: ca.values?.firstOrNull()?.displayName
                        ?: ""
                    JsonPrimitive(getIdOfValue(ca, caValue))
                }

                ca.dataType == CustomAttributeDataType.DATE.type ->
                    JsonPrimitive(fetchTextValue(ca, null).value
                        ?: AbsoluteDateTime.Companion.now().databaseString())

                else ->
                    JsonPrimitive(fetchTextValue(ca, null).value ?: "0")
            }
            caName to jsonElement
        }

        return PG_JSON.encodeToString<Map<String?, JsonElement?>>(jsonElementMap)
    }

    override fun updateTextCustomAttr(
        caName: String,
        caNewValue: String,
        serializedCAs: String
    ): String {
        // An empty or unparseable input starts a fresh object. Valid JSON that is not an object
        // makes jsonObject throw IllegalArgumentException.
        val caJson = getJsonElement(serializedCAs)
        val value = (caJson?.jsonObject?.toMutableMap() ?: mutableMapOf())
        // The value is always written as a JSON string, whatever the attribute's type, and all
        // other entries are kept as they are.
        value[caName] = JsonPrimitive(caNewValue)
        return PG_JSON.encodeToString<Map<String, JsonElement>>(value)
    }

    private fun getCustomAttributeIndexableValue(
        customAttribute: GGAssetCustomAttributeModel?,
        valueWrapper: CustomAttributeValueWrapper?
    ): String? {
        return when {
            // TEXT, NUMERIC, SELECT and DATE index the wrapper's string value. For SELECT this is
            // the display name, not the id.
            customAttribute?.dataType in listOf(
                CustomAttributeDataType.TEXT.type,
                CustomAttributeDataType.NUMERIC.type,
                CustomAttributeDataType.SELECT.type,
                CustomAttributeDataType.DATE.type
            ) -> valueWrapper?.value

            customAttribute?.dataType == CustomAttributeDataType.BOOLEAN.type ->
                valueWrapper?.boolean?.toString()

            customAttribute?.dataType == CustomAttributeDataType.MULTI_SELECT.type ->
                valueWrapper?.values?.toString()

            else -> null
        }
    }

    /**
     * Compares the custom attribute JSON of several assets and sorts each attribute name into
     * differing, missing or shared. Every value is first flattened to a string, and both JSON null
     * and the text "null" count as null. Only the number of entries is compared with
     * numberOfAssets; which asset each entry came from is not checked.
     */
    override fun getSharedCustomAttributesFromAssetsList(
        customAttributesStrings: List<String>,
        numberOfAssets: Int
    ): SharedCAValuesData {
        val caWithLists = mutableMapOf<String, MutableList<String?>>()

        customAttributesStrings.forEach { customAttributesString ->
            val caAsJson = getJsonElement(customAttributesString)?.jsonObject

            caAsJson?.forEach { (caName, caJsonValue) ->
                val parsedValue = getStringValueFromJson(caJsonValue)
                caWithLists
                    .getOrPut(caName) { mutableListOf() }
                    .add(parseNullStringToNullValue(parsedValue))
            }
        }

        val differingCAs = mutableListOf<String>()
        val missingCAs = mutableListOf<String>()
        val sharedCAs = mutableListOf<String>()

        caWithLists.forEach { (caName, values) ->
            val uniqueValues = values.distinct()
            when {
                // The branches are tested in order, and a name can match none of them. For
                // example, with 3 assets, values Red, null, Red differ, because null counts as a
                // distinct value. Values null, null, null are missing. Values Red, Red, Red are
                // shared. Red, Red found in only two assets falls in no list.
                uniqueValues.size > 1 ->  differingCAs.add(caName)
                values.all { it == null } && values.size == numberOfAssets -> missingCAs.add(caName)
                values.size == numberOfAssets -> sharedCAs.add(caName)
            }
        }

        val filteredMap = caWithLists.filterKeys { it in sharedCAs }
        // Shared attributes keep their full non-null list, so three assets sharing Red map to
        // [Red, Red, Red].
        val notNullsSharedCAs = filteredMap.mapValues { it.value.filterNotNull() }
        return SharedCAValuesData(differingCAs, missingCAs, sharedCAs, sharedValuesMap = notNullsSharedCAs)
    }

    override fun getCustomAttributeValue(
        customAttribute: GGAssetCustomAttributeModel,
        json: String
    ): String? {
        // The json string is parsed leniently: an empty or invalid string resolves to the model's
        // default value.
        val caWrapper = getCustomAttributeWrapper(customAttribute, getJsonElement(json))
        return when {
            customAttribute.dataType == CustomAttributeDataType.MULTI_SELECT.type ->
                caWrapper.values?.toString()

            customAttribute.dataType == CustomAttributeDataType.BOOLEAN.type ->
                caWrapper.boolean?.toString()

            else -> caWrapper.value
        }
    }

    override fun parseValuesOfAttributes(
        valuesJson: String,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): Map<String, CustomAttributeValueWrapper> {
        // A null element from empty or invalid JSON still produces wrappers, built from defaults
        // only.
        val jsonElement = getJsonElement(valuesJson)
        return customAttributes
            .asSequence()
            .filter { !it.name.isNullOrEmpty() }
            .associate { customAttribute ->
                val caName = customAttribute.name ?: ""
                val caWrapper = getCustomAttributeWrapper(customAttribute, jsonElement)
                caName to caWrapper
            }
            .filter { !it.value.allFieldsAreNull() }
    }

    private fun getJsonElement(valuesJson: String): JsonElement? {
        return try {
            // Empty input and any SerializationException both give null, and callers treat null as
            // an absent object. A JSON document that parses but is not an object still reaches the
            // callers' jsonObject calls.
            if (valuesJson.isEmpty()) null else PG_JSON.parseToJsonElement(valuesJson)
        } catch (e: SerializationException) {
            null
        }
    }

    private fun fetchTextValue(customAttribute: GGAssetCustomAttributeModel, json: JsonElement?): CustomAttributeValueWrapper {
        // JSON null has the content "null", so it bypasses the default and is later converted to a
        // null value. An array stored for a text attribute makes jsonPrimitive throw.
        val caValue = json?.jsonObject?.get(customAttribute.name)?.jsonPrimitive?.content
            ?: getDefaultTextValue(customAttribute.defaultValue)

        return CustomAttributeValueWrapper(value = caValue?.let { parseNullStringToNullValue(it) })
    }

    private fun fetchBooleanValue(customAttribute: GGAssetCustomAttributeModel, json: JsonElement?): CustomAttributeValueWrapper {
        // A stored value that is missing or not a boolean falls back to the default. The default
        // is accepted only if it is exactly "true" or "false"; otherwise the result is null.
        val boolValue = json?.jsonObject?.get(customAttribute.name)?.jsonPrimitive?.booleanOrNull
            ?: customAttribute.defaultValue?.toBooleanStrictOrNull()

        return CustomAttributeValueWrapper(boolean = boolValue)
    }

    override fun parseCustomAttributesWithValues(
        customAttributesStrings: Map<String, String>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): Map<String, CustomAttributeValueWrapper?> {
        val result = mutableMapOf<String, CustomAttributeValueWrapper?>()

        // For each raw value string, an unknown attribute name records a null wrapper rather than
        // skipping the entry.
        customAttributesStrings.entries.forEachIndexed { _, (caName, caValue) ->
            val customAttribute = customAttributes.firstOrNull { it.name == caName }
            val caWrapper = customAttribute?.let {
                when (customAttribute.dataType) {
                    // TEXT values are wrapped as a JSON string, so they are used word for word
                    // without being parsed. Other types must be valid JSON text, for example a
                    // quoted id or an array. A value that does not parse records null.
                    CustomAttributeDataType.TEXT.type -> getCustomAttributeWrapper(
                        customAttribute,
                        JsonObject(mapOf(caName to JsonPrimitive(caValue)))
                    )
                    else -> getJsonElement(caValue)?.let {
                        getCustomAttributeWrapper(
                            customAttribute,
                            JsonObject(mapOf(caName to it))
                        )
                    }
                }
            }
            result[caName] = caWrapper
        }

        return result
    }

    private fun fetchSingleSelectValue(customAttribute: GGAssetCustomAttributeModel, json: JsonElement?): CustomAttributeValueWrapper {
        // The stored id is read from the content of a primitive. The default id is used as raw
        // text, unlike text defaults, which are parsed as JSON.
        val id = json?.jsonObject?.get(customAttribute.name)?.jsonPrimitive?.content
            ?: customAttribute.defaultValue

        // An unknown id or a model with no values gives "", not null, so the wrapper's value field
        // is never null.
        val value = customAttribute.values?.firstOrNull { it.id == id }?.displayName ?: ""

        return CustomAttributeValueWrapper(value = value)
    }

    private fun fetchMultiSelectValue(customAttribute: GGAssetCustomAttributeModel, json: JsonElement?): CustomAttributeValueWrapper {
        // The stored array gives ids. When the array is absent, the default is parsed as a JSON
        // array, and a missing default gives an empty list. An unparseable default gives null
        // values. Ids not found in the model become "".
        val ids = json?.jsonObject?.get(customAttribute.name)?.jsonArray
            ?.map(::mapJsonElementToString)
            ?: getDefaultIdsMultiSelectValue(customAttribute.defaultValue ?: "")

        val values = ids?.map { id ->
            customAttribute.values
                ?.firstOrNull { it.id == id }
                ?.displayName ?: ""
        }

        return CustomAttributeValueWrapper(values = values)
    }

    private fun getDefaultIdsMultiSelectValue(defaultValues: String): List<String>? {
        // An empty default means no selection. A default that parses but is not an array makes
        // jsonArray throw.
        if (defaultValues.isEmpty()) return emptyList()

        return getJsonElement(defaultValues)
            ?.let { it.jsonArray.map { json -> json.jsonPrimitive.content } }
    }

    private fun getDefaultTextValue(defaultValue: String?): String? =
        defaultValue?.let { mapJsonElementToString(PG_JSON.parseToJsonElement(it)) }

    /**
     * Returns a string without quotes. This call throws if the element is an array or an object.
     */
    private fun mapJsonElementToString(jsonElement: JsonElement): String = jsonElement.jsonPrimitive.content

    override fun buildNewJsonString(
        customAttributeName: String,
        newValue: Any,
        valuesMap: Map<String, CustomAttributeValueWrapper>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): String {
        // When no model has this name, the value map is discarded and serializeMap receives an
        // empty map.
        val customAttribute = customAttributes.findCustomAttributeByName(customAttributeName)
        val updatedMap = customAttribute?.let {
            updateMapWithNewCAValue(valuesMap, it, newValue)
        } ?: emptyMap()

        return serializeMap(updatedMap, customAttributes)
    }

    /**
     * Matching is exact and case-sensitive. It returns null when nothing matches or the model has
     * no values.
     */
    private fun getIdOfValue(customAttribute: GGAssetCustomAttributeModel, value: String): String? =
        customAttribute.values?.firstOrNull { it.displayName == value }?.id

    /**
     * Each display name is matched ignoring case. Unmatched names stay in the list as "", which
     * keeps the result the same length as the input.
     */
    private fun getIdsOfValues(customAttribute: GGAssetCustomAttributeModel, values: List<String>): List<String> {
        return values.map { value ->
            customAttribute.values
                ?.firstOrNull { it.displayName.equals(value, ignoreCase = true) }?.id ?: ""
        }
    }

    private fun List<GGAssetCustomAttributeModel>.findCustomAttributeByName(name: String): GGAssetCustomAttributeModel? {
        return firstOrNull { it.name == name }
    }

    override fun updateMapWithNewCAValue(
        map: Map<String, CustomAttributeValueWrapper>,
        customAttribute: GGAssetCustomAttributeModel,
        newValue: Any?
    ): Map<String, CustomAttributeValueWrapper> {
        // Works on a copy, so the caller's map is left unchanged. A model without a name stores
        // the value under "".
        return map.toMutableMap().apply {
            val caName = customAttribute.name ?: ""
            // A newValue of the wrong kind is stored as null. For example, the string "true" for a
            // BOOLEAN attribute gives a null boolean. The List cast is unchecked, so element types
            // are not verified.
            val wrapper = when {
                customAttribute.dataType == CustomAttributeDataType.BOOLEAN.type -> {
                    CustomAttributeValueWrapper(boolean = newValue as? Boolean)
                }
                customAttribute.dataType == CustomAttributeDataType.MULTI_SELECT.type -> {
                    CustomAttributeValueWrapper(values = newValue as? List<String>)
                }
                else -> {
                    CustomAttributeValueWrapper(value = newValue as? String)
                }
            }
            put(caName, wrapper)
        }
    }

    override fun getJsonWithNewCAValues(
        currentValues: Map<String, CustomAttributeValueWrapper>,
        updatedValues: Map<String, CustomAttributeValueWrapper?>,
        customAttributes: List<GGAssetCustomAttributeModel>
    ): String {
        var result = currentValues
        // Updates are applied in iteration order. Unknown attribute names are skipped, and a null
        // wrapper clears the attribute's value.
        for ((caName, caValue) in updatedValues) {
            val customAttribute = customAttributes.firstOrNull { it.name == caName } ?: continue
            val newValue = when (customAttribute.dataType) {
                CustomAttributeDataType.MULTI_SELECT.type -> caValue?.values
                CustomAttributeDataType.BOOLEAN.type -> caValue?.boolean
                else -> caValue?.value
            }
            result = updateMapWithNewCAValue(result, customAttribute, newValue)
        }
        // Passing true writes every model, so attributes that were never set are written as nulls
        // or empty arrays.
        return serializeMap(result, customAttributes, true)
    }

    private fun parseNullStringToNullValue(input: String): String? {
        // Only the exact lowercase text "null" is treated as null.
        return if (input == "null") null else input
    }

    private fun getCustomAttributeWrapper(
        customAttribute: GGAssetCustomAttributeModel,
        json: JsonElement?
    ): CustomAttributeValueWrapper {
        // TEXT, NUMERIC, DATE and any unrecognised type all go through the text path.
        return when (customAttribute.dataType) {
            CustomAttributeDataType.MULTI_SELECT.type -> fetchMultiSelectValue(customAttribute, json)
            CustomAttributeDataType.BOOLEAN.type -> fetchBooleanValue(customAttribute, json)
            CustomAttributeDataType.SELECT.type -> fetchSingleSelectValue(customAttribute, json)
            else -> fetchTextValue(customAttribute, json)
        }
    }

    /**
     * Primitives give their content without quotes, including "null" for JsonNull. Arrays and
     * objects give their whole JSON text, so two assets compare equal only if that text matches
     * exactly.
     */
    private fun getStringValueFromJson(customAttributeJsonElement: JsonElement) = when (customAttributeJsonElement) {
        is JsonPrimitive -> customAttributeJsonElement.jsonPrimitive.content
        is JsonArray -> customAttributeJsonElement.toString()
        is JsonObject -> customAttributeJsonElement.toString()
    }

    override fun getAppliedCustomAttributes(attributes: List<GGAssetCustomAttributeFilter>): List<AssetCustomAttributeFilter> {
       // Filters without a value, an attribute or an attribute name are dropped, as are those with
       // an unrecognised data type.
       return attributes.mapNotNull {
            val value = getCustomAttributeValue(it)
            if (value != null && it.attribute != null && it.attribute?.name != null) {
                val name = it.attribute?.name ?: ""
                when {
                    it.attribute?.dataType == CustomAttributeDataType.TEXT.type ->
                        AssetCustomAttributeFilter.TextFilter(name, value)
                    it.attribute?.dataType == CustomAttributeDataType.NUMERIC.type ->
                        getNumericAttributeValue(it)
                    it.attribute?.dataType == CustomAttributeDataType.DATE.type  ->
                        getDateAttributeValue(it)
                    it.attribute?.dataType == CustomAttributeDataType.BOOLEAN.type ->
                        getBooleanAttributeValue(it)
                    it.attribute?.dataType in listOf(
                        CustomAttributeDataType.SELECT.type,
                        CustomAttributeDataType.MULTI_SELECT.type
                    ) ->
                        AssetCustomAttributeFilter.MultiSelectFilter(name, value)
                    else -> null
                }
            } else null
        }
    }

    /**
     * The first selected value's id picks the operator, and the display names give the operands.
     * For example, an id equal to NumericBetween's sqlValue with display names 5 and 10 gives
     * NumericBetweenFilter(name, 5, 10). An unknown id gives GeneralFilter.
     */
    private fun getNumericAttributeValue(
        attr: GGAssetCustomAttributeFilter
    ): AssetCustomAttributeFilter {
        val value1 = attr.selectedValues.firstOrNull()
        val name = attr.attribute?.name ?: ""
        val applyValue1 = value1?.displayName ?: ""
        val applyValue2 = attr.selectedValues.elementAtOrNull(1)?.displayName ?: ""

        return when (value1?.id ?: "") {
            AssetCustomAttributeType.NumericLowerThan.sqlValue ->
                AssetCustomAttributeFilter.NumericLowerThanFilter(name, applyValue1)
            AssetCustomAttributeType.NumericGreaterThan.sqlValue ->
                AssetCustomAttributeFilter.NumericGreaterThanFilter(name, applyValue1)
            AssetCustomAttributeType.NumericBetween.sqlValue ->
                AssetCustomAttributeFilter.NumericBetweenFilter(name, applyValue1, applyValue2)
            else -> AssetCustomAttributeFilter.GeneralFilter(name, applyValue1)
        }
    }

    /**
     * The two bounds come from the first two display names, and either bound becomes "" when it is
     * missing.
     */
    private fun getDateAttributeValue(attr: GGAssetCustomAttributeFilter): AssetCustomAttributeFilter.DateFilter {
        return AssetCustomAttributeFilter.DateFilter(
            (attr.attribute?.name ?: ""),
            attr.selectedValues.firstOrNull()?.displayName ?: "",
            attr.selectedValues.elementAtOrNull(1)?.displayName ?: ""
        )
    }

    /**
     * Uses the id of the first selected value, which holds the filter's raw value as written by
     * getFilterCustomAttributeValues. The display name, pass or fail, is not used.
     */
    private fun getBooleanAttributeValue(attr: GGAssetCustomAttributeFilter): AssetCustomAttributeFilter.GeneralFilter {
        return AssetCustomAttributeFilter.GeneralFilter(
            (attr.attribute?.name ?: ""),
            (attr.selectedValues.firstOrNull()?.id ?: "")
        )
    }
}
