package com.evrinex.analyticslib

class AnalyticsEvents {

	/**
	 * Records user interaction with the FilePackage Mobile. When the detail info drop down is opened/closed.
	 *
	 * @param page Denotes what page the user is on.
	 */
	data class FilePackageMobileDetailInfo(override val name: String, val page: PageType) : AnalyticsEvent {
		/**
		 * Fixes the event name. The primary constructor still accepts any name, and name takes
		 * part in equals and hashCode.
		 */
		constructor(page: PageType) :
			this(name = "file.package_mobile.detail_info", page = page)

		/**
		 * Built once at construction from val fields, so it cannot go stale. A data class copy()
		 * runs the primary constructor again, so a copy gets its own map.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"Page" to page.rawValue,
				"tool_id" to "packages",
				"analyticsLib" to "0.1.278"
			)
		init {
			// Runs after parameters is built, because Kotlin runs property initializers and init
			// blocks in declaration order. Moved above parameters, freeze would see that map
			// unset. The same holds in every event below.
			freeze(this)
		}
	}

	/**
	 * Records user interaction with the FilePackage Mobile. When individual files/tip properties are clicked.
	 *
	 * @param downloadStatus The download status state of the selected file.
	 * @param isTip Whether or not the file is a tip file.
	 * @param extension The file extension.
	 * @param path The relative path to the file.
	 */
	data class FilePackageMobileFileClick(
		override val name: String,
		val downloadStatus: DownloadStatus,
		val isTip: Boolean?,
		val extension: String?,
		val path: String?,
	) : AnalyticsEvent {
		constructor(
			downloadStatus: DownloadStatus,
			isTip: Boolean?,
			extension: String?,
			path: String?,
		) : this(
			name = "file.package_mobile.file_click",
			downloadStatus = downloadStatus,
			isTip = isTip,
			extension = extension,
			path = path
		)

		/**
		 * Nullable fields keep their key with a null value rather than being left out. For
		 * example, isTip = null yields "IsTip" to null.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"DownloadStatus" to downloadStatus.rawValue,
				"IsTip" to isTip,
				"Extension" to extension,
				"Path" to path,
				"tool_id" to "packages",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * Event identifying a View action on an individual FD file.
	 *
	 * @param file The file id. ({hub}/{project}/{path})
	 * @param extension File extension
	 * @param path The file path associated with the file id above.
	 * @param permissionActions The current actions a user has on the file.
	 * @param mimeType Mime type of the file the user does the viewing action on.
	 * @param viewerType Viewer which the file is being viewed on. (Image, Video, svf, illustrator viewer etc)
	 * @param from Where the user entered the viewer from.
	 */
	data class FileView(
		override val name: String,
		val file: UUIDParameterRepresentable,
		val extension: String?,
		val path: String?,
		val permissionActions: String?,
		val mimeType: String?,
		val viewerType: FileViewerType,
		val from: Source?
	) : AnalyticsEvent {
		constructor(
			file: UUIDParameterRepresentable,
			extension: String?,
			path: String?,
			permissionActions: String?,
			mimeType: String?,
			viewerType: FileViewerType,
			from: Source?
		) : this(
			name = "file.view",
			file = file,
			extension = extension,
			path = path,
			permissionActions = permissionActions,
			mimeType = mimeType,
			viewerType = viewerType,
			from = from
		)

		/**
		 * Key casing is not uniform ("file", "viewer_type", "From"). Each string is the key
		 * emitted for that event, so renaming one changes what is recorded. A null from gives
		 * "From" to null.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"file" to file.rawValue,
				"extension" to extension,
				"path" to path,
				"permissionActions" to permissionActions,
				"mimeType" to mimeType,
				"viewer_type" to viewerType.rawValue,
				"From" to from?.rawValue,
				"tool_id" to "files",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * User interaction with the joystick in first person mode.
	 *
	 * @param action User interaction with the first person viewer.
	 * @param fileExtension File viewed in first person mode.
	 * @param viewerType The viewer type.
	 */
	data class FirstPersonJoystick(
		override val name: String,
		val action: FirstPersonJoystickAction,
		val fileExtension: String,
		val viewerType: FileViewerType
	) : AnalyticsEvent {
		constructor(
			action: FirstPersonJoystickAction,
			fileExtension: String,
			viewerType: FileViewerType
		) : this(
			name = "first_person.joystick",
			action = action,
			fileExtension = fileExtension,
			viewerType = viewerType
		)

		override val parameters: Map<String, Any?> =
			mapOf(
				"action" to action.rawValue,
				"file_extension" to fileExtension,
				"viewer_type" to viewerType.rawValue,
				"tool_id" to "viewer",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

	/**
	 * Event to indicate that a dependent file needed rendering or that a linked asset needed to be inserted into the
	 * form because it wasn’t available.
	 *
	 * @param assetType Type of asset that is required to have available.
	 * @param assetManager Who manages the asset.
	 */
	data class FormsSyncFileDownloadRegister(override val name: String, val assetType: AssetType, val assetManager: AssetManager) : AnalyticsEvent {
		constructor(assetType: AssetType, assetManager: AssetManager) :
			this(name = "forms.sync.file_download.register", assetType = assetType, assetManager = assetManager)

		/**
		 * Both enums contribute rawValue, not the enum name.
		 */
		override val parameters: Map<String, Any?> =
			mapOf(
				"assetType" to assetType.rawValue,
				"assetManager" to assetManager.rawValue,
				"tool_id" to "forms",
				"analyticsLib" to "0.1.278"
			)
		init {
			freeze(this)
		}
	}

}
