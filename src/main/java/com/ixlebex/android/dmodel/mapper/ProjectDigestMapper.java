/*
 * Replaces the stored stamp defaults of one project with the punch defaults from a project digest.
 * The old rows for the project are deleted in a content-provider batch first. The new rows are
 * then bulk inserted through a CrudMapper in a separate call, so the two steps do not form one
 * transaction.
 */
package com.ixlebex.android.dmodel.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.ixlebex.android.dmodel.StampDefault;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.io.json.issues.StampDefaultJson;
import com.ixlebex.android.io.json.project.ProjectDigestJson;
import com.ixlebex.android.io.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ProjectDigestMapper {

    private final Context context;

    public ProjectDigestMapper(final Context context) {
        this.context = context;
    }

    public ProjectDigestMapper(final Context context, final Preferences preferences) {
        this.context = context;
    }

    public void saveProjectDigest(final ProjectDigestJson projectDigestJson,
            final ProjectModel projectModel)
            throws RemoteException, OperationApplicationException {
        // Only IxleBex projects have stamp defaults written here. Other project models leave the
        // table untouched.
        if (projectModel instanceof ProjectModel.IxleBex) {
            final ArrayList<ContentProviderOperation> stampDefaultOperations = new ArrayList<>();
            final Selection stampDefaultSelection = BasicSelection
                    .is("project_uid", projectModel.getUid());

            // The delete is keyed on project_uid, so stamp defaults of other projects stay.
            stampDefaultOperations.add(
                    ContentProviderOperation.newDelete(StampDefault.EMPTY.getContentUri())
                            .withSelection(stampDefaultSelection.query(),
                                    stampDefaultSelection.args())
                            .build());

            final ContentResolver resolver = context.getContentResolver();
            // If applyBatch throws RemoteException or OperationApplicationException, the method
            // exits before anything is inserted.
            resolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider",
                    stampDefaultOperations);

            final List<StampDefault> stampDefaults = new ArrayList<>();
            // A null digest or a null defaults list leaves the project with no stamp defaults,
            // because the delete has already run and bulkInsert returns 0 for an empty list.
            if (projectDigestJson != null && projectDigestJson.getPunchDefaults() != null) {
                for (final StampDefaultJson json : projectDigestJson.getPunchDefaults()) {
                    // Each entry keeps its own uid, title, acronym and position and is tied to the
                    // project's uid.
                    stampDefaults.add(new StampDefault(projectModel.getUid(), json.getUid(),
                            json.getTitle(), json.getAcronym(), json.getPosition()));
                }
            }

            new CrudMapper<>(context, StampDefault.EMPTY).bulkInsert(stampDefaults);
        }
    }
}
