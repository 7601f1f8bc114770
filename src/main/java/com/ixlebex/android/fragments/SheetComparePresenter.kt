/*
 * Drives the header and list of a sheet compare picker dialog from a render stream: each render
 * model switches the header between a sheet list mode and a collection selection mode, then loads
 * the model's items and index into the adapter. onStart must run before anything else, because it
 * binds the title subviews that later renders and click handlers use. Both subscriptions are added
 * to the base presenter's disposables. A change collection event reloads the dialog's data for the
 * new collection uid.
 */
package com.ixlebex.android.fragments

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.extensions.isVisible
import com.ixlebex.android.sheets.SheetCompareMobius
import com.ixlebex.android.sheets.SheetCompareMobius.SheetCompareItemType.COLLECTIONS
import com.ixlebex.android.sheets.SheetCompareMobius.SheetCompareItemType.SHEETS
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * A threshold to ignore minor scrolls to hide/show the comparing with text.
 * A higher threshold means the user has to scroll more to show (or hide) the text.
 * A lower threshold means minor scrolling can show (or hide) the text.
 */
private const val VERTICAL_SCROLL_THRESHOLD = 5

/**
 * Presenter for the sheet compare picker dialog; the recycler view and adapter are supplied from
 * outside rather than looked up from the view.
 */
class SheetComparePresenter(
    private val mobius: SheetCompareMobius,
    private val recyclerView: RecyclerView,
    private val recyclerAdapter: SheetComparePickerAdapter
) : BasePresenter<SheetComparePickerDialogFragment>() {

    /**
     * Injectable factory that lets the dialog build a presenter once its mobius, recycler view and
     * adapter exist.
     */
    class Factory @Inject constructor(){
        fun create(
            mobius: SheetCompareMobius,
            recyclerView: RecyclerView,
            recyclerAdapter: SheetComparePickerAdapter
        ): SheetComparePresenter {
            return SheetComparePresenter(mobius, recyclerView, recyclerAdapter)
        }
    }

    /**
     * These lateinit views are bound in onStart, so using them before onStart throws.
     */
    private lateinit var collectionName: TextView
    private lateinit var changeCollection: TextView
    private lateinit var comparingWith: TextView
    private lateinit var backArrow: View
    /**
     * Holds the listener currently attached to the recycler view so it can be removed later.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    override fun onStart() {
        collectionName = view().titleView.findViewById(R.id.collection_name)
        changeCollection = view().titleView.findViewById(R.id.change_collection)
        comparingWith = view().titleView.findViewById(R.id.comparing_with)
        backArrow = view().titleView.findViewById(R.id.back_arrow)

        setupTitleView()
        subscribeToMobius()
    }

    private fun setupTitleView() {
        view().title.setText(R.string.compare_sheets)

        changeCollection.setOnClickListener { mobius.changeCollectionClicked() }
        backArrow.setOnClickListener { mobius.backButtonClicked() }
    }

    private fun subscribeToMobius() {
        // Every emission re-renders the header for its item type and then replaces the list data.
        mobius.renderDataStream.subscribe { renderModel ->
            when (renderModel.currentItemType) {
                SHEETS ->
                    renderSheetList(
                        renderModel.baseSheetName,
                        renderModel.currentCollectionName,
                        renderModel.baseCollectionName,
                    )
                COLLECTIONS -> renderCollections()
                else -> {}
            }
            // The whole list is replaced and every row is redrawn on each emission, whichever item
            // type it has.
            recyclerAdapter.setData(renderModel.listItems, renderModel.index)
            recyclerAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        mobius.eventRelay.subscribe { event ->
            when (event) {
                is SheetCompareMobius.Event.ChangeCollection -> {
                    // The first argument is null and only the new collection uid is passed on.
                    view().intializeDisplayedData(null, event.newCollectionUid)
                }
                else -> {}
            }
        }.addTo(disposables)
    }

    private fun renderSheetList(
        baseSheetName: String?,
        currentCollectionName: String?,
        baseCollectionName: String?,
    ) {
        view().title.setText(R.string.compare_sheets)

        // Null and "" are treated the same here, so an empty name hides both the name and the
        // change collection link.
        val isCollectionNamePresent = !(currentCollectionName.isNullOrEmpty())
        collectionName.text = currentCollectionName.orEmpty()
        collectionName.visibility = if (isCollectionNamePresent) VISIBLE else GONE
        changeCollection.visibility = if (isCollectionNamePresent) VISIBLE else GONE

        backArrow.visibility = GONE
        view().searchView.visibility = VISIBLE

        // The comparing with text appears only when both names are known and differ. For example,
        // "A" against "A", or a null base name, hides it and drops the scroll listener.
        if (currentCollectionName != null &&
            baseCollectionName != null &&
            currentCollectionName != baseCollectionName
        ) {
            addRecyclerViewOnScrollListener()
            comparingWith.text = view().getString(R.string.comparing_with, baseSheetName, baseCollectionName)
            comparingWith.visibility = VISIBLE
        } else {
            removeRecyclerViewOnScrollListener()
            comparingWith.visibility = GONE
        }

        val titleLayoutParams = view().title.layoutParams as ConstraintLayout.LayoutParams
        // -1 clears the end constraint, so the title no longer stretches to the parent's end.
        // renderCollections sets it back to PARENT_ID, and requestLayout applies the change.
        titleLayoutParams.endToEnd = -1
        view().title.layoutParams = titleLayoutParams
        view().title.requestLayout()
    }

    private fun renderCollections() {
        view().title.setText(R.string.select_a_collection)

        collectionName.visibility = GONE
        changeCollection.visibility = GONE
        backArrow.visibility = VISIBLE

        view().searchView.visibility = GONE
        removeRecyclerViewOnScrollListener()
        comparingWith.visibility = GONE

        val titleLayoutParams = view().title.layoutParams as ConstraintLayout.LayoutParams
        titleLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        view().title.layoutParams = titleLayoutParams
        view().title.requestLayout()
    }

    private fun addRecyclerViewOnScrollListener() {
        // Removing first keeps repeated sheet renders from stacking listeners on the recycler
        // view.
        removeRecyclerViewOnScrollListener()
        onScrollListener = object : RecyclerView.OnScrollListener() {
            // This starts at 0 for each new listener, so the first toggle is never delayed.
            private var lastChangeTime = 0L
            private val minDelayMs = 500L

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    // A scroll of dy 6 past the threshold of 5 hides the visible text, but only if
                    // more than 500 ms have passed since the last toggle. A dy of exactly 5 is
                    // ignored. This prevents flicker on jittery scrolls.
                    dy > VERTICAL_SCROLL_THRESHOLD && comparingWith.isVisible() -> {
                        val currentTime = System.currentTimeMillis()
                        val delay = currentTime - lastChangeTime

                        if (delay > minDelayMs) {
                            comparingWith.visibility = GONE
                            lastChangeTime = System.currentTimeMillis()
                        }
                    }
                    // Scrolling back up by more than the threshold shows the text again, under the
                    // same 500 ms limit.
                    dy < -VERTICAL_SCROLL_THRESHOLD && !comparingWith.isVisible() -> {
                        val currentTime = System.currentTimeMillis()
                        val delay = currentTime - lastChangeTime

                        if (delay > minDelayMs) {
                            comparingWith.visibility = VISIBLE
                            lastChangeTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        recyclerView.addOnScrollListener(onScrollListener!!)
    }

    /**
     * Does nothing when no listener has ever been created.
     */
    private fun removeRecyclerViewOnScrollListener() =
        onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
}
