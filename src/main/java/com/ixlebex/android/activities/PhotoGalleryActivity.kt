/*
 * Hosts the photo gallery navigation graph and reads a required project uid and an optional sheet
 * uid from intent extras. getLaunchIntent writes those extras. The sheet uid is passed as the
 * start destination's arguments, and the project uid is exposed through projectUidArg.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixlebex.android.R
import com.ixlebex.android.fragments.PhotoGalleryFragmentArgs
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

class PhotoGalleryActivity : BaseNavHostActivity() {

	override fun childNavGraphId(): Int = R.id.navigation_photo_gallery

	/**
	 * Lazy, so the intent is read on first access, which throws if the extra is missing.
	 */
	private val projectUid: ProjectUid by lazy {
		intent
			.getStringExtra(PROJECT_UID)!!
			.let(::ProjectUid)
	}

	/**
	 * Null when the extra is absent, which is the case when getLaunchIntent gets a null sheet.
	 */
	private val sheetUid: SheetUid? by lazy {
		intent
			.getStringExtra(SHEET_UID)
			?.let(::SheetUid)
	}

	/**
	 * A null sheet uid becomes a null argument.
	 */
	override fun startDestinationArgs(): Bundle = PhotoGalleryFragmentArgs(
		sheetUid = sheetUid?.uidString
	).toBundle()

	override val projectUidArg: ProjectUid get() = projectUid

	companion object {
		const val PROJECT_UID = "projectUid"
		private const val SHEET_UID = "sheetUid"

		@JvmStatic
		fun getLaunchIntent(
			context: Context,
			projectUid: String,
			sheetUid: SheetUid? = null,
		): Intent {
			return Intent(context, PhotoGalleryActivity::class.java).apply {
				putExtra(PROJECT_UID, projectUid)
				if (sheetUid != null) {
					putExtra(SHEET_UID, sheetUid.uidString)
				}
			}
		}
	}
}
