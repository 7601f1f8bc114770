package com.evrinex.analyticslib

// Nested analytics event types for project list actions. Each nested type is a
// data class that builds its parameter map and freezes itself.
class AnalyticsEvents {

    /**
     * parameters is not a constructor property, so equals and hashCode ignore it, while copy goes
     * through the primary constructor and rebuilds the map.
     */
    data class ProdexMobileProjectListProjectRemoveCancel(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val sizeOnDevice: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        /**
         * Enum and id are sent as their rawValue, not the objects themselves. Every event also
         * carries the same analyticsLib entry.
         */
        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "size_on_device" to sizeOnDevice,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        /**
         * Property initializers and init blocks run in declaration order, so freeze only sees a
         * built parameters map because this block sits below it; moving it above would freeze the
         * event while parameters is still unset.
         */
        init {
            freeze(this)
        }

        /**
         * Fixes the event name, so callers pass only the payload; the primary constructor still
         * lets a caller set name directly.
         */
        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            sizeOnDevice: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.remove.cancel",
            projectName, projectStatus, lastSyncDate, sizeOnDevice, projectId
        )
    }

    /**
     * Sends only project name and last sync date, without status or id.
     */
    data class ProdexMobileProjectListProjectSyncClick(
        override val name: String,
        val projectName: String,
        val lastSyncDate: String) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "last_sync_date" to lastSyncDate,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            lastSyncDate: String) : this(
            "prodex.mobile.project_list.project.sync.click",
            projectName, lastSyncDate)
    }

    data class ProdexMobileProjectListProjectForceRefreshClick(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.force_refresh.click",
            projectName, projectStatus, lastSyncDate, projectId
        )
    }

    /**
     * Sends the same keys as the remove cancel event; only name differs.
     */
    data class ProdexMobileProjectListProjectRemoveClick(
        override val name: String,
        val projectName: String,
        val projectStatus: ProjectStatusType,
        val lastSyncDate: String,
        val sizeOnDevice: String,
        val projectId: UUIDParameterRepresentable) : AnalyticsEvent {

        override val parameters: Map<String, Any> = mapOf(
            "project_name" to projectName,
            "project_status" to projectStatus.rawValue,
            "last_sync_date" to lastSyncDate,
            "size_on_device" to sizeOnDevice,
            "project_id" to projectId.rawValue,
            "analyticsLib" to "0.1.278"
        )

        init {
            freeze(this)
        }

        constructor (
            projectName: String,
            projectStatus: ProjectStatusType,
            lastSyncDate: String,
            sizeOnDevice: String,
            projectId: UUIDParameterRepresentable
        ) : this(
            "prodex.mobile.project_list.project.remove.click",
            projectName, projectStatus, lastSyncDate, sizeOnDevice, projectId
        )
    }
}
