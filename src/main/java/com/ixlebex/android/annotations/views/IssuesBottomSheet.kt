/*
 * Hosts a Material bottom sheet that shows an issues fragment and moves the sheet between hidden,
 * half-expanded and fully expanded states. Callers must hand it Dependencies before it is
 * attached. On attach it finds its BottomSheetBehavior, reapplies any remembered state, lets the
 * mobius object pick the starting state, and adds the fragment to its own container if none is
 * there. Fragment events arrive on an Rx stream and become state changes or mobius calls. While
 * attached, any move to the hidden state clears the mobius back stack.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragment
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragmentEvents
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * A sheet view whose own id doubles as the container id for the issues fragment.
 */
@Suppress("UNCHECKED_CAST")
class IssuesBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Sheet state waiting to be applied on the next attach; filled by detach or by restore, and
     * reset to null once used.
     */
    private var bottomSheetState: Int? = null
    /**
     * Kept so detach can remove exactly the callback that attach added; without this, each
     * reattach would stack one more callback.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private val disposables = CompositeDisposable()

    /**
     * Lateinit: the getters below and onAttachedToWindow throw if setDependencies has not run
     * before the view is attached.
     */
    lateinit var dependencies: Dependencies
        private set

    fun setDependencies(dependencies: Dependencies) {
        this.dependencies = dependencies
    }

    private val mobius
        get() = dependencies.mobius

    private val fragmentEvents
        get() = dependencies.fragmentEvents

    private val issuesFragmentEvents
        get() = dependencies.issueFragmentEvents

    private val fragmentFactory
        get() = dependencies.fragmentFactory

    /**
     * Found from this view's layout params, so the view must sit in a CoordinatorLayout with a
     * bottom sheet behavior.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        // A remembered state is applied first, but the mobius check below then sets the state
        // again.
        bottomSheetState.let {
            if (it != null) {
                bottomSheetBehavior.state = it
                bottomSheetState = null
            }
        }

        if (!mobius.isShowing()) {
            hide()
        } else {
            // COMMENTS opens full height; every other type opens at half height.
            if (mobius.getBottomSheetType() == IssuesBottomSheetMobius.BottomSheetType.COMMENTS) {
                expand()
            } else {
                halfExpanded()
            }
        }

        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        mobius.clearBackStack()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }

        // Skips the add when the FragmentManager already holds a fragment in this container, such
        // as one restored after recreation, so the fragment is not added twice.
        if (dependencies.fragmentManager.findFragmentById(id) == null) {
            val transaction = dependencies.fragmentManager.beginTransaction()

            val bottomSheetFragment = fragmentFactory.newIssuesBottomSheetFragment()
            transaction.add(id, bottomSheetFragment)

            transaction.commit()
        }

        // Subscribed on every attach and cleared on detach, so only one live subscription exists
        // at a time.
        fragmentEvents
            .events
            .subscribe { processFragmentEvents(it) }
            .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        bottomSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetCallback = null
        // Remembers the current state so the next onAttachedToWindow can put the sheet back where
        // it was.
        bottomSheetState = bottomSheetBehavior.state
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also { bundle ->
            bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState())

            // If the view was never attached, the behavior does not exist, so hidden is saved
            // instead.
            if (::bottomSheetBehavior.isInitialized) {
                bundle.putInt(IS_BOTTOM_SHEET_OPEN, bottomSheetBehavior.state)
            } else {
                bundle.putInt(IS_BOTTOM_SHEET_OPEN, BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        // Only stored here; it takes effect when onAttachedToWindow next runs.
        bottomSheetState = bundle.getInt(IS_BOTTOM_SHEET_OPEN)
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE))
    }

    internal fun processFragmentEvents(event: IssuesBottomSheetFragment.Event) {
        when (event) {
            IssuesBottomSheetFragment.Event.Hide -> hide()
            IssuesBottomSheetFragment.Event.HalfExpand -> halfExpanded()
            IssuesBottomSheetFragment.Event.Expand -> expand()
            IssuesBottomSheetFragment.Event.DeleteAnnotation -> deleteAnnotation()
            is IssuesBottomSheetFragment.Event.ExportAnnotation -> {
                exportAnnotation(event.message)
            }
            IssuesBottomSheetFragment.Event.UpdateAnnotation -> mobius.updateAnnotation()
        }
    }

    /**
     * Looks the behavior up again and sets the flags it needs: no collapsed step, so the sheet can
     * be hidden. isFitToContents false is needed so the half-expanded state can be used.
     */
    private fun setUpBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.isFitToContents = false
    }

    fun hide() {
        // Does nothing before the first attach, because there is no behavior to change yet.
        if (::bottomSheetBehavior.isInitialized) {
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun halfExpanded() {
        setUpBottomSheetBehavior()
        // A ratio of 0.5 puts the sheet's top edge at the middle of its parent's height.
        bottomSheetBehavior.halfExpandedRatio = .5f
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    private fun expand() {
        setUpBottomSheetBehavior()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun deleteAnnotation() {
        // The sheet is hidden before mobius deletes, so the delete runs with the sheet already on
        // its way out.
        hide()
        mobius.deleteAnnotation()
    }

    private fun exportAnnotation(message: String) {
        halfExpanded()

        val config = AlloyToast.Config(title = message, isDismissible = false)
        val toast = AlloyToast.make(this, config, 0)

        // Anchor and show the toast once the sheet has had time to settle
        delayOnLifecycle(500) {
            toast.anchorView = this
            toast.show()
        }
    }

    /**
     * Runs block on the view tree's lifecycle coroutine scope after the delay. The job is
     * cancelled when that lifecycle is destroyed. If no lifecycle owner is found, it returns null
     * and block never runs.
     */
    private fun delayOnLifecycle(
        durationInMillis: Long,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: () -> Unit
    ): Job? =
        findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
            delay(durationInMillis)
            block()
        }

    /**
     * Assisted injection: fragmentManager and mobius are passed at creation time through Factory,
     * and the other three come from the graph.
     */
    class Dependencies @AssistedInject constructor(
        @Assisted val fragmentManager: FragmentManager,
        val fragmentFactory: IssuesFragmentFactory,
        val fragmentEvents: IssuesBottomSheetFragmentEvents,
        val issueFragmentEvents: IssueTemplatesFragmentEvents,
        @Assisted val mobius: IssuesBottomSheetMobius,
    ) {
        @AssistedFactory
        interface Factory {
            fun create(fragmentManager: FragmentManager, mobius: IssuesBottomSheetMobius): Dependencies
        }
    }

    companion object {
        /**
         * Bundle keys. The state saved under IS_BOTTOM_SHEET_OPEN is a full BottomSheetBehavior
         * state, not a yes/no flag.
         */
        const val IS_BOTTOM_SHEET_OPEN = "show_bottom_sheet"
        const val SUPER_STATE = "super_state"
    }
}
