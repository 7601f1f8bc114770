/*
 * Shows a searchable dialog of photo tags in which the user toggles tags, then reports the chosen
 * set. Tag state lives in the PhotoTagsSearchMobius view model. buildDialog wires the views and
 * sends Init once, onStart subscribes the render stream to the list controller, and onStop drops
 * that subscription. Done publishes the selection through the activity-scoped events and
 * dismisses. Clear filter unselects everything and keeps the dialog open. Pre-selected tags arrive
 * through arguments set by attachArguments before the fragment reads them.
 */
package com.ixlebex.android.photos.tags

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(PhotoTagsSearchFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class PhotoTagsSearchFragment @Inject constructor(
    private val events: PhotoTagsSearchFragmentEvents,
    private val tagsMobiusFactory: PhotoTagsSearchMobius.Factory
) : SearchDialogFragment() {

    companion object {
        const val PRE_SELECTED_TAGS = "PRE_SELECTED_TAGS"
        /**
         * Merges into any existing arguments rather than replacing them, so other keys survive.
         * The set is stored as an ArrayList because the bundle holds parcelable lists, not sets.
         * Returns the same fragment for chaining.
         */
        fun PhotoTagsSearchFragment.attachArguments(selectedTags: Set<PhotoTag>): PhotoTagsSearchFragment {
            // requireArguments throws when arguments are null, so an empty bundle is created
            // first.
            if (arguments == null) {
                arguments = bundleOf()
            }
            requireArguments().apply {
                putAll(Bundle().apply {
                    putParcelableArrayList(PRE_SELECTED_TAGS, selectedTags.toCollection(ArrayList()))
                })
            }
            return this
        }
    }

    private var emptyStateView: AlloyEmptyState? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Held in a view model, so tag state outlives recreation of the dialog; that is why Init below
     * is skipped when there is saved state.
     */
    private val tagsMobius by viewModels<PhotoTagsSearchMobius> { tagsMobiusFactory }

    /**
     * Lazy, so the adapter is created on first use in buildDialog. Each tap sends Toggle for that
     * tag and then calls clearSearch.
     */
    private val controller: PhotoTagsSearchController by lazy {
        PhotoTagsSearchController(
            { tag: String ->
                tagsMobius.action(PhotoTagsSearchMobius.Action.Toggle(tag))
                clearSearch()
            }
        )
    }

    private val disposables = CompositeDisposable()
    /**
     * Falls back to an empty list when attachArguments was never called.
     */
    private val preSelectedTags: ArrayList<PhotoTag> by lazy {
        requireArguments().getParcelableArrayList(PRE_SELECTED_TAGS)
            ?: arrayListOf<PhotoTag>()
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.fragment_dialog_search_picker, null)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        title.setText(R.string.tags)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView?.adapter = controller.adapter
        // Only on first creation; re-sending Init after recreation would replace the toggles the
        // view model already holds.
        if (savedInstanceState == null) {
            tagsMobius.action(PhotoTagsSearchMobius.Action.Init(preSelectedTags.toSet()))
        }

        // Null listeners here, with the real ones attached in the show listener, because
        // AlertDialog's own button handling dismisses the dialog. Clear filter must leave it open.
        builder.setPositiveButton(R.string.done, null)
        builder.setNegativeButton(R.string.clear_filter, null)
        val dialog = builder
            .setView(view)
            .create()

        dialog.setOnShowListener(DialogInterface.OnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // If the state is not Data, for example before any tags have loaded, an empty set
                // is reported.
                events.onEvent(PhotoTagsSearchFragment.Event.OnTagsSelected((tagsMobius.currentState as? PhotoTagsSearchMobius.State.Data)?.selectedTags.orEmpty()))
                dismiss()
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                tagsMobius.action(PhotoTagsSearchMobius.Action.UnselectAll)
            }
        })

        emptyStateView = view.findViewById(R.id.emptyStateView)
        emptyStateView?.imageSrc = R.drawable.illustration_folder_empty_grey
        emptyStateView?.titleText = getString(R.string.no_tags_to_display)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on every start and cleared on stop, so rendering happens only while the
        // fragment is started. With no selected and no unselected tags, the empty state shows and
        // the list hides. Otherwise the list shows and the empty state hides.
        tagsMobius
            .renderDataStream
            .subscribe { renderData ->
                val noTagsFound = renderData.selectedTags.isEmpty() && renderData.unselectedTags.isEmpty()
                emptyStateView?.run {
                    visibility = if (noTagsFound) View.VISIBLE else View.GONE
                }
                recyclerView?.run { visibility = if (!noTagsFound) View.VISIBLE else View.GONE }
                controller.setData(renderData.selectedTags, renderData.unselectedTags)
            }
            .addTo(disposables)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * Filtering is left to the view model; every query change is forwarded as it arrives.
     */
    override fun onSearchQueryChanged(query: String) {
        tagsMobius.action(PhotoTagsSearchMobius.Action.SetSearchQuery(query))
    }

    sealed class Event {
        data class OnTagsSelected(val tags: Set<PhotoTag>) : Event()
    }
}
