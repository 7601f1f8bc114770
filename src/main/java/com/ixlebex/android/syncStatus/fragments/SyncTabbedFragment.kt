/*
 * Shows sync status as a two-page ViewPager with tabs, plus an options menu, all driven by an
 * activity-scoped Mobius view model. The selected page moves both ways: swipes and tab taps send
 * SetCurrentPagePosition actions, and each render emission sets the pager to the state's
 * pagePosition. Render subscriptions made in onCreateOptionsMenu and event subscriptions made in
 * onStart go into stopDisposables. That container is cleared in onStop, so onStart calls
 * invalidateOptionsMenu to get the menu subscriptions made again. Menu items start the download
 * service with a retry extra, requeue failed uploads, or open a help dialog for the current page.
 */
package com.ixlebex.android.syncStatus.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTabbedSyncBinding
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.push.PushQueueUtils
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.syncStatus.SyncTabPage
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Action.SetCurrentPagePosition
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Event.ShowDownloadsProjectDetails
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Event.ShowUploadsProjectDetails
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject
import timber.log.Timber

class SyncTabbedFragment : Fragment(R.layout.fragment_tabbed_sync) {
    @Inject
    lateinit var mobiusFactory: SyncStatusMobiusViewModel.Factory
    @Inject
    lateinit var syncStatusAnalytics: SyncStatusAnalytics
    @Inject
    lateinit var localFlags: LocalFlags

    /**
     * Collects every subscription made while the fragment is started; onStop only clears it, so
     * the same container takes new subscriptions after the next onStart.
     */
    private var stopDisposables = CompositeDisposable()

    /**
     * Belongs to the fragment instance rather than its view, so recreating the view keeps it true
     * and does not move the user back to the page named in the args.
     */
    private var hasSeededPagePosition = false

    internal val binding: FragmentTabbedSyncBinding by viewBinding(FragmentTabbedSyncBinding::bind)
    private val ixleBexApp: IxleBexApp by lazy {
        requireActivity().application as IxleBexApp
    }
    private val args: SyncTabbedFragmentArgs by navArgs()

