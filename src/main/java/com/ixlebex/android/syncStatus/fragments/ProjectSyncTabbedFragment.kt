/*
 * Shows a project's downloading and uploading item lists as two tabbed pager pages, and keeps the
 * sync status view model told which page is current. The showDownloads argument picks the starting
 * page. That position goes to the view model on first creation, and the pager moves to it once the
 * view exists. Later page changes reach the view model through the page-change listener.
 */
package com.ixlebex.android.syncStatus.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentTabbedSyncBinding
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.syncStatus.SyncTabPage
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(ProjectSyncTabbedFragment::class)
@ContributesMultibinding(UserScope::class, boundType = Fragment::class)
class ProjectSyncTabbedFragment @Inject constructor(
    val mobiusFactory: SyncStatusMobiusViewModel.Factory
    ) : Fragment(R.layout.fragment_tabbed_sync) {
    private val binding by viewBinding(FragmentTabbedSyncBinding::bind)
    private val args: ProjectSyncTabbedFragmentArgs by navArgs()
    private val syncStatusMobiusViewModel: SyncStatusMobiusViewModel by viewModels(factoryProducer = { mobiusFactory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, because after a configuration change the retained view model
        // already holds the user's last page, and resending would reset it to the argument's page.
        if (savedInstanceState == null) {
            syncStatusMobiusViewModel.action(
                SyncStatusMobiusViewModel.Action.SetCurrentPagePosition(SyncTabPage.fromArgs(args.showDownloads).pagePosition)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as AppCompatActivity).supportActionBar?.run {
            title = context?.getString(R.string.title_fragment_sync)
            if (!isShowing) show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TabsPagerAdapter(childFragmentManager)
        // Forwards every page selection to the view model, including the ones caused by tab taps
        // once setupWithViewPager links the tabs below.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                syncStatusMobiusViewModel.action(
                    SyncStatusMobiusViewModel.Action.SetCurrentPagePosition(position)
                )
            }
        })
        binding.viewpager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.viewpager)
        // Uses the same SyncTabPage mapping of showDownloads that onCreate sends to the view
        // model.
        binding.viewpager.currentItem = SyncTabPage.fromArgs(args.showDownloads).pagePosition
    }

    /**
     * An inner class, so getItem can read the fragment's navigation args, which each child list
     * receives.
     */
    private inner class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(index: Int): Fragment = when (index) {
            // Index 1 builds the uploading list, and every other index, in practice 0, builds the
            // downloading list.
            UPLOADING_TAB -> ProjectItemsUploadingFragment.newInstance(args.projectName.toString(), args.projectUid.toString())

            else -> ProjectItemsDownloadingFragment.newInstance(args.projectName.toString(), args.projectUid.toString())
        }

        override fun getPageTitle(position: Int): CharSequence? = getString(SyncTabPage.fromValue(position).title)

        override fun getCount() = PAGE_COUNT
    }

    companion object {
        /**
         * getItem's else branch catches every index except UPLOADING_TAB, so raising this count
         * also needs a new branch there.
         */
        private const val PAGE_COUNT = 2

        const val DOWNLOADING_TAB = 0
        const val UPLOADING_TAB = 1
    }
}
