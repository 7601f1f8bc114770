package com.ixlebex.android.components.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.databinding.FragmentActivityLogBinding
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.submittalsgg.GGSubmittalsNavigator
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat

abstract class ActivityLogFragment : Fragment(R.layout.fragment_activity_log) {

    /**
     * All the dependencies we need for this screen to function.
     */
    lateinit var userFlags: UserFlags
    /**
     * Every lateinit dependency must be set before the view is created; reading an unassigned one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var projectFlags: ProjectFlags
    lateinit var localFlags: LocalFlags
    lateinit var networkState: NetworkState
    lateinit var projectUid: ProjectUid
    lateinit var getOxygenUid: () -> @JvmSuppressWildcards ProjectUid?
    lateinit var resourceFetcher: IResourceFetcher
    lateinit var fileSystem: FileSystem
    lateinit var ggPhotoRepository: GGPhotoRepository
    lateinit var ggSubmittalsNavigator: GGSubmittalsNavigator
    lateinit var navigationHelper: NavigationHelperFacade
    lateinit var acsRfiFlagBearer: AcsRfiFlagBearer
    lateinit var ptzRepo: AcsRfiProjectTimeZoneRepository
    lateinit var picasso: Picasso
    lateinit var activityLogViewModelFactory: ActivityLogViewModel.Factory
    lateinit var projectMode: ProjectMode
    lateinit var environment: RegionEnvironment

    /**
     * Throws NullPointerException whenever _binding is null.
     */
    private val binding: FragmentActivityLogBinding
        get() = this._binding!!
    private val navController: NavController
        get() = this.findNavController()

    private var _binding: FragmentActivityLogBinding? = null
    /**
     * The factory is read only when the view model is first accessed, so
     * activityLogViewModelFactory must be assigned before then.
     */
    internal val activityLogViewModel by viewModels<ActivityLogViewModel> { activityLogViewModelFactory }

    private val disposables = CompositeDisposable()
    private val dateFormat: SimpleDateFormat = DateConstants.getDateFormat()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (showToolbar) {
            binding.appBarLayout.visibility = View.VISIBLE
            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!)
                // These calls follow setSupportActionBar; without that, supportActionBar is null
                // and the home button and title are silently skipped.
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                activity.supportActionBar?.setTitle(toolbarTitle)
            }
            // Throws if the inflated layout has no toolbar with this id.
            getView()?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        } else {
            binding.appBarLayout.visibility = View.GONE
        }

        binding.activityRecyclerView.addItemDecoration(ItemDecorator(requireContext()))
        val dividerDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.activity_log_attributes_divider,
            null,
        )
        // getDrawable can return null, in which case the list gets no divider rather than failing.
        if (dividerDrawable != null) {
            binding.activityRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(dividerDrawable)
            })
        }
        // The loader is shown before the first state arrives, so the screen is not blank until the
        // stream emits.
        binding.loader.visibility = View.VISIBLE
        binding.errorEmptyState.setButtonClickListener(View.OnClickListener {
            onTryLoadAgain()
        })

        // States with isLoadingItemsData set are skipped entirely, so the list, loader and error
        // view keep whatever the last settled state rendered.
        activityLogViewModel.renderDataStream
            .subscribe { state ->
                if (state.isLoadingItemsData) return@subscribe

                binding.activityRecyclerView.withModels(state.buildActivityLogModels(this))

                // With no items, LOADING shows only the loader and ERROR shows only the retry
                // view. Any other state leaves both views as they were. Once there is at least one
                // item, both views are hidden.
                if (state.items.isEmpty()) {
                    when (state.activityLogLoadingState) {
                        ActivityLogLoadingState.LOADING -> {
                            binding.loader.visibility = View.VISIBLE
                            binding.errorEmptyState.visibility = View.GONE
                        }

                        ActivityLogLoadingState.ERROR -> {
                            binding.loader.visibility = View.GONE
                            binding.errorEmptyState.visibility = View.VISIBLE
                        }
                        else -> Unit
                    }
                } else {
                    binding.loader.visibility = View.GONE
                    binding.errorEmptyState.visibility = View.GONE
                }
            }
            .addTo(disposables)

        activityLogViewModel.eventRelay
            .subscribe { event ->
                when (event) {
                    ActivityLogViewModel.Event.NotifyLoadNextPage -> onLoadNextPage()
                    ActivityLogViewModel.Event.NotifyTryAgain -> onTryLoadAgain()
                    else -> Unit
                }
            }
            .addTo(disposables)

        // initActivityLog may return no disposable; only a non-null one is tracked.
        initActivityLog()?.addTo(disposables)
    }
}
