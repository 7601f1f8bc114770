package com.ixlebex.android.core.search

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.widget.queryTextChangeEvents
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.core.R as RCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * Defines how a dialog is created.
 */
abstract class SearchDialogFragment : AppCompatDialogFragment() {

    /**
     * Get the [SearchViewModel].
     */
    protected val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Invoked when the user opens search.
     *
     * @return Unit
     */
    protected open fun onSearchOpened() { }

    /**
     * Invoked when the user closes search.
     *
     * @return Unit
     */
    protected open fun onSearchClosed() { }

    /**
     * @return The layout resource of the dialog title.
     */
    protected open fun titleViewResId(): Int = RCore.layout.search_dialog_title

    /**
     * @return The [TextView] title.
     */
    lateinit var title: TextView

    /**
     * @return The [SearchView] page.
     */
    lateinit var searchView: SearchView

    /**
     * @return The [View] of the title.
     */
    lateinit var titleView: View

    /**
     * Inflates the [titleViewResId].
     *
     * @param savedInstanceState The saved instance allowing state transitions.
     * @return The [Dialog] to show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())

        titleView = View.inflate(requireActivity(), titleViewResId(), null)
        title = titleView.findViewById(RCore.id.title)
        searchView = titleView.findViewById(RCore.id.searchView)

        // Reads only the first stored query to restore the field once. Passing false to setQuery
        // means restoring it never submits.
        disposables.add(searchViewModel
                .searchQuery
                .firstOrError()
                .subscribe { searchQuery ->
                    searchView.setQuery(searchQuery.toString(), false)
                })

        // Restores the expanded or collapsed state once from the stored flag, before the click and
        // close listeners below are attached.
        disposables.add(searchViewModel
                .isSearching
                .firstOrError()
                .subscribe { isSearching ->
                    searchView.isIconified = !isSearching
                })

        // Only the last text change within 400 ms reaches the view model. debounce emits off the
        // main thread, so results are moved back to it before touching views. A submit also sends
        // the query, since a submit may replace the last text change, and hides the keyboard.
        disposables.add(searchView
                .queryTextChangeEvents()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event.isSubmitted) {
                        searchViewModel.setSearchQuery(event.queryText.toString())
                        searchView.hideKeyboard()
                    } else {
                        searchViewModel.setSearchQuery(event.queryText.toString())
                    }
                }
        )

        searchView.setOnSearchClickListener {
            searchViewModel.setIsSearching(true)
        }

        // Returning false lets SearchView still run its own close handling after the flag is
        // cleared.
        searchView.setOnCloseListener {
            searchViewModel.setIsSearching(false)
            false
        }

        builder.setCustomTitle(titleView)

        val dialog = buildDialog(builder, savedInstanceState)
        // The window is sized and styled after show(), so the dialog's own layout on showing does
        // not overwrite these settings.
        dialog.show()

        dialog.window?.let { window ->
            setLayoutDimensions(window)
            // Clearing these flags lets the search field take focus and open the soft keyboard
            // inside the dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // The keyboard starts hidden, and the window resizes rather than being covered when it
            // opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // The background is inset by the Material horizontal insets and VERTICAL_MARGINS
            // vertically, leaving the window's edge area transparent.
            val inset = getInset()
            val insetBackground = InsetDrawable(
                    ColorDrawable(
                            resources.getColor(
                                    RCore.color.colorBackground,
                                    null
                            )
                    ),
                    inset.left,
                    inset.top,
                    inset.right,
                    inset.bottom
            )

            window.setBackgroundDrawable(insetBackground)
        }

        // These subscriptions follow every emission, not just the first, and are added once the
        // dialog exists.
        disposables.add(searchViewModel
                .searchQuery
                .subscribe { searchQuery -> onSearchQueryChanged(searchQuery.toString()) }
        )

        disposables.add(searchViewModel
                .isSearching
                .subscribe { isSearching ->
                    title.visibility = if (isSearching) View.GONE else View.VISIBLE
                    if (isSearching) {
                        onSearchOpened()
                    } else {
                        // On close, the keyboard is hidden and focus dropped before subclasses are
                        // told.
                        searchView.hideKeyboard()
                        searchView.clearFocus()
                        onSearchClosed()
                    }
                }
        )

        return dialog
    }

    /**
     * Invoked when the search query changes.
     *
     * @param query The updated text to search.
     */
    protected abstract fun onSearchQueryChanged(query: String)

    override fun onDestroy() {
        // clear() disposes every subscription while leaving the container reusable.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Subclasses may calculate the height of the dialog if this dialog supports resizing.
     *
     * @return [WindowManager.LayoutParams.WRAP_CONTENT] by default, a height in pixels otherwise.
     */
    open val dialogHeight: Int
        get() {
            return WindowManager.LayoutParams.WRAP_CONTENT
        }

    /**
     * Clear search.
     *
     * @return Unit
     */
    fun clearSearch() {
        searchView.isIconified = true
    }

    /**
     * Actually build the dialog.
     *
     * @param builder The builder with the custom title already set.
     * @return The created [Dialog].
     */
    protected abstract fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog

    /**
     * Set the width and the height if the window is a dialog.
     *
     * @param window The window used to specify a dialog.
     */
    private fun setLayoutDimensions(window: Window) {
        // The width is capped at the screen width. For example, a 600 px dialog_width on a 480 px
        // wide screen gives 480.
        window.setLayout(
                min(
                        resources.getDimensionPixelSize(RCore.dimen.dialog_width),
                        resources.displayMetrics.widthPixels
                ),
                dialogHeight
        )
    }

    @SuppressLint("PrivateResource")
    fun getInset(): Rect {
        // Reads the insets from the alert dialog style and falls back to the Material default
        // dimensions when the style leaves them unset. The typed array must be recycled after use.
        val dialogBackgroundStyleAttributes = requireContext().obtainStyledAttributes(
                null, RCore.styleable.MaterialAlertDialog, R.attr.alertDialogStyle,
                R.style.MaterialAlertDialog_MaterialComponents)
        val insetStart = dialogBackgroundStyleAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart,
                requireContext().resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start))
        val insetEnd = dialogBackgroundStyleAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                requireContext().resources.getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end))
        dialogBackgroundStyleAttributes.recycle()
        return Rect(insetStart, VERTICAL_MARGINS, insetEnd, VERTICAL_MARGINS)
    }

    private val disposables = CompositeDisposable()

    companion object {
        // These are raw pixels, so the margin is 30 px at any density.
        private const val VERTICAL_MARGINS = 30
    }
}
