package com.evrinex.analyticslib

// Nested event types of AnalyticsEvents, from SheetView through SpecificationSectionDownload.
// Each one carries a name and a parameters map.
class AnalyticsEvents {
    /**
     * Sheet view event.
     * @property name Event name, "sheet.view" by default.
     * @property sheetUid UUIDParameterRepresentable identifying the viewed sheet.
     * @property viewerType SheetViewerType representing the Viewer used to open the sheet.
     */
    data class SheetView(
        override val name: String,
        val sheetUid: UUIDParameterRepresentable,
        val viewerType: SheetViewerType
    ): AnalyticsEvent {
        /**
         * The primary constructor still takes any name, so only this secondary constructor
         * guarantees the "sheet.view" default.
         */
        constructor(sheetUid: UUIDParameterRepresentable, viewerType: SheetViewerType) :
            this("sheet.view", sheetUid, viewerType)

        /**
         * Built once from the constructor values and declared in the body, so it stays out of
         * equals, hashCode and toString, and copy() rebuilds it from the new values.
         */
        override val parameters: JSONDictionary = mapOf(
                "sheet_uid" to sheetUid.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )

        init {
            // Init blocks and property initializers run in declaration order, so this runs only
            // after parameters is assigned and sees the finished map.
            freeze()
        }
    }

    /**
     * Signup Complete event.
     */
    data class SignupComplete(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.complete")

        /**
         * This library-version literal is repeated in every event's map; changing it means editing
         * each one.
         */
        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Continue event.
     */
    data class SignupContinue(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.continue")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Email Address Submit event.
     */
    data class SignupEmailAddressSubmit(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.email_address.submit")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup Email Deep Link Complete event.
     */
    data class SignupEmailDeepLinkComplete(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.email.deep_link_complete")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup failure event.
     */
    data class SignupFailure(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("signup.failure")

        override val parameters: JSONDictionary = mapOf(
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Signup view event.
     * @property fromCarrouselPage OnBoardingCarouselPage? representing the carousel page that triggered the signup.
     * @property navigationSource SignupNavigationSource representing the source of the signup user flow.
     */
    data class SignupView(
        override val name: String,
        val fromCarrouselPage: OnBoardingCarouselPage?,
        val navigationSource: SignupNavigationSource
    ): AnalyticsEvent {
        constructor(
            fromCarrouselPage: OnBoardingCarouselPage?,
            navigationSource: SignupNavigationSource
        ) :
            this(
                "signup.view",
                fromCarrouselPage,
                navigationSource
            )

        /**
         * When fromCarrouselPage is null, the "from_carrousel_page" key is still present with a
         * null value rather than left out.
         */
        override val parameters: JSONDictionary = mapOf(
                "from_carrousel_page" to fromCarrouselPage?.rawValue,
                "navigation_source" to navigationSource.rawValue,
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Specification Home View event.
     */
    data class SpecificationHomeView(
        override val name: String
    ): AnalyticsEvent {
        constructor() :
                this("specification.home.view")

        override val parameters: JSONDictionary = mapOf(
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        /**
         * Like every event here, freeze() runs last in construction, once every property holds its
         * value.
         */
        init {
            freeze()
        }
    }
    /**
     * Specification Search Select event.
     * @property filterCount Number of filters applied.
     * @property searchKeyword Keyword used in the search.
     * @property source Source of the search.
     * @property filterTypes Types of the filters applied.
     */
    data class SpecificationSearchSelect(
        override val name: String,
        val filterCount: Int,
        val searchKeyword: String,
        val source: String,
        val filterTypes: List<SpecificationsFilterType>
    ) : AnalyticsEvent {
        constructor(
            filterCount: Int,
            searchKeyword: String,
            source: String,
            filterTypes: List<SpecificationsFilterType>
        ) :
            this("specification.search.select", filterCount, searchKeyword, source, filterTypes)

        /**
         * filter_count is sent exactly as passed and is not derived from filterTypes, so the two
         * can disagree; an empty filterTypes list yields an empty list of raw values.
         */
        override val parameters: JSONDictionary = mapOf(
                "filter_count" to filterCount,
                "search_keyword" to searchKeyword,
                "source" to source,
                "filter_types" to filterTypes.map { it.rawValue },
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }
    /**
     * Specifications Section Download event.
     * @property specificationId String representing the specification identifier.
     */
    data class SpecificationSectionDownload(
        override val name: String,
        val specificationId: String
    ) : AnalyticsEvent {
        /**
         * The named name argument stays in its own position, so the positional specificationId
         * after it is still accepted.
         */
        constructor(specificationId: String) :
           this(name = "specification.section.download", specificationId)

        override val parameters: JSONDictionary = mapOf(
                "specification_id" to specificationId,
                "tool_id" to "specifications",
                "analyticsLib" to "0.1.278"
            )

        init {
            freeze()
        }
    }

}
