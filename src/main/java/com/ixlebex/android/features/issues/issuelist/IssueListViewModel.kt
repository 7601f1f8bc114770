package com.ixlebex.android.features.issues.issuelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.features.issues.dmodel.IssueList
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class IssueListViewModel(
  private val daoFactory: DaoFactory,
  projectUid: String
) : ViewModel() {

  private val disposables = CompositeDisposable()

  // Shared stream that replays the latest value; it connects on the first subscriber
  // and its connection is kept so it can be disposed in onCleared().
  val issueLists: Flowable<List<IssueList>> by lazy {
    daoFactory.issueListDao.fetchByProjectUid(projectUid)
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .autoConnect(1, disposables::add)
  }

  override fun onCleared() {
    // Disposing the autoConnect connection ends the DAO query; autoConnect connects only once, so
    // issueLists never restarts afterwards.
    disposables.clear()
  }

  class Factory(private val app: IxleBexApp, private val projectUid: String) : ViewModelProvider.Factory {

    /**
     * Factories for the same project return the same tag.
     */
    fun tag(): String = projectUid

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Unchecked cast: an IssueListViewModel is built whatever modelClass asks for, so request
      // only this class.
      return IssueListViewModel(
          app.daoFactory,
          projectUid
      ) as T
    }
  }


}
