/*
 * Carries a full project digest and writes it into local storage. updateUnderlyingStructures
 * copies the digest lists onto the project and clears the project's attachments, sheets and
 * snapshots tables. It then inserts the digest's sheets and attachments, notifies sheet observers,
 * saves the project and requests its team members.
 */
package com.ixlebex.android.dmodel;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.parsers.json.PunchStampDefaultJson;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.callbacks.GetProjectTeamMemberCallback;

import java.util.List;

public final class ProjectDigest {
    public List<PunchStampDefaultJson> punchDefault;
    public List<String> versions;
    public List<List<String>> sheetOrder;
    public List<UserJson> users;
    public List<String> tags;
    public Sheet[] sheets;
    public Attachment[] attachments;
    public Project project;

    public void updateUnderlyingStructures(IxleBexApp app) {
        project.tags = tags;
        project.versions = versions;
        project.sheetOrder = sheetOrder;
        project.users = users;
        project.punchStampDefault = punchDefault;

        // Clearing first makes rows missing from the digest disappear instead of lingering.
        app.getDB().clearTableOfProject("attachments", project.getUid());
        app.getDB().clearTableOfProject("sheets", project.getUid());
        // Snapshots are cleared but not refilled here.
        app.getDB().clearTableOfProject("snapshots", project.getUid());

        app.getDB().insertOrUpdate(sheets);
        app.getDB().insertOrUpdate(attachments);
        app.getContentResolver().notifyChange(Sheet.CONTENT_URI, null);
        app.getDB().update(project);

        app.getPgApiService().getProjectTeamMembers(project.getUid(), new GetProjectTeamMemberCallback(project.getUid(), app));
    }
}
