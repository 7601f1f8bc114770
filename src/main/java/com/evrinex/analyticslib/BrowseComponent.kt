package com.evrinex.analyticslib

/**
 * The Browse component property.
 *
 * @property rawValue The raw string value of the Browse component.
 */
enum class BrowseComponent(val rawValue: String) {
    /**
     * MODELBROWSER's raw value is camel-cased "ModelBrowser", not "model_browser".
     */
    VIEWS("Views"),
    VIEWPOINTS("Viewpoints"),
    LEVELS("Levels"),
    MODELBROWSER("ModelBrowser")
}
