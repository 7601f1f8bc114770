package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

/*
    * This describes RFI type preset fields
 */
enum class RfiTypePresetFields(internal val attributeName: String) {
    REVIEWER("reviewer"),
    COORDINATOR("coordinator"),
    /**
     * Snake_case key, unlike the camelCase keys used in RfiAttribute.
     */
    DUE_DATE_OFFSET("due_date_offset"),
    WATCHERS("watchers"),
    MANAGER("manager"),
}
