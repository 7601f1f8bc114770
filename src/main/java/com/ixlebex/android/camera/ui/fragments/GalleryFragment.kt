/*
 * Shows the photos and videos of a directory, taken from the navigation args, as swipeable pages,
 * with delete and back actions in the toolbar. onViewCreated lists the directory on the IO
 * dispatcher, and handleListFiles fills mediaFiles with Photo or Video entries in descending file
 * order. Only after that does it create the GallerySliderAdapter with mediaFiles; an empty or
 * unreadable directory navigates back instead. deleteCurrentMedia asks for confirmation, removes
 * the page, deletes the file in the background and leaves once no pages remain. Selecting a page
 * and confirming a delete both log analytics events.
 */
package com.ixlebex.android.camera.ui.fragments

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.evrinex.analyticslib.AnalyticsEvents
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.camera.R
import com.ixlebex.android.camera.databinding.FragmentGalleryBinding
import com.ixlebex.android.camera.ui.GallerySliderAdapter
import com.ixlebex.android.camera.ui.GallerySliderAdapterType
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.photos.extensions.isVideo
import com.squareup.anvil.annotations.ContributesMultibinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@FragmentKey(GalleryFragment::class)
@ContributesMultibinding(ProjectScope::class, boundType = Fragment::class)
class GalleryFragment @Inject constructor(private val analytics: ProjectScopedAnalyticsDatasource) :
	Fragment(R.layout.fragment_gallery) {

	internal val args: GalleryFragmentArgs by navArgs()
	val binding: FragmentGalleryBinding by viewBinding(FragmentGalleryBinding::bind)
	/**
	 * Filled by handleListFiles; pager positions index it directly in onPageSelected and
	 * deleteCurrentMedia.
	 */
	private val mediaFiles = ArrayList<GallerySliderAdapterType>()
	/**
	 * Stays null until the listing succeeds.
	 */
	private var sliderAdapter: GallerySliderAdapter? = null
	/**
	 * Created with empty text; each confirmed delete sets its message before showing it.
	 */
	private var snackBar: Snackbar? = null


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.inflateMenu(R.menu.gallery)
		// Returning true marks the delete click as handled; any other item is left unconsumed.
		binding.toolbar.setOnMenuItemClickListener {
			when (it.itemId) {
				R.id.delete_icon -> {
					deleteCurrentMedia()
					true
				}
				else -> false
			}
		}
		binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
		binding.toolbar.setNavigationOnClickListener {
			findNavController().navigateUp()
		}
		binding.gallerySlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				// Skips logging if a page is selected before mediaFiles has been filled.
				if (mediaFiles.isNotEmpty()) {
					val isVideo = mediaFiles[position] is GallerySliderAdapterType.Video
					analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureView(isVideo = isVideo))
				}
			}
		})
		snackBar = Snackbar.make(binding.gallerySlider, "", Snackbar.LENGTH_LONG)

		viewLifecycleOwner.lifecycleScope.launch {
			// Listing and sorting touch the file system, so they run on IO. A null result from
			// listFiles, such as for a missing or unreadable directory, yields false just like an
			// empty one.
			val didHandleListFiles = withContext(Dispatchers.IO) {
				// Files compare by path, so descending order puts "IMG_2.jpg" before "IMG_1.jpg".
				args.mediaDirectory.listFiles()?.sortedArrayDescending()?.let { files ->
					handleListFiles(files)
				} ?: run { false }
			}
			// Runs back on the main dispatcher after withContext returns, so the adapter is
			// attached only once mediaFiles is complete.
			if (didHandleListFiles) {
				sliderAdapter = GallerySliderAdapter(mediaFiles)
				binding.gallerySlider.adapter = sliderAdapter
			} else {
				findNavController().navigateUp()
			}
		}
	}

	private fun deleteCurrentMedia() {
		// Nothing to delete until the listing has filled mediaFiles and the adapter is set.
		if (sliderAdapter == null || mediaFiles.isEmpty()) return
		// Captured here so the positive button logs and deletes the entry that was on screen when
		// delete was tapped.
		val currentFile = mediaFiles[binding.gallerySlider.currentItem]
		val isVideo = currentFile is GallerySliderAdapterType.Video
		val deleteDialogMessage =
			if (isVideo) R.string.delete_video_dialog_message else R.string.delete_file_dialog_message
		val deleteSuccessMessage =
			if (isVideo) R.string.delete_video_success_message else R.string.delete_file_success_message

		AlertDialog.Builder(
			requireContext(),
			android.R.style.Theme_DeviceDefault_Dialog_Alert
		)
			.setTitle(R.string.delete_file_dialog_title)
			.setMessage(deleteDialogMessage)
			.setPositiveButton(R.string.delete_file_dialog_positive_button) { _, _ ->
				analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCaptureReviewDelete(isVideo = isVideo))
				// The page is removed right away. File deletion is launched separately on IO, so
				// the UI does not wait for it, and the result of delete() is ignored.
				sliderAdapter?.removeChildAt(binding.gallerySlider.currentItem)
				viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
					currentFile.uri.toFile().delete()
				}
				snackBar?.setText(deleteSuccessMessage)?.show()
				// Leaves the gallery after the last page goes; for example, deleting the only item
				// drops itemCount from 1 to 0.
				if (sliderAdapter == null || sliderAdapter?.itemCount == 0) {
					findNavController().navigateUp()
				}
			}
			.setNegativeButton(R.string.cancel, null)
			.show()
	}

	/**
	 * Appends one entry per file and uses the fragment's context to test each Uri with isVideo. An
	 * empty array returns false and adds nothing. Entries are only ever added, so a second call
	 * would duplicate them.
	 */
	internal fun handleListFiles(listFiles: Array<File>): Boolean {
		if (listFiles.isEmpty()) {
			return false
		}

		listFiles.forEach { file ->
			val uri = Uri.fromFile(file)
			if (uri.isVideo(requireContext())) {
				mediaFiles.add(GallerySliderAdapterType.Video(uri))
			} else {
				mediaFiles.add(GallerySliderAdapterType.Photo(uri))
			}
		}

		return true
	}
}
