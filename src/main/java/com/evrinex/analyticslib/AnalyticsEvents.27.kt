package com.evrinex.analyticslib

/**
 * Holds one data class per event. Each class fixes its own event name and builds its parameter map
 * once, at construction.
 */
class AnalyticsEvents {

    /**
     * Scanner Opened
     */
    data class LocationsLbsScannerOpened(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        /**
         * Supplies the fixed event name. The primary constructor and copy() still accept any name.
         */
        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.lbs.scanner_opened", component, toolId)

        /**
         * Because it is declared in the body, equals, hashCode and copy() ignore it. It depends
         * only on constructor properties, so equal events still get equal maps.
         */
        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            // Every event in this file writes this same literal, so change them all together.
            put("analyticsLib", "0.1.278")
        }

        init {
            // Property initializers and init blocks run in declaration order. So parameters is
            // already built when this freeze runs; moving this block above parameters would freeze
            // the object before it is set.
            freeze(this)
        }
    }

    /**
     * Locations search.
     */
    data class LocationsLbsSearch(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.lbs.search", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * An item in the all-links filter was clicked.
     */
    data class LocationsLinksAllFilterItemClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.links.all_filter_item_clicked", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * A links item was clicked.
     */
    data class LocationsLinksItemClicked(
        override val name: String,
        val component: Component,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            component: Component,
            toolId: ToolId,
        ) : this("locations.links.item_clicked", component, toolId)

        override val parameters = buildMap {
            put("component", component.rawValue)
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Navigation: When a tab item is clicked.
     */
    data class LocationsMobileTabClicked(
        override val name: String,
        val toolId: ToolId,
    ) : AnalyticsEvent {

        constructor(
            toolId: ToolId,
        ) : this("locations.mobile_tab_clicked", toolId)

        override val parameters = buildMap {
            put("tool_id", toolId.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User has successfully logged in.
     */
    data class LoginComplete(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.complete")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User submitted email in the login flow.
     */
    data class LoginEmailSubmit(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.email.submit")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Login failed after an attempt.
     */
    data class LoginFailure(
        override val name: String,
        val protocol: LoginProtocol,
        val reason: LoginFailureReason?,
    ) : AnalyticsEvent {

        constructor(
            protocol: LoginProtocol,
            reason: LoginFailureReason?,
        ) : this("login.failure", protocol, reason)

        override val parameters = buildMap {
            put("protocol", protocol.rawValue)
            // A null reason still leaves the "reason" key in the map with a null value instead of
            // dropping it, so readers must accept null values.
            put("reason", reason?.rawValue)
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * User cancelled password input in the login flow.
     */
    data class LoginPasswordCancel(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.password.cancel")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

    /**
     * Login process started.
     */
    data class LoginStart(
        override val name: String,
    ) : AnalyticsEvent {

        constructor() : this("login.start")

        override val parameters = buildMap {
            put("analyticsLib", "0.1.278")
        }

        init {
            freeze(this)
        }
    }

}
