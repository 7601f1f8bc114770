/*
 * Overlays a scrollable red text panel on the host activity's content frame and shows load-time
 * lines from the debug view model held by that activity. The panel is added when the view is
 * created. It is removed, and its subscription cleared, when the view is destroyed. The panel is
 * found again by its tag, as the frame's last child.
 */
package com.ixlebex.android.sheets.debug

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.extensions.dpToPx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SheetsDebugInfoFragment : Fragment() {

    /**
     * Assigned only when a parent fragment's activity exists, and it is read only on that same
     * path, so it is never read before assignment.
     */
    lateinit var viewModel: SheetsDebugViewModel

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent fragment's activity is the ViewModel owner, so every ViewModelProvider call
        // with that activity gets this same SheetsDebugViewModel instance.
        parentFragment?.activity?.let {
            viewModel = ViewModelProvider(it).get(SheetsDebugViewModel::class.java)
            addDebugViewToActivity(parentFragment?.activity)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeDebugViewFromActivity(parentFragment?.activity)
    }

    private fun addDebugViewToActivity(activity: Activity?) {
        activity?.let { topLevelActivity ->
            topLevelActivity.findViewById<View>(android.R.id.content)?.let { rootView ->
                if (rootView is FrameLayout) {
                    // Drops a panel left from an earlier view, so repeated view creation doesn't
                    // stack panels.
                    removeDebugView(rootView)

                    val textView = AppCompatTextView(topLevelActivity)
                    textView.setTextColor(Color.RED)
                    textView.gravity = Gravity.CENTER_HORIZONTAL

                    val scrollView = ScrollView(topLevelActivity)
                    scrollView.tag = DEBUG_TAG
                    scrollView.addView(textView)
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.START or Gravity.TOP
                    params.topMargin = 50.dpToPx
                    params.bottomMargin = 50.dpToPx
                    params.leftMargin = 10.dpToPx
                    scrollView.layoutParams = params
                    rootView.addView(scrollView)

                    // Each emission carries the full record list, so the text is replaced rather
                    // than appended to; the subscription lives in disposables until onDestroyView.
                    viewModel.loadTimeRecordsStream.subscribe {
                        textView.text = it.joinToString(separator = "\n")
                    }?.addTo(disposables)
                }
            }
        }
    }

    private fun removeDebugViewFromActivity(activity: Activity?) {
        activity?.let {
            val rootView = it.findViewById<View>(android.R.id.content)
            if (rootView is ViewGroup) {
                removeDebugView(rootView)
            }
            // clear() stops updates to the detached text view but leaves the CompositeDisposable
            // usable for the next onCreateView.
            disposables.clear()
        }
    }

    private fun removeDebugView(rootView: ViewGroup) {
        // Acts only on the last child, and only if it carries the tag, so the activity's own
        // content at index 0 is never removed; a tagged panel that is no longer last stays in
        // place.
        if (rootView.childCount > 1 && rootView.getChildAt(rootView.childCount - 1).tag == DEBUG_TAG) {
            rootView.removeViewAt(rootView.childCount - 1)
        }
    }

    companion object {
        private const val DEBUG_TAG = "sheets_debug_view"
    }
}
