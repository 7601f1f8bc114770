/*
 * Routes deep-link URL paths to the handler class and method that builds the launch intent, for
 * the DeepLinkDispatch library. The constructor turns the table from matchIndex0 into the match
 * index held by BaseRegistry, which uses it to match incoming links.
 */
package com.ixlebex.android.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class PGDeepLinkModuleRegistry extends BaseRegistry {
  public PGDeepLinkModuleRegistry() {
    // Each string in this array is read into the index, so a new matchIndexN method takes effect
    // only once its call is added here.
    super(Utils.readMatchIndexFromStrings(new String[]{
     matchIndex0()}), new String[]{
    });
  }


  private static String matchIndex0() {
    // Each tab-separated line gives a path template, a class name with nested classes after $, and
    // a method name. Several paths share one handler, and form routes name parameters in
    // snake_case, such as project_uid, not projectUid.
    return "/projects/{projectUid}/punch_lists\tcom.ixlebex.android.features.issues.detail.IssueDetailActivity$DeepLinkIntents\tgetTaskLogLaunchIntent\n"
        + "/link/projects/{projectUid}/sheets/{sheetUid}/issues/{issueUid}\tcom.ixlebex.android.features.issues.detail.IssueDetailActivity$DeepLinkIntents\tgetTaskDetailWithSheetLaunchIntent\n"
        + "/link/projects/{projectUid}/issues/{issueUid}\tcom.ixlebex.android.features.issues.detail.IssueDetailActivity$DeepLinkIntents\tgetTaskDetailLaunchIntent\n"
        + "/docs/files/projects/{projectUid}\tcom.ixlebex.android.lmv.LmvDeepLinkHandler\tgetLmvFileDeepLinkIntent\n"
        + "/build/files/projects/{projectUid}\tcom.ixlebex.android.lmv.LmvDeepLinkHandler\tgetLmvFileDeepLinkIntent\n"
        + "/link/projects/{projectUid}/sheets/{sheetUid}\tcom.ixlebex.android.sheets.SheetDeepLinkHandler\tdeepLinkSheet\n"
        + "/build/sheets/projects/{projectUid}\tcom.ixlebex.android.sheets.SheetDeepLinkHandler\tdeepLinkBuildSheet\n"
        + "/link/projects/{project_uid}/field-reports/{type_uid}/reports/{instance_uid}\tcom.ixlebex.android.forms.FormsDeepLinks\tgetLaunchIntentForInstance\n"
        + "/build/forms/projects/{project_uid}/field-reports/{type_uid}/reports/{instance_uid}\tcom.ixlebex.android.forms.FormsDeepLinks\tgetLaunchIntentForInstance\n";
  }
}
