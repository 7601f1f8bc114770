package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentSyncBinding
import com.ixlebex.android.io.network.NetworkState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

abstract class SyncFragment<T : RecyclerView.Adapter<*>> :
  Fragment(R.layout.fragment_sync) {

  protected lateinit var adapter: T
  protected val binding: FragmentSyncBinding by viewBinding(FragmentSyncBinding::bind)

  protected var stopDisposables: CompositeDisposable = CompositeDisposable()

  /**
   * Must be set before `onStart`; it is read there without a check.
   */
  @Inject
  lateinit var networkState: NetworkState

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.list.layoutManager = LinearLayoutManager(activity)
    binding.list.adapter = adapter
    binding.emptyState.cloud.isEnabled = false

    initBanner()
  }

  override fun onStart() {
    super.onStart()
    // Subscribed in `onStart` and cleared in `onStop`, so the banner only changes while the
    // fragment is started.
    networkState.observeConnection()
      .subscribe { isConnected -> binding.offlineBanner.isVisible = !isConnected }
      .addTo(stopDisposables)
  }

  override fun onStop() {
    // `clear()` disposes the subscriptions but leaves the container usable, so the next `onStart`
    // can add to it again.
    stopDisposables.clear()
    super.onStop()
  }

  /**
   * Hook for subclasses to set up `binding.banner`; by default it does nothing.
   */
  open fun initBanner() = Unit

  protected fun showEmpty(shouldShow: Boolean) {
    if (shouldShow) {
      binding.emptyState.empty.visibility = View.VISIBLE
      binding.list.visibility = View.GONE
    } else {
      binding.emptyState.empty.visibility = View.GONE
      binding.list.visibility = View.VISIBLE
    }
  }

  protected fun showInitialDataLoading(shouldShow: Boolean) {
    if (shouldShow) {
      binding.progressBar.visibility = View.VISIBLE
    } else {
      binding.progressBar.visibility = View.GONE
    }
  }

  /**
   * Updates the title of a tab with the number of the items
   * that are displayed in the tab's list.
   *
   * The title is set on the host SyncTabbedFragment; the tab name string resource
   * is formatted along with the count of the items in the list.
   *
   * Example: `Uploads (2)`
   *
   * @param count The number of items that are displayed in the list for the tab
   * @param stringResource The string to use for the label
   * @param tab The tab whose title is updated
   */
  protected fun updateTitle(count: Int, @StringRes stringResource: Int, tab: Int) {
    // Only a SyncTabbedFragment parent gets the new title; any other parent only logs a warning.
    when (val parentFragment = parentFragment) {
      is SyncTabbedFragment -> {
        // Formats the count with the device locale.
        val tabText = String.format(Locale.getDefault(), "%s (%d)", getString(stringResource), count)
        parentFragment.setTabTitle(tab, tabText)
      }
      else -> Timber.w("SyncFragment attached to incorrect fragment: %s", requireActivity().localClassName)
    }
  }

  protected fun showBanner(show: Boolean) {
    binding.banner.visibility = if (show) View.VISIBLE else View.GONE
  }
}
