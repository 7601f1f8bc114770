package com.ixlebex.pgfoundation.assets.models

/**
 * Built-in asset attributes, each with its attribute name and data type.
 */
enum class AssetAttributeDataType(
    val attributeName: String,
    val dataType: String
) {
    /**
     * Every built-in attribute has the data type "string"; attributeName is its lowercase key.
     */
    DESCRIPTION(
        attributeName = "description",
        dataType = "string"
    ),
    CATEGORY(
        attributeName = "category",
        dataType = "string"
    ),
    LOCATION(
        attributeName = "location",
        dataType = "string"
    ),
    STATUS(
        attributeName = "status",
        dataType = "string"
    );
}
