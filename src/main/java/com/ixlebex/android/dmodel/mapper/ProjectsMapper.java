/*
 * Reconciles locally stored projects with project lists fetched from the server.
 * updateLegacyProjectList upserts every fetched project through the repository, carrying over the
 * local rfi version and mode. It also removes local projects the server no longer lists, together
 * with their user events. removeDeletedAcsProjectData finds uids from a second remote list that
 * match no saved project build and clears the stored data of those the repository still holds.
 * Both methods return early unless their remote results are successes.
 */
package com.ixlebex.android.dmodel.mapper;

import android.content.Context;

import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.domain.di.AppContext;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.domain.utils.RemoteData;
import com.ixlebex.android.extensions.IterableExtensionsKt;
import com.ixlebex.android.extensions.ProjectExtensions;
import com.ixlebex.pgfoundation.utility.Optional;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import javax.inject.Inject;

public class ProjectsMapper {
    private final Context context;

    @Inject
    public ProjectsMapper(@AppContext Context context) {
        this.context = context;
    }

    public void updateLegacyProjectList(
            RemoteData<List<Project>> remoteProjectsResult,
            ProjectRepository projectRepository
    ) {
        // Any non-success result returns before anything is touched; treating it as an empty list
        // would mark every local project as removed.
        if(!(remoteProjectsResult instanceof RemoteData.Success)) {
            return;
        }

        final CrudMapper<Project> projectCrudMapper = new CrudMapper<>(context, Project.EMPTY);
        final List<Project> remoteProjects = ((RemoteData.Success<List<Project>>)remoteProjectsResult).getData();
        final List<Project> localProjects = projectCrudMapper.fetchAll(projectCrudMapper.query(new SqlQuery()));

        final List<Project> projectsToStore = new ArrayList<>();
        for(Project remoteProject : remoteProjects) {
            // Matching local projects are taken out of localProjects, so what remains afterwards
            // is the set missing remotely. Example: local A and B with remote A and C leaves B; A
            // keeps its local rfi version and mode, and A and C are both stored.
            final Project localProject = removeProjectFromList(localProjects, remoteProject.getUid());
            if(localProject != null) {
                remoteProject.setRfiVersion(localProject.getRfiVersion());
                remoteProject.setRfiMode(localProject.getRfiMode());
            }
            projectsToStore.add(remoteProject);
        }

        if(!projectsToStore.isEmpty()) {
            for(Project p: projectsToStore) {
                final ProjectModel pm = ProjectExtensions.toDomain(p);
                projectRepository.insertOrUpdateProject(pm);
            }
        }

        // Local projects left over are no longer present remotely
        final List<String> projectsToDelete = new ArrayList<>();
        for(Project localProject : localProjects) {
            Timber.v("Project " + localProject.getName() + " remotely removed!");
            localProject.removeData(context, true);
            projectsToDelete.add(localProject.getUid());
        }

        if (!projectsToDelete.isEmpty()) {
            // Project rows are deleted through the repository, while user events for the same uids
            // are deleted through the content provider with a single isOneOf selection.
            projectRepository.deletePGProjectsByUid(projectsToDelete);

            final CrudMapper<UserEvent> userEventCrudMapper = new CrudMapper<>(context, UserEvent.EMPTY);
            final Selection projectSelection = BasicSelection.isOneOf("project_uid", projectsToDelete);
            userEventCrudMapper.delete(SqlQuery.withWhere(projectSelection));
        }

    }

    public void removeDeletedAcsProjectData(
            RemoteData<List<String>> acsProjectUidsResult,
            RemoteData<List<ProjectModel.Build>> projectsResult,
            ProjectRepository projectRepository
    ) {
        if(!(acsProjectUidsResult instanceof RemoteData.Success) ||
                !(projectsResult instanceof RemoteData.Success)) {
            return;
        }
        final List<String> projectUids = ((RemoteData.Success<List<String>>)acsProjectUidsResult).getData();
        if(projectUids.isEmpty()) {
            return;
        }

        final List<ProjectModel.Build> savedProjects = ((RemoteData.Success<List<ProjectModel.Build>>) projectsResult).getData();
        final ArrayList<String> removedProjectUids = new ArrayList<> (projectUids.size());

        for(String projectUid : projectUids) {
            // A uid counts as removed when no saved build has it. Example: uids X and Y with a
            // saved build for Y only leaves X.
            if (!IterableExtensionsKt.anyMatch(savedProjects, (p) -> p.getUid().equals(projectUid))) {
                removedProjectUids.add(projectUid);
            }
        }

        for(String projectUid: removedProjectUids) {

            // blockingGet waits on the calling thread for the repository lookup.
            final Optional<ProjectModel> project = projectRepository.getProjectWithUid(projectUid).blockingGet();

            // Uids the repository no longer holds have no data to remove.
            if(project instanceof Optional.None) {
                continue;
            }

            final Project acsProject = ProjectExtensions.toApp(((Optional.Some<ProjectModel>) project).getItem());
            acsProject.removeData(context, true);
        }
    }

    /**
     * Removes and returns the first project with the uid, or null if there is none. Returning
     * right after the removal keeps the for-each loop from advancing over the changed list; later
     * duplicates stay in the list.
     */
    private Project removeProjectFromList(List<Project> l, String uid) {
        for(Project p : l) {
            if(p.getUid().equals(uid)) {
                l.remove(p);
                return p;
            }
        }
        return null;
    }
}
