package com.evrinex.analyticslib

// Sheet event types for favorites, filters and list filtering.
class AnalyticsEvents {

    /**
     * The primary constructor takes any event name; the secondary one fixes it to
     * "sheet.favorites.add". Because parameters is declared in the body, it is left out of equals,
     * hashCode and toString, and copy() rebuilds it from the copied values.
     */
    data class SheetFavoritesAdd(override val name: String, val project: UUIDParameterRepresentable, val user: UUIDParameterRepresentable, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "project" to project.rawValue,
                "user" to user.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            // Called only after parameters is assigned, so it runs on the finished map.
            freeze()
        }

        constructor(project: UUIDParameterRepresentable, user: UUIDParameterRepresentable, viewerType: SheetViewerType) : this("sheet.favorites.add", project, user, viewerType)
    }


    data class SheetFavoritesRemove(override val name: String, val project: UUIDParameterRepresentable, val user: UUIDParameterRepresentable, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "project" to project.rawValue,
                "user" to user.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(project: UUIDParameterRepresentable, user: UUIDParameterRepresentable, viewerType: SheetViewerType) : this("sheet.favorites.remove", project, user, viewerType)
    }


    /**
     * filterCount goes into the map as a raw Int with no range check, so zero or negative counts
     * pass through unchanged.
     */
    data class SheetFilterClear(override val name: String, val from: FromType, val filterCount: Int, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "from" to from.rawValue,
                "filter_count" to filterCount,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(from: FromType, filterCount: Int, viewerType: SheetViewerType) : this("sheet.filter.clear", from, filterCount, viewerType)
    }


    data class SheetFilterView(override val name: String, val actions: FilterActionType, val viewerType: SheetViewerType): AnalyticsEvent {
        override val parameters: Map<String, Any>

        init {
            parameters = mapOf(
                "actions" to actions.rawValue,
                "viewer_type" to viewerType.rawValue,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(actions: FilterActionType, viewerType: SheetViewerType) : this("sheet.filter.view", actions, viewerType)
    }


    /**
     * Every field is nullable and goes straight into the map, which is why parameters is typed
     * Map<String, Any?>.
     */
    data class SheetListFilter(override val name: String, val unpublishedMarkups: Boolean?, val publishedMarkups: Boolean?, val recentSheets: Boolean?, val favoriteSheets: Boolean?, val tagsCount: Int?, val versionSet: Boolean?, val disciplines: Boolean?, val locations: Boolean?): AnalyticsEvent {
        override val parameters: Map<String, Any?>

        init {
            // A null argument still yields its key with a null value. No key is dropped, so all
            // ten keys are always present.
            parameters = mapOf(
                "unpublished_markups" to unpublishedMarkups,
                "published_markups" to publishedMarkups,
                "recent_sheets" to recentSheets,
                "favorite_sheets" to favoriteSheets,
                "tags_count" to tagsCount,
                "version_set" to versionSet,
                "disciplines" to disciplines,
                "locations" to locations,
                "tool_id" to "sheets",
                "analyticsLib" to "0.1.278"
            )
            freeze()
        }

        constructor(unpublishedMarkups: Boolean?, publishedMarkups: Boolean?, recentSheets: Boolean?, favoriteSheets: Boolean?, tagsCount: Int?, versionSet: Boolean?, disciplines: Boolean?, locations: Boolean?) : this("sheet.list.filter", unpublishedMarkups, publishedMarkups, recentSheets, favoriteSheets, tagsCount, versionSet, disciplines, locations)
    }



}
