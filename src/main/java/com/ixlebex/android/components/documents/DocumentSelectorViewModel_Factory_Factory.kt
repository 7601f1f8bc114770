/*
 * Builds DocumentSelectorViewModel.Factory instances by combining five injected Providers with a
 * filteredFormats string that is only known at call time. create wraps the Providers in this
 * class. get then reads each Provider and passes the values, with filteredFormats, to newInstance,
 * which calls the Factory constructor.
 */
package com.ixlebex.android.components.documents

import android.app.Application
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Provider

public class DocumentSelectorViewModel_Factory_Factory(
  private val application: Provider<Application>,
  private val documentRepo: Provider<DocumentRepository>,
  private val projectUid: Provider<ProjectUid>,
  private val projectMode: Provider<ProjectMode>,
  private val documentAnalytics: Provider<DocumentAnalytics>,
) {
  /**
   * Each call reads every Provider again, so whether two Factories share the same objects depends
   * on how those Providers are scoped.
   */
  public fun get(filteredFormats: String): DocumentSelectorViewModel.Factory =
      newInstance(application.get(), documentRepo.get(), projectUid.get(), projectMode.get(),
      documentAnalytics.get(), filteredFormats)

  public companion object {
    @JvmStatic
    public fun create(
      application: Provider<Application>,
      documentRepo: Provider<DocumentRepository>,
      projectUid: Provider<ProjectUid>,
      projectMode: Provider<ProjectMode>,
      documentAnalytics: Provider<DocumentAnalytics>,
    ): DocumentSelectorViewModel_Factory_Factory =
        DocumentSelectorViewModel_Factory_Factory(application, documentRepo, projectUid, projectMode,
        documentAnalytics)

    // Takes resolved values rather than Providers, so a Factory can be built directly without this
    // class.
    @JvmStatic
    public fun newInstance(
      application: Application,
      documentRepo: DocumentRepository,
      projectUid: ProjectUid,
      projectMode: ProjectMode,
      documentAnalytics: DocumentAnalytics,
      filteredFormats: String,
    ): DocumentSelectorViewModel.Factory = DocumentSelectorViewModel.Factory(application,
        documentRepo, projectUid, projectMode, documentAnalytics, filteredFormats)
  }
}