    /**
     * Owned by the activity, so its state, including pagePosition, outlives this fragment's view
     * and is shared with anything else using the same owner.
     */
    private val syncStatusMobiusViewModel: SyncStatusMobiusViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { mobiusFactory })

    // Injects the fragment's dependencies before the view model is used
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IxleBexApp.getApp(requireContext()).userComponent.inject(this)

        // Without this, onCreateOptionsMenu never runs, and the render subscriptions that update
        // the menu and the pager are never made.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentManager = childFragmentManager
        val adapter = TabsPagerAdapter(fragmentManager, localFlags)

        // Seeds the view model once per fragment with the tab asked for by the navigation args;
        // the render stream then moves the pager to it.
        if (!hasSeededPagePosition) {
            // fromArgs turns the showDownloads boolean into a SyncTabPage, and that page's
            // pagePosition becomes the first position in state.
            val pagePosition = SyncTabPage.fromArgs(args.showDownloads).pagePosition
            syncStatusMobiusViewModel.action(
                SetCurrentPagePosition(pagePosition)
            )
            hasSeededPagePosition = true
        }

        // The listener is added before the adapter, so every page the user selects is written back
        // to state, and state keeps tracking the visible page.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                syncStatusMobiusViewModel.action(
                    SetCurrentPagePosition(position)
                )
            }
        })
        binding.viewpager.adapter = adapter

        // The tab strip takes its labels from getPageTitle, and tapping a tab changes the pager
        // page.
        binding.tabs.setupWithViewPager(binding.viewpager)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sync, menu)
        // The discard-all item from the menu resource is always hidden here and is never shown
        // again.
        menu.findItem(R.id.menu_discard_all_uploads).isVisible = false
        // On each render, retry-downloads is enabled only while the state reports failed
        // downloads.
        syncStatusMobiusViewModel.renderDataStream
            .map(SyncStatusMobiusViewModel.State::hasPgFailedDownloads)
            .subscribe(
                { hasFailedProjects ->
                    menu.findItem(R.id.menu_retry_downloads).isEnabled = hasFailedProjects
                },
                { throwable -> Timber.e(throwable) }
            ).addTo(stopDisposables)

        syncStatusMobiusViewModel.renderDataStream
            .map(SyncStatusMobiusViewModel.State::hasFailedUploads)
            .subscribe(
                { hasUploads ->
                    menu.findItem(R.id.menu_retry_all_uploads).isEnabled = hasUploads
                },
                { throwable -> Timber.e(throwable) }
            ).addTo(stopDisposables)

        // pagePosition controls which retry item is visible. For a downloads page, retry-downloads
        // is shown and retry-all-uploads is hidden, and the reverse for any other page.
        syncStatusMobiusViewModel.renderDataStream
            .map(SyncStatusMobiusViewModel.State::pagePosition)
            .subscribe(
                { savedPagePosition ->
                    val isDownloadTab = SyncTabPage.fromValue(savedPagePosition).isDownloadsPage
                    menu.findItem(R.id.menu_retry_downloads).isVisible = isDownloadTab
                    menu.findItem(R.id.menu_retry_all_uploads).isVisible = !isDownloadTab

                    // Keep the pager on the saved page position
                    binding.viewpager.currentItem = savedPagePosition
                },
                { throwable -> Timber.e(throwable) }
            ).addTo(stopDisposables)
    }

    override fun onDestroyView() {
        // Resets a flag held in the companion object. It is shared by every instance, so tearing
        // down the view clears it for all of them.
        isNotificationLogin = false
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_retry_downloads) {
            // Records how many projects are downloading, taken from the current state, before the
            // retry starts.
            syncStatusAnalytics.retryAllDownloads(syncStatusMobiusViewModel.currentState.pgDownloadingProjectsCount)
            Intent(requireContext(), ResourceDownloadService::class.java).apply {
                // The service is started with the boolean extra retry_all set to true.
                putExtra("retry_all", true)
                requireContext().startService(this)
            }
            return true
        } else if (item.itemId == R.id.menu_help) {
            // Uses the last position held in state, not the pager, to choose which help content is
            // shown.
            val pagePosition = syncStatusMobiusViewModel.currentState.pagePosition
            val isDownloadsPage = SyncTabPage.fromValue(pagePosition).isDownloadsPage
            findNavController().navigate(
                SyncTabbedFragmentDirections.openHelpDialog(isDownloadsPage)
            )
            return true
        } else if (item.itemId == R.id.menu_retry_all_uploads) {
            retryAllUploads()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Recreates the options menu so its subscriptions are made again after onStop.
        requireActivity().invalidateOptionsMenu()

        // Navigation events are only handled between onStart and onStop, because these
        // subscriptions are cleared in onStop.
        syncStatusMobiusViewModel.eventRelay.ofType<ShowUploadsProjectDetails>()
            .subscribe(
                { event -> navigateToUploadDetails(event.projectUid, event.projectName) },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(stopDisposables)

        syncStatusMobiusViewModel.eventRelay.ofType<ShowDownloadsProjectDetails>()
            .subscribe(
                { event -> navigateToDownloadDetails(event.projectUid, event.projectName) },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(stopDisposables)
    }

    private fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun retryAllUploads() {
        // Records how many project uploads failed, then asks PushQueueUtils to retry them through
        // the application instance.
        syncStatusAnalytics.retryAllProjectsUploads(syncStatusMobiusViewModel.currentState.failedProjectsUploadCount)
        PushQueueUtils.retryAll(ixleBexApp)
    }

    /**
     * Declared inner so it can call the fragment's getString. Because it is built on
     * childFragmentManager, the page fragments are owned by this fragment.
     */
    private inner class TabsPagerAdapter(
        fm: FragmentManager,
        val localFlags: LocalFlags
    ) : FragmentPagerAdapter(fm) {

        /**
         * Each index is mapped through SyncTabPage.fromValue, and getCount limits the indices to 0
         * and 1.
         */
        override fun getItem(index: Int): Fragment {
            return SyncTabPage.fromValue(index).getFragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(SyncTabPage.fromValue(position).title)
        }

        override fun getCount(): Int {
            return PAGE_COUNT
        }
    }

    fun setTabTitle(tabIndex: Int, title: String) {
        // getTabAt returns null for an index outside the tabs, and in that case the title is left
        // unchanged.
        binding.tabs.getTabAt(tabIndex)?.text = title
    }

    override fun onStop() {
        // clear disposes every subscription but leaves the container usable, unlike dispose.
        stopDisposables.clear()
        super.onStop()
    }

    private fun navigateToUploadDetails(projectUid: String, projectName: String) {
        findNavController().navigate(
            SyncTabbedFragmentDirections.openProjectUploadsDetails(projectUid, projectName)
        )
    }

    private fun navigateToDownloadDetails(projectUid: String, projectName: String) {
        findNavController().navigate(
            SyncTabbedFragmentDirections.openProjectDownloadsDetails(projectUid, projectName)
        )
    }

    companion object {
        /**
         * The pager's two indices, 0 and 1, are the values named by DOWNLOADING_TAB and
         * UPLOADING_TAB.
         */
        private const val PAGE_COUNT = 2
        const val UPLOADING_TAB = 1
        const val DOWNLOADING_TAB = 0
        /**
         * A process-wide mutable value shared by all instances; this class only ever sets it to
         * false, in onDestroyView.
         */
        var isNotificationLogin = false
    }
}
