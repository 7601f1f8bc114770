package com.evrinex.analyticslib

/**
 * The key/value map that an event sends.
 */
typealias JSONDictionary = Map<String, Any?>
