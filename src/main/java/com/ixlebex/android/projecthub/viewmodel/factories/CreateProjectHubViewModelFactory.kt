/*
 * Builds the project hub ViewModel from the injected processor and updater. It hands
 * ProjectHubMobius the Android main-thread scheduler, the RxJava io scheduler and a check that
 * compares a thread with the main Looper's thread.
 */
package com.ixlebex.android.projecthub.viewmodel.factories

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.projecthub.viewmodel.ProjectHubMobius
import com.ixlebex.android.projecthub.viewmodel.ProjectHubProcessor
import com.ixlebex.android.projecthub.viewmodel.ProjectHubUpdater
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CreateProjectHubViewModelFactory @Inject constructor(
    private val processor: ProjectHubProcessor,
    private val updater: ProjectHubUpdater
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so a new ProjectHubMobius comes back whatever T is asked for, and
     * the Suppress covers the cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProjectHubMobius(
        processor,
        updater,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        // tells whether the given thread is the main thread
        { it: Thread -> it == Looper.getMainLooper().thread }
    ) as T
}
