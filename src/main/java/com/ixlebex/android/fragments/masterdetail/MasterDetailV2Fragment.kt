package com.ixlebex.android.fragments.masterdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.BoolRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment.MasterDetailNavigator.Type
import com.ixlebex.android.genericviews.R
import timber.log.Timber

/**
 * A fragment that handles displaying and navigation (by replacing) fragments in Master/detail
 * layouts in a manner that keeps the last instance of either the master and detail fragment displayed.
 *
 * This fragment is guaranteed a `master` and `detail` views. Top level fragments that want
 * to display its contents in a master/detail view will likely just need to add two children fragments
 * within their onViewCreated: one for the `master` view and one for `detail`.
 */

class MasterDetailV2Fragment : Fragment(), MasterDetail {
    object Args {
        const val IS_SPLIT_RES_ID = "is_split_res_id"
        const val NON_SPLIT_LAYOUT_RES_ID = "non_split_layout_res_id"
        const val SPLIT_LAYOUT_RES_ID = "split_layout_res_id"
        const val NAVIGATOR_TYPE = "navigator_type"
    }

    private var emptyText: TextView? = null

    override lateinit var masterContainer: Fragment
    override lateinit var detailContainer: Fragment

    override val isSplit by lazy {
        // The argument is a bool resource id, so the split flag follows the resource value for the
        // current configuration. It is lazy, so it needs arguments and resources on first read.
        resources.getBoolean(requireArguments().getInt(Args.IS_SPLIT_RES_ID))
    }

    private val nonSplitLayoutId by lazy {
        requireArguments().getInt(Args.NON_SPLIT_LAYOUT_RES_ID)
    }

    private val splitLayoutId by lazy {
        requireArguments().getInt(Args.SPLIT_LAYOUT_RES_ID)
    }

    private val navigatorType by lazy {
        // newInstance always sets this. A Bundle without it makes this cast throw.
        requireArguments().getSerializable(Args.NAVIGATOR_TYPE) as Type
    }

    private val masterDetailNavigator by lazy {
        MasterDetailNavigatorImpl(this, navigatorType)
    }

    companion object {
        fun newInstance(
            @BoolRes isSplitResId: Int = R.bool.is_master_detail_split,
            @LayoutRes nonSplitLayout: Int = R.layout.fragment_master_detail_nonsplit_default,
            @LayoutRes splitLayout: Int = R.layout.fragment_master_detail_split_default,
            navigatorType: Type = Type.SingleMasterSingleDetail
        ) : MasterDetailV2Fragment = MasterDetailV2Fragment().apply {
            arguments = Bundle().apply {
                putInt(Args.IS_SPLIT_RES_ID, isSplitResId)
                putInt(Args.NON_SPLIT_LAYOUT_RES_ID, nonSplitLayout)
                putInt(Args.SPLIT_LAYOUT_RES_ID, splitLayout)
                putSerializable(Args.NAVIGATOR_TYPE, navigatorType)
            }
        }
    }

    interface MasterDetailNavigator {
        enum class Type {
            SingleMasterSingleDetail,
            SingleMasterMultipleDetail,
        }

        fun onBackPress(): Boolean
        fun replaceMaster(fragment: Fragment)
        fun replaceDetail(fragment: Fragment)
        fun removeDetail()
        fun removeAllDetails()
        fun hasDetail(): Boolean
        fun hasMaster(): Boolean
        fun getCurrentDetailFragment(): Fragment?
    }

    override fun detachMaster() {
        childFragmentManager
            .beginTransaction()
            .detach(masterContainer)
            .commit()
    }

    override fun attachMaster() {
        childFragmentManager
            .beginTransaction()
            .attach(masterContainer)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both layouts must contain R.id.master and R.id.detail, and may contain
        // R.id.detailEmptyText.
        val layout = resources.getLayout(
            if (isSplit) splitLayoutId
            else nonSplitLayoutId
        )

        val inflatedView = try {
            inflater.inflate(layout, container, false)
        } finally {
            layout.close()
        }
        emptyText = inflatedView.findViewById(R.id.detailEmptyText)

        val transaction = childFragmentManager.beginTransaction()

        // After recreation, the restored containers are already present. Adding only when absent
        // avoids a second container in the same slot.
        if (childFragmentManager.findFragmentById(R.id.master) == null) {
            transaction.add(R.id.master, BackStackContainerFragment())
        }

        if (childFragmentManager.findFragmentById(R.id.detail) == null) {
            transaction.add(R.id.detail, BackStackContainerFragment())
        }

        transaction.commitNow() // Needs to be commitNow() to ensure the containers are attached !

        // These !! hold because the commitNow above has added any missing container.
        masterContainer = childFragmentManager.findFragmentById(R.id.master)!!
        detailContainer = childFragmentManager.findFragmentById(R.id.detail)!!

        return inflatedView
    }

