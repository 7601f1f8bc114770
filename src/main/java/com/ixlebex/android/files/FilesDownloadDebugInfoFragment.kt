/*
 * Lays a red, full-screen text overlay over the parent fragment's activity content and fills it
 * with download debug info. When the view is created it attaches the overlay and builds a
 * FilesDebugMobius whose DebugInfoState is rendered into the text. It then sends fetch effects
 * once at start and again on throttled download progress and status streams for the project. When
 * the view is destroyed it removes the overlay and clears every subscription. Without a parent
 * fragment that has an activity, no overlay or subscriptions are created.
 */
package com.ixlebex.android.files

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FilesDownloadDebugInfoFragment @Inject constructor(
    private val binaryResourceDownloader: BinaryResourceDownloader,
    val projectUid: ProjectUid,
    private val downloadProgressState: BrdDownloadProgressState,
    private var downloadStatusState: BrdDownloadStatusState,
    private val documentRepository: DocumentRepository
) : Fragment() {
    /**
     * Null until the overlay is attached; a new instance is built on each attach.
     */
    private var mobius: FilesDebugMobius? = null
    companion object {
        /**
         * Matches the literal tag that FilesFragment uses to add and look up this fragment.
         */
        const val TAG = "fileDebugInfo"
        /**
         * Set on the overlay view so that removeDebugView can recognise it among the content
         * root's children.
         */
        private const val DEBUG_TAG = "files_debug_view"
    }
    /**
     * Holds the render and stream subscriptions, which are cleared together when the overlay is
     * removed.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (parentFragment != null && parentFragment?.activity!= null) {
            addDebugViewToActivity(parentFragment?.activity)
        }
        // The fragment has no layout of its own; everything it shows lives in the activity's
        // content root.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeDebugViewFromActivity(parentFragment?.activity)
    }

    private fun addDebugViewToActivity(activity: Activity?) {
        if (activity != null) {
            val rootView = activity.findViewById<View>(android.R.id.content)
            if (rootView is ViewGroup) {
                // Any earlier overlay is removed first, so a repeated view creation does not stack
                // two overlays.
                removeDebugView(rootView)
                val debugView = AppCompatTextView(activity)
                debugView.setTextColor(Color.RED)
                debugView.tag = DEBUG_TAG
                debugView.fitsSystemWindows = true
                debugView.gravity = Gravity.CENTER_HORIZONTAL
                // MATCH_PARENT on both axes makes the overlay cover the whole content area above
                // the existing content.
                debugView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                rootView.addView(debugView)

                mobius = FilesDebugMobius(binaryResourceDownloader, documentRepository)
                mobius?.renderDataStream?.ofType<FilesDebugMobius.DebugInfoState>()
                    ?.subscribe {
                        // The three state strings are joined directly, then the file load times
                        // follow, one per line.
                        debugView.text = it.downloadTaskStates + it.successDownloadState + it.downloadTimeStates + it.fileLoadTimes.joinToString("\n")
                    }?.addTo(disposables)

                // Initial fetch so the overlay shows stats before either stream emits.
                mobius?.effect(FilesDebugMobius.Effect.FetchDebugInfoEffect)

                downloadProgressState.streamForProject(projectUid)
                    .subscribeOn(Schedulers.io())
                    .throttleLatest(500, TimeUnit.MILLISECONDS, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mobius?.effect(FilesDebugMobius.Effect.FetchDebugInfoEffect) }.addTo(disposables)

                downloadStatusState.streamForProject(projectUid)
                    .subscribeOn(Schedulers.io())
                    .throttleLatest(500, TimeUnit.MILLISECONDS, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The status map is forwarded unchanged; the processor resolves the names
                        // of in-progress documents from it.
                        mobius!!.effect(FilesDebugMobius.Effect.FetchFileDownloadState(it, projectUid))
                    }.addTo(disposables)
            }
        }
    }

    /**
     * Called by FilesFragment when a load-time event arrives; it does nothing before the overlay
     * has created the mobius.
     */
    fun updateFilesLoadedTime(costTime: String){
        mobius?.action(FilesDebugMobius.Action.SetFileLoadTime(costTime))
    }

    private fun removeDebugViewFromActivity(activity: Activity?) {
        if (activity != null) {
            val rootView = activity.findViewById<View>(android.R.id.content)
            if (rootView is ViewGroup) {
                removeDebugView(rootView)
            }
            // clear() rather than dispose(), so the same container can take new subscriptions if
            // the view is created again.
            disposables.clear()
        }
    }

    private fun removeDebugView(rootView: ViewGroup) {
        // Only the last child is checked, and only when there is more than one child. The
        // activity's own content at index 0 is therefore never removed, and an overlay that is no
        // longer last stays in place.
        if (rootView.childCount > 1 && rootView.getChildAt(rootView.childCount - 1).tag == DEBUG_TAG) {
            rootView.removeViewAt(rootView.childCount - 1)
        }
    }
}
