package com.evrinex.analyticslib

// File-related analytics event types. Each one takes a name and some event fields,
// builds its parameter map and then freezes itself.
object AnalyticsEvents {
    /**
     * Sent as "analyticsLib" with every event, so each recorded event carries the library version
     * that built it.
     */
    private const val analyticsLibraryVersion: String = "0.1.278"
    
    /**
     * Nullable fields keep their key in parameters with a null value. Entrance is required and is
     * always sent as its rawValue.
     */
    data class FileDownload(override val name: String,
        val entrance: TapDownloadEntrance,
        val extension: String?,
        val mimeType: String?,
        val from: Source?): AnalyticsEvent {
    
        /**
         * Fixes the event name to "file.download". The primary constructor still accepts any name,
         * and copy() goes through it.
         */
        constructor(entrance: TapDownloadEntrance,
            extension: String?,
            mimeType: String?,
            from: Source?): this(name = "file.download",
            entrance = entrance,
            extension = extension,
            mimeType = mimeType,
            from = from)
    
        /**
         * Not a constructor property, so data-class equals, hashCode, toString and copy ignore it.
         * copy() reruns init and rebuilds it from the copied fields.
         */
        override val parameters: Map<String, Any?>
    
        init {
            // "From" is capitalized. A null from yields a null value under that key rather than
            // dropping the key.
            parameters = mapOf(
                "entrance" to this.entrance.rawValue,
                "extension" to this.extension,
                "mimeType" to this.mimeType,
                "From" to this.from?.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            // Runs last, after parameters is assigned, so the map is complete before the event is
            // frozen.
            freeze(this)
        }
    }
    
    data class FileFilePickerSearch(override val name: String,
        val term: String?): AnalyticsEvent {
    
        constructor(term: String?): this(name = "file.file_picker.search",
            term = term)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "term" to this.term,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListFilter(override val name: String,
        val mode: FilterMode): AnalyticsEvent {
    
        constructor(mode: FilterMode): this(name = "file.list.filter",
            mode = mode)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "mode" to this.mode.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListFolderOpen(override val name: String,
        val path: String?): AnalyticsEvent {
    
        constructor(path: String?): this(name = "file.list.folder.open",
            path = path)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "path" to this.path,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListSearch(override val name: String,
        val term: String?): AnalyticsEvent {
    
        constructor(term: String?): this(name = "file.list.search",
            term = term)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "term" to this.term,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FileListView(override val name: String,
        val source: ViewListSource): AnalyticsEvent {
    
        constructor(source: ViewListSource): this(name = "file.list.view",
            source = source)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "source" to this.source.rawValue,
                "tool_id" to "files",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageDetail(override val name: String,
        val action: ActionType): AnalyticsEvent {
    
        constructor(action: ActionType): this(name = "file.package_detail",
            action = action)
    
        override val parameters: Map<String, Any?>
    
        init {
            // Package events use "Action" and tool_id "packages". Keys are sent exactly as spelled
            // here.
            parameters = mapOf(
                "Action" to this.action.rawValue,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageList(override val name: String,
        val action: ActionType): AnalyticsEvent {
    
        constructor(action: ActionType): this(name = "file.package_list",
            action = action)
    
        override val parameters: Map<String, Any?>
    
        init {
            parameters = mapOf(
                "Action" to this.action.rawValue,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
    
    data class FilePackageMobileAutoDownloadSetting(override val name: String,
        val type: TabType,
        val extension: String?,
        val action: ActionType,
        val isTip: Boolean?): AnalyticsEvent {
    
        constructor(type: TabType,
            extension: String?,
            action: ActionType,
            isTip: Boolean?): this(name = "file.package_mobile.auto_download_setting",
            type = type,
            extension = extension,
            action = action,
            isTip = isTip)
    
        override val parameters: Map<String, Any?>
    
        init {
            // Keys here are capitalized, unlike the file events. isTip goes out as a Boolean or
            // null, not as a string.
            parameters = mapOf(
                "Type" to this.type.rawValue,
                "Extension" to this.extension,
                "Action" to this.action.rawValue,
                "IsTip" to this.isTip,
                "tool_id" to "packages",
                "analyticsLib" to analyticsLibraryVersion)
            freeze(this)
        }
    }
}
