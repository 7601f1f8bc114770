package com.evrinex.analyticslib

/**
 * The collection favorite action property.
 *
 * @property rawValue The raw string value of the action.
 */
enum class CollectionFavoriteAction(val rawValue: String) {
    /**
     * Raw values are lowercase, so rawValue and the constant name differ in case.
     */
    ADD("add"),
    REMOVE("remove")
}
