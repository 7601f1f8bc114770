package com.ixlebex.elephant.uistate

import kotlinx.serialization.json.Json

/**
 * Data objects for the properties of an element.
 */
interface Properties {
    /**
     * A property category as currently visible in the Properties control.
     * @property name The display name for the category as shown in the UI.
     * @property properties The list of @see Property instances within this category.
     */
    data class Category(
        val name: String,
        val properties: List<Property>
    )

    /**
     * A property as currently visible in the Properties control.
     */
    data class Property(
        val name: String,
        val displayValue: String,
        val units: String?,
        val type: PDB.PropertyType,
        val precision: Int
    )

    /**
     * The top-level entity for all element properties.
     * @property name The display name for the element.
     * @property dbId The dbId of the element.
     * @property remappedDbId The remapped dbId of the element, if any.
     * @property categories The categories for the element, in the order they first appear in the entry's properties.
     */
    data class Element(
        val name: String,
        val dbId: UInt,
        val remappedDbId: UInt? = null,
        val categories: List<Category>
    ) {
        companion object {
            /**
             * Construct a @see Element from the @see PDB.Entry Json string received from the pdb.
             * @param json The Json string.
             * @param locale The current locale.
             */
            fun fromJson(json: String, locale: String): Element {
                // Throws a serialization exception if the JSON is malformed or does not match
                // PDB.Entry, so no partial Element is ever built.
                val entry = Json.decodeFromString<PDB.Entry>(json)
                // Hidden properties and those with blank display values are dropped before
                // grouping, so a category whose properties are all dropped never appears.
                val properties = entry.properties.filterNot {
                    it.hidden || it.displayValue.content.isBlank()
                }

                // mutableMapOf keeps insertion order, which keeps categories in the order each
                // first appears in the entry.
                val categoriesToProperties = mutableMapOf<String, MutableList<Property>>()
                properties.forEach {
                    if (!categoriesToProperties.containsKey(it.displayCategory)) {
                        categoriesToProperties[it.displayCategory] = mutableListOf()
                    }
                    // getValue cannot fail here because the key was added just above if it was
                    // missing.
                    categoriesToProperties.getValue(it.displayCategory)
                        .add(Property(it.displayName, PropertyValueFormatter.format(it, locale = locale), it.units, it.type, it.precision))
                }

                // remappedDbId is null when the entry has none. If every property was filtered
                // out, categories is an empty list.
                return Element(
                    name = entry.name,
                    dbId = entry.dbId,
                    remappedDbId = entry.remappedDbId,
                    categories = categoriesToProperties.map { Category(it.key, it.value) }
                )
            }
        }
    }
}
