/*
 * A vertical layout that turns a list of reference sections into stacked section views and keeps
 * each view's visibility and add button in step with its section's streams. setSections inflates
 * or reuses a view per section, tags it with the section, binds its adapter and placeholder, then
 * calls subscribeSectionViews to wire adapter observers and visibility subscriptions.
 * Subscriptions live in two CompositeDisposables: both are cleared on detach and rebuilt on
 * attach. Public calls find section views by their tag.
 */
package com.ixlebex.android.components.references

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.components.R
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.core.adapters.toViewModel
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.domain.helpers.Preconditions
import com.ixlebex.android.domain.interfaces.ProjectModeProvider
import com.ixlebex.android.domain.projects.ProjectMode

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

/**
 * The application context must implement ProjectModeProvider; otherwise the cast in the
 * projectMode initializer throws during construction.
 */
class ReferencePickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Holds adapter-observer unregistrations and visibility subscriptions; attach re-subscribes
     * only when this is empty.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so setSections can drop placeholder bindings without touching
     * visibility subscriptions.
     */
    private val placeHolderDisposable = CompositeDisposable()
    private var sections: List<ReferenceSection>? = null
    private val sectionTaggedViews = ArrayList<ReferencePickerSectionView>()
    private val projectMode: ProjectMode = (context.applicationContext as ProjectModeProvider).projectMode

    init {
        orientation = VERTICAL
    }

    /**
     * Passing false keeps subscriptions of earlier sections when new sections are appended, since
     * only the current sections list is walked here.
     */
    private fun subscribeSectionViews(clearDisposables: Boolean = true) {

        if (clearDisposables) disposables.clear()
        sections?.forEach {
            when (it) {
                is ReferenceSectionType -> {
                    // Fires on every adapter change; startWith(true) below makes combineLatest
                    // emit at once, before any change.
                    val subject = PublishSubject.create<Boolean>()
                    val type = it

                    // Emit on every adapter change so the section visibility is re-evaluated.
                    val observer = object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() { subject.onNext(true) }

                        override fun onItemRangeChanged(
                            positionStart: Int,
                            itemCount: Int
                        ) { subject.onNext(true) }

                        override fun onItemRangeInserted(
                            positionStart: Int,
                            itemCount: Int
                        ) { subject.onNext(true) }

                        override fun onItemRangeRemoved(
                            positionStart: Int,
                            itemCount: Int
                        ) { subject.onNext(true) }

                        override fun onItemRangeMoved(
                            fromPosition: Int,
                            toPosition: Int,
                            itemCount: Int
                        ) { subject.onNext(true) }
                    }
                    type.adapter.registerAdapterDataObserver(observer)
                    // Disposing this entry unregisters the observer, so clearing disposables also
                    // detaches from the adapter.
                    disposables += Disposables.fromAction { type.adapter.unregisterAdapterDataObserver(observer) }

                    // Views are matched by their tag, which setSections sets before calling this
                    // method.
                    sectionTaggedViews
                        .filter { sectionView -> sectionView.tag == it }
                        .forEach { view ->
                            disposables += Observables.combineLatest(
                                subject.startWith(true),
                                type.showPlaceholder.map { true }.startWith(false),
                                type.addEnabled.toObservable()
                            ) { _, placeHolder, addEnabled ->
                                Triple(type.adapter.itemCount, placeHolder, addEnabled)
                            }.distinctUntilChanged().subscribe { (adapterItemCount, showPlaceHolder, addEnabled) ->
                                Preconditions.checkUiThread()
                                view.setAddEnabled(addEnabled)
                                view.visibility =
                                    if (adapterItemCount > 0 || showPlaceHolder || addEnabled) View.VISIBLE else View.GONE
                            }
                        }
                }
                is ReferenceSectionViewPlaceholder -> {
                }
            }
        }
    }

    /**
     * After detach cleared both containers, re-attaching rebuilds the visibility subscriptions and
     * the placeholder bindings for the current sections.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (disposables.size() == 0)
            subscribeSectionViews()
        if (placeHolderDisposable.size() == 0)
            sections?.filterIsInstance<ReferenceSectionType>()?.forEach { section ->
                sectionTaggedViews.filter { it.tag == section }.forEach { bindPlaceHolder(section, it) }
            }
    }

    /**
     * Must run on the UI thread. Views are added and tagged before subscribeSectionViews runs,
     * because that method finds views by tag.
     */
    fun setSections(sections: List<ReferenceSection>, removePreviousSections: Boolean = true) {
        Preconditions.checkUiThread()
        this.sections = sections
        if (removePreviousSections) {
            removeAllViews()
            sectionTaggedViews.clear()
        }
        // Placeholder bindings are always dropped, even when removePreviousSections is false; only
        // the new sections are bound again below.
        placeHolderDisposable.clear()

        sections.forEach { section ->
            val view = when (section) {
                is ReferenceSectionType -> {
                    newReferenceSection().apply {
                        section.titleProvider?.invoke(projectMode)?.let { setTitle(it) }
                        setAddClickListener { section.addClick?.invoke() }
                        // Starts disabled until the section's addEnabled stream emits through the
                        // visibility subscription.
                        setAddEnabled(false)
                        list.adapter = section.adapter
                        bindPlaceHolder(section, this)

                        section.itemsDivider?.let { list.addItemDecoration(it) }
                        // Assumes the inflated section's list uses a LinearLayoutManager; any
                        // other manager makes this cast throw.
                        with(list.layoutManager as LinearLayoutManager) {
                            orientation = if (section.isHorizontal) HORIZONTAL else VERTICAL
                        }
                    }
                }

                is ReferenceSectionViewPlaceholder -> {
                    // The section supplies its own ready-made view, which is tagged and added like
                    // an inflated one.
                    section.view
                }
            }
            sectionTaggedViews += view
            addView(view)
            view.tag = section
        }
        subscribeSectionViews(removePreviousSections)
    }

    fun newReferenceSection(): ReferencePickerSectionView {
        // attachToRoot is false so the caller decides where the view is added.
        return (LayoutInflater.from(context).inflate(
            R.layout.reference_picker_layout_reference_section,
            this,
            false
        ) as ReferencePickerSectionView)
    }


    /**
     * Only the first view tagged with this section is removed; nothing happens when none matches.
     */
    fun removeSection(sectionType: ReferenceSection) {
        sectionTaggedViews.find { it.tag == sectionType }?.let {
            removeView(it)
            sectionTaggedViews.remove(it)
        }
    }

    fun addReferencePickerSection(referencePickerSectionView: ReferencePickerSectionView, place: Int? = null) {
        // A place past the end falls back to appending: with 3 views, place 5 becomes 3. This
        // assumes list indices match child indices. No tag is set here.
        val finalPlace = place?.takeIf { it <= sectionTaggedViews.size } ?: sectionTaggedViews.size
        sectionTaggedViews.add(finalPlace, referencePickerSectionView)
        addView(referencePickerSectionView, finalPlace)
    }

    private fun bindPlaceHolder(
        sectionType: ReferenceSectionType,
        referencePickerSectionView: ReferencePickerSectionView
    ) {
        // Every placeholder emission is converted to a view model and pushed to the view.
        placeHolderDisposable += sectionType.showPlaceholder.subscribe {
            referencePickerSectionView.setPlaceHolder(it.toViewModel())
        }
    }

    fun handleRequiredReferenceUpdates(isTextVisible: Boolean, sectionType: ReferenceSectionType, isRequired: Boolean) {
        findViewWithTag<ReferencePickerSectionView>(sectionType)?.run {
            shouldShowRequiredOrSuggestedReferenceText(isTextVisible, isRequired)
            // The asterisk shows only when the reference is required and the text is hidden: text
            // visible and required gives no asterisk, text hidden and required gives one.
            shouldShowAsteriskOnTitle(!isTextVisible && isRequired)
        }
    }

    fun handleRequiredIssueType(sectionType: ReferenceSectionType, typeName: String) {
        findViewWithTag<ReferencePickerSectionView>(sectionType)?.run {
            shouldShowRequiredIssueType(typeName)
        }
    }

    /**
     * index addresses the sections list; List.get throws for an index out of range.
     * Placeholder-view sections ignore the call. The emission reaches both the placeholder binding
     * and the visibility stream.
     */
    fun showPlaceHolder(index: Int, placeHolderData: PlaceHolderData) {
        sections?.get(index)?.let {
            when (it) {
                is ReferenceSectionType -> it.showPlaceholder.accept(placeHolderData)
                else -> Unit
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Both containers are emptied so onAttachedToWindow sees size zero and subscribes again.
        disposables.clear()
        placeHolderDisposable.clear()
        super.onDetachedFromWindow()
    }

}
