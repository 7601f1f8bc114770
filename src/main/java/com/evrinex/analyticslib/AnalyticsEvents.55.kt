package com.evrinex.analyticslib

// Nested event types that hold their own fields, build a frozen parameter map,
// and offer a fixed-name secondary constructor.
class AnalyticsEvents {

    data class ProdexMobileLicenseExpiringBannerView(
        override val name: String,
        val subscriptionName: String
    ) : AnalyticsEvent {
        /**
         * Declared in the body, so it is left out of the data-class equals, hashCode, toString and
         * copy arguments. copy() calls the primary constructor again, so this map is rebuilt from
         * the copied fields.
         */
        override val parameters: Map<String, Any>

        init {
            // The event name is never put in this map. Each event adds an "analyticsLib" entry
            // holding the same fixed string.
            this.parameters = mapOf(
                "subscription_name" to this.subscriptionName,
                "analyticsLib" to "0.1.278"
            )
            // Runs last in init, after parameters is assigned, so freeze sees the finished map.
            freeze(this)
        }

        /**
         * Fixes the event name. The primary constructor takes any name, so events built through it
         * may report a different name with the same parameters.
         */
        constructor(subscriptionName: String) : this(
            "prodex.mobile.license.expiring_banner.view",
            subscriptionName
        )
    }

    data class ProdexMobileLicenseProjectSelect(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val projectLocation: ProjectLocation,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            // Enum-like fields go in as their rawValue, not as the objects. Keys are snake_case
            // while the properties are camelCase.
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "project_location" to this.projectLocation.rawValue,
                "project_id" to this.projectId.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            subscriptionState: SubscriptionState,
            projectLocation: ProjectLocation,
            projectId: UUIDParameterRepresentable
        ) : this("prodex.mobile.license.project.select", subscriptionState, projectLocation, projectId)
    }

    data class ProdexMobileLicenseProjectSubscriptionExpiredResolve(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val outcome: Outcome
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "outcome" to this.outcome.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(subscriptionState: SubscriptionState, outcome: Outcome) : this(
            "prodex.mobile.license.project.subscription_expired.resolve",
            subscriptionState,
            outcome
        )
    }

    data class ProdexMobileLicenseProjectSync(
        override val name: String,
        val subscriptionState: SubscriptionState,
        val syncOrigin: SyncOrigin
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "subscription_state" to this.subscriptionState.rawValue,
                "sync_origin" to this.syncOrigin.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(subscriptionState: SubscriptionState, syncOrigin: SyncOrigin) : this(
            "prodex.mobile.license.project.sync",
            subscriptionState,
            syncOrigin
        )
    }

    data class ProdexMobileLicensePurchaseView(
        override val name: String,
        val subscriptionName: String,
        val purchaseType: PurchaseType,
        val origin: PurchaseOrigin,
        val sheetLimit: String
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            // sheetLimit is a String and is stored as given. Nothing here checks or parses it.
            this.parameters = mapOf(
                "subscription_name" to this.subscriptionName,
                "purchase_type" to this.purchaseType.rawValue,
                "origin" to this.origin.rawValue,
                "sheet_limit" to this.sheetLimit,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(
            subscriptionName: String,
            purchaseType: PurchaseType,
            origin: PurchaseOrigin,
            sheetLimit: String
        ) : this("prodex.mobile.license.purchase.view", subscriptionName, purchaseType, origin, sheetLimit)
    }

    data class ProdexMobileProjectListProjectDownloadsRetryAll(
        override val name: String,
        val projectName: String,
        val projectId: UUIDParameterRepresentable
    ) : AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            this.parameters = mapOf(
                "project_name" to this.projectName,
                "project_id" to this.projectId.rawValue,
                "analyticsLib" to "0.1.278"
            )
            freeze(this)
        }

        constructor(projectName: String, projectId: UUIDParameterRepresentable) : this(
            "prodex.mobile.project_list.project.downloads.retry_all",
            projectName,
            projectId
        )
    }

}
