/*
 * Supplies TableRowEditorMobius.Factory objects to Dagger, bundling two admin repositories, the
 * PGF repository, the project mode and the project flags into each factory. The constructor and
 * create() only keep the five providers, so every lookup waits until get(). Each get() resolves
 * all five in declaration order and hands them to newInstance, which is the only place here that
 * calls the factory constructor.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.PgfRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TableRowEditorMobius_Factory_Factory implements Factory<TableRowEditorMobius.Factory> {
  private final Provider<CompanyRepository> companyRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<PgfRepository> pgfRepositoryProvider;

  /**
   * ProjectMode is resolved as a value on each get(), so every factory keeps the mode object that
   * the provider returned when that factory was built.
   */
  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public TableRowEditorMobius_Factory_Factory(Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<PgfRepository> pgfRepositoryProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.pgfRepositoryProvider = pgfRepositoryProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public TableRowEditorMobius.Factory get() {
    // Each call builds a new factory from freshly resolved values; if any provider throws, the
    // exception propagates and no factory is returned.
    return newInstance(companyRepositoryProvider.get(), roleRepositoryProvider.get(), pgfRepositoryProvider.get(), projectModeProvider.get(), projectFlagsProvider.get());
  }

  public static TableRowEditorMobius_Factory_Factory create(
      Provider<CompanyRepository> companyRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<PgfRepository> pgfRepositoryProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new TableRowEditorMobius_Factory_Factory(companyRepositoryProvider, roleRepositoryProvider, pgfRepositoryProvider, projectModeProvider, projectFlagsProvider);
  }

  /**
   * The order company, role, PGF repository, mode, flags mirrors the factory constructor, so a
   * change there must be made here too.
   */
  public static TableRowEditorMobius.Factory newInstance(CompanyRepository companyRepository,
      RoleRepository roleRepository, PgfRepository pgfRepository, ProjectMode projectMode,
      ProjectFlags projectFlags) {
    return new TableRowEditorMobius.Factory(companyRepository, roleRepository, pgfRepository, projectMode, projectFlags);
  }
}
