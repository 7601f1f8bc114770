/*
 * Each sealed subclass describes one kind of reference section. It fixes the title resource and
 * orientation, and carries the adapter, an optional add action, a Flowable saying whether adding
 * is enabled, and an optional divider. Only Photo and Snapshot are horizontal. Only Document
 * supplies its own titleProvider, which picks its title by ProjectMode, while the rest use the
 * default that returns titleRes. Each instance owns its own relay of placeholder data.
 */
package com.ixlebex.android.components.references

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.R
import com.ixlebex.android.components.assets.adapters.ReferencedAssetsAdapter
import com.ixlebex.android.components.documents.DocumentDetailAdapter
import com.ixlebex.android.components.issues.IssueReferenceAdapter
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.domain.projects.ProjectMode
import io.reactivex.Flowable

/**
 * When no value is given, addEnabled is Flowable.just(false), which emits false once and then
 * completes.
 */
sealed class ReferenceSectionType(
        val titleRes: Int,
        val adapter: RecyclerView.Adapter<*>,
        val isHorizontal: Boolean,
        val addClick: (() -> Unit)?,
        val addEnabled: Flowable<Boolean>,
        val itemsDivider: RecyclerView.ItemDecoration? = null,
        val titleProvider: ((ProjectMode) -> Int)? = { titleRes }
) : ReferenceSection() {
    // The relay starts empty, so subscribers get nothing until the first accept; after that it
    // replays the latest value to each new subscriber and never emits complete or error.
    val showPlaceholder: BehaviorRelay<PlaceHolderData> = BehaviorRelay.create()

    // Passes epoxyAdapter.adapter rather than the wrapper object itself, and is the only subclass
    // whose constructor requires a divider.
    class Assets(
            epoxyAdapter: ReferencedAssetsAdapter,
            addClick: (() -> Unit)? = null,
            addEnabled: Flowable<Boolean> = Flowable.just(false),
            itemsDivider: DividerItemDecoration
    ) : ReferenceSectionType(
            R.string.reference_header_assets,
            epoxyAdapter.adapter,
            isHorizontal = false,
            addClick = addClick,
            addEnabled = addEnabled,
            itemsDivider = itemsDivider
    )

    // titleRes stays the files header, while titleProvider gives that header only for
    // ProjectMode.BUILD; any other mode maps to the documents header.
    class Document(adapter: DocumentDetailAdapter,
                   addClick: (() -> Unit)? = null,
                   addEnabled: Flowable<Boolean> = Flowable.just(false)) :
            ReferenceSectionType(
                    R.string.reference_header_files,
                    adapter,
                    isHorizontal = false,
                    addClick = addClick,
                    addEnabled = addEnabled,
                    titleProvider = {
                        if (it == ProjectMode.BUILD) {
                            R.string.reference_header_files
                        } else {
                            R.string.reference_header_documents
                        }
                    })

    class Issues(
            adapter: IssueReferenceAdapter,
            addClick: (() -> Unit)? = null,
            addEnabled: Flowable<Boolean> = Flowable.just(false)
    ) : ReferenceSectionType(
            R.string.reference_header_issues,
            adapter,
            isHorizontal = false,
            addClick = addClick,
            addEnabled = addEnabled
    )

    // One of two horizontal sections; Snapshot is the other.
    class Photo(adapter: RecyclerView.Adapter<*>,
                addClick: (() -> Unit)? = null,
                addEnabled: Flowable<Boolean> = Flowable.just(false)) : ReferenceSectionType(
            R.string.reference_header_photos,
            adapter,
            isHorizontal = true,
            addClick = addClick,
            addEnabled = addEnabled
    )

    class Sheets(adapter: RecyclerView.Adapter<*>,
                 addClick: (() -> Unit)? = null,
                 addEnabled: Flowable<Boolean> = Flowable.just(false)) : ReferenceSectionType(
            R.string.reference_header_sheets,
            adapter,
            isHorizontal = false,
            addClick = addClick,
            addEnabled = addEnabled
    )

    class Snapshot(adapter: RecyclerView.Adapter<*>,
                   addClick: (() -> Unit)? = null,
                   addEnabled: Flowable<Boolean> = Flowable.just(false)) : ReferenceSectionType(
            R.string.reference_header_snapshots,
            adapter,
            isHorizontal = true,
            addClick = addClick,
            addEnabled = addEnabled
    )

    class Task(adapter: RecyclerView.Adapter<*>,
               addClick: (() -> Unit)? = null,
               addEnabled: Flowable<Boolean> = Flowable.just(false)) :
            ReferenceSectionType(
                    R.string.reference_header_tasks,
                    adapter,
                    isHorizontal = false,
                    addClick = addClick,
                    addEnabled = addEnabled
            )
}
