/*
 * Shows a share sheet with only the snapshot row visible and waits for a bitmap pushed in through
 * showScreenshot. The bitmap relay feeds two pipelines built in onViewCreated: one switches the
 * row between a disabled spinner state and an enabled preview, the other writes the first present
 * bitmap to a temporary PNG and caches that file. Tapping the row takes the cached file, opens
 * SheetCompareSnapshotBottomSheet with the sheet arguments and the file path, and dismisses this
 * sheet. Every subscription lives in viewDisposables and is cleared when the view is destroyed.
 */
package com.ixlebex.android.fragments

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.BottomSheetShareBinding
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.snapshots.ShareSnapshotBottomSheet
import com.ixlebex.android.features.snapshots.SheetCompareSnapshotBottomSheet
import com.ixlebex.android.io.filesystem.FileSystem
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

class SheetCompareShareBottomSheet : BottomSheetDialogFragment() {
    private var _binding: BottomSheetShareBinding? = null
    /**
     * Valid only once onCreateView has set _binding; reading it before then throws.
     */
    private val binding: BottomSheetShareBinding
        get() = _binding!!

    /**
     * A BehaviorRelay hands its latest value to each new subscriber, so a bitmap accepted before
     * onViewCreated still reaches the preview and the file pipeline.
     */
    private val bitmap = BehaviorRelay.create<Optional<Bitmap>>()
    /**
     * Assigned in onViewCreated right after the click listener is set; a click can only be
     * dispatched after onViewCreated returns, so the listener never sees it unassigned.
     */
    private lateinit var snapshotFile: Single<File>

    /**
     * Each argument is read from the Bundle that getInstance fills under the matching Args key.
     */
    private val projectUid: String by FragmentStringArgument(Args.PROJECT_UID)
    private val sheetUidBottom: String by FragmentStringArgument(Args.SHEET_UID_BOTTOM)
    private val sheetUidTop: String by FragmentStringArgument(Args.SHEET_UID_TOP)
    private val viewport: RectF by FragmentParcelableArgument(Args.VIEWPORT)
    private val isAcsUnified: Boolean by FragmentBooleanArgument(Args.IS_ACS_PROJECT)

    private val viewDisposables = CompositeDisposable()

    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SHEET_UID_BOTTOM = "SHEET_UID_BOTTOM"
        const val SHEET_UID_TOP = "SHEET_UID_TOP"
        const val VIEWPORT = "VIEWPORT"
        const val IS_ACS_PROJECT = "IS_ACS_PROJECT"
    }

    /**
     * Lazy, so requireContext is first called from writeTempSnapshot while the fragment is
     * attached.
     */
    private val picasso: Picasso by lazy {
        IxleBexApp.getApp(requireContext()).environmentComponent.picasso
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.snapshotRow.visibility = View.VISIBLE
        binding.fullSizeRow.visibility = View.GONE
        binding.issuePacketRow.visibility = View.GONE
        binding.photosPacketRow.visibility = View.GONE

        binding.snapshotRow.setOnClickListener {
            // Removing the listener makes the row answer one tap only, so repeated taps cannot
            // open several dialogs.
            binding.snapshotRow.setOnClickListener(null)
            // Emits the cached file, or the write failure as an error, which is logged by
            // displayShareError.
            snapshotFile.subscribe(
                this::openShareDialog,
                this::displayShareError
            ).addTo(viewDisposables)
        }

        // Writes the first available screenshot to a temp file once and replays it to later subscribers
        this.snapshotFile = bitmap
                .filter { it.isPresent }
                .map { it.get() }
                .flatMapSingle { bm ->
                    Single.fromCallable {
                        val filename = getString(R.string.snapshot_default_filename)
                        // autoConnect(0) connects at once, so the write starts as soon as a bitmap
                        // arrives, even before any tap. replay(1) keeps the file, so a later tap
                        // gets it without writing again.
                        writeTempSnapshot(bm, filename)
                    }.subscribeOn(Schedulers.computation())
                }.observeOn(AndroidSchedulers.mainThread())
                .replay(1)
                .autoConnect(0) { viewDisposables.add(it) }
                .firstOrError()

        // A present bitmap enables the row and shows the preview. An empty one disables the row
        // and shows the spinner.
        bitmap.subscribe { bmp ->
            if (bmp.isPresent) {
                binding.snapshotRow.isEnabled = true
                binding.snapshotImage.setImageBitmap(bmp.get())
                binding.progressBar.visibility = View.GONE
            } else {
                binding.snapshotRow.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
            }
        }.addTo(viewDisposables)
    }

    override fun onDestroyView() {
        // clear rather than dispose leaves the composite usable if the view is created again. It
        // also ends the replay connection and the preview subscriber, so neither touches the old
        // binding.
        viewDisposables.clear()
        super.onDestroyView()
    }

    private fun openShareDialog(snapshotFile: File) {
        val imageFile = snapshotFile.toString()
        // The path string is passed on so the next sheet can load the saved PNG.
        val picker = SheetCompareSnapshotBottomSheet.newInstance(projectUid, sheetUidBottom, sheetUidTop, viewport, imageFile, isAcsUnified)
        picker.show(requireFragmentManager(), ShareSnapshotBottomSheet.TAG)
        dismiss()
    }

    private fun displayShareError(err: Throwable) {
        Timber.e(err, "Error saving screenshot!")
        dismiss()
    }

    /**
     * Can be called before or after the view exists, because the relay keeps the latest bitmap.
     */
    fun showScreenshot(bmp: Bitmap) {
        bitmap.accept(Optional.of(bmp))
    }

    /**
     * Runs on the computation scheduler. Any exception thrown here becomes the Single's error.
     */
    private fun writeTempSnapshot(bitmap: Bitmap, filename: String): File {
        val fs = FileSystem(requireContext())
        val snapshotPath = FileItem.newSnapshotItem(projectUid, filename)
        val file = fs.createTempFile(snapshotPath)
        // use closes the stream even when compressing throws. PNG is lossless, so the quality
        // value of 100 has no effect.
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }

        // invalidate to ensure updated file contents are loaded
        picasso.invalidate(file)
        return file
    }

    companion object {
        @JvmStatic
        fun getInstance(projectUid: String, bottomSheetUid: String, topSheetUid: String, viewport: RectF, isAcsProject: Boolean): SheetCompareShareBottomSheet {
            val picker = SheetCompareShareBottomSheet()
            val arguments = Bundle()
            arguments.putString(Args.PROJECT_UID, projectUid)
            arguments.putString(Args.SHEET_UID_BOTTOM, bottomSheetUid)
            arguments.putString(Args.SHEET_UID_TOP, topSheetUid)
            arguments.putParcelable(Args.VIEWPORT, viewport)
            arguments.putBoolean(Args.IS_ACS_PROJECT, isAcsProject)
            picker.arguments = arguments
            return picker
        }
    }
}