    /**
     * Runs after the restored back stacks exist, so hasDetail sees them. The non-split detail-open
     * state hides the master again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (!isSplit && hasDetail()) {
            this.detachMaster()
        } else {
            this.attachMaster()
        }
    }

    /**
     * Replace the master layout with the passed fragment
     *
     * @param fragment Fragment to replace the master layout fragment with
     */
    fun replaceMaster(fragment: Fragment) {
        // The view is null before onCreateView and after onDestroyView, when the containers may be
        // uninitialized. The call is logged and dropped rather than crashing.
        when (view) {
            null -> Timber.e(MasterDetailV2Exception("Defer calling replaceMaster(..) until onCreateView hasn't been called."))
            else -> masterDetailNavigator.replaceMaster(fragment)
        }
    }

    /**
     * Replaces the detail layout with the passed fragment
     *
     * @param fragment Fragment to replace the detail layout fragment with
     */
    fun replaceDetail(fragment: Fragment) {
        when (view) {
            null -> Timber.e(MasterDetailV2Exception("Defer calling replaceDetail(..) until onCreateView hasn't been called."))
            else -> masterDetailNavigator.replaceDetail(fragment)
        }
    }

    /**
     * Pops one detail fragment off the detail backstack when the navigator handles the back press,
     * re-attaching the master layout when it is needed.
     *
     * @return true if the detail backstack was popped otherwise false if the
     * detail backstack could not be popped
     */
    fun onBackPressed(): Boolean {
        return when (view) {
            null -> {
                Timber.e(MasterDetailV2Exception("Defer calling onBackPressed() until onCreateView hasn't been called."))

                false
            }
            else -> masterDetailNavigator.onBackPress()
        }
    }

    fun hasDetail(): Boolean {
        return when (view) {
            null -> {
                Timber.e(MasterDetailV2Exception("Defer calling hasDetail() until onCreateView hasn't been called."))

                false
            }
            else -> masterDetailNavigator.hasDetail()
        }
    }

    fun hasMaster(): Boolean {
        return when (view) {
            null -> {
                Timber.e(MasterDetailV2Exception("Defer calling hasMaster() until onCreateView hasn't been called."))

                false
            }
            else -> masterDetailNavigator.hasMaster()
        }
    }

    fun removeDetail() {
        when (view) {
            null -> Timber.e(MasterDetailV2Exception("Defer calling removeDetail() until onCreateView hasn't been called."))
            else -> masterDetailNavigator.removeDetail()
        }
    }

    fun removeAllDetails() {
        when (view) {
            null -> Timber.e(MasterDetailV2Exception("Defer calling removeAllDetails() until onCreateView hasn't been called."))
            else -> masterDetailNavigator.removeAllDetails()
        }
    }

    /**
     * Has no view check. Before onCreateView, reading the lateinit detailContainer throws.
     */
    fun getCurrentDetailFragment() = masterDetailNavigator.getCurrentDetailFragment()

    /**
     * If the layout has no detailEmptyText, these calls do nothing. A null topDrawable becomes 0,
     * which clears the top drawable.
     */
    fun showEmptyState(text: String, topDrawable: Int?) {
        emptyText?.setText(text)
        emptyText?.isVisible = true
        emptyText?.setCompoundDrawablesWithIntrinsicBounds(0, topDrawable ?: 0, 0, 0)
    }

    fun hideEmptyState() {
        emptyText?.isVisible = false
    }

    fun isNotSplitAndHasDetail() = !isSplit && hasDetail()

    private class MasterDetailV2Exception(private val text: String) : Throwable(text) {
        override val message: String
            get() = text
    }
}
