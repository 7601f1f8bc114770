/*
 * Builds SearchableUserDialogFragment instances for Dagger from providers of the project uid,
 * project mode, user repository and Picasso. The constructor only stores the four providers. Each
 * get() call reads every provider and passes the values to newInstance, so each call returns a new
 * fragment. The static create and newInstance helpers wrap the two constructors for callers that
 * need a factory or a direct instance.
 */
package com.ixlebex.android.components.picker.user

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import javax.inject.Provider

public class SearchableUserDialogFragment_Factory : Factory<SearchableUserDialogFragment> {
  private val projectUid: Provider<ProjectUid>

  private val projectMode: Provider<ProjectMode>

  private val userRepository: Provider<UserRepository>

  private val picasso: Provider<Picasso>

  public constructor(
    projectUid: Provider<ProjectUid>,
    projectMode: Provider<ProjectMode>,
    userRepository: Provider<UserRepository>,
    picasso: Provider<Picasso>
  ) {
    this.projectUid = projectUid
    this.projectMode = projectMode
    this.userRepository = userRepository
    this.picasso = picasso
  }

  /**
   * Providers are read here rather than at construction, so each fragment gets the values the
   * providers give at the time of the call.
   */
  public override fun get(): SearchableUserDialogFragment =
      newInstance(projectUid.get(), projectMode.get(), userRepository.get(), picasso.get())

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      projectMode: Provider<ProjectMode>,
      userRepository: Provider<UserRepository>,
      picasso: Provider<Picasso>
    ): SearchableUserDialogFragment_Factory = SearchableUserDialogFragment_Factory(projectUid,
        projectMode, userRepository, picasso)

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      projectMode: ProjectMode,
      userRepository: UserRepository,
      picasso: Picasso
    ): SearchableUserDialogFragment = SearchableUserDialogFragment(projectUid, projectMode,
        userRepository, picasso)
  }
}
