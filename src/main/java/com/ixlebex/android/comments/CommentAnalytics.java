/*
 * Logs three comment analytics events through the remote analytics datasource: list view,
 * new-comment tap and post, each with a parameter map. View and tap events carry the project ID
 * and a normalized comment type, while post carries only the type, which it reads from the comment
 * itself.
 */
package com.ixlebex.android.comments;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class CommentAnalytics {
    private static final String PROJECT = "project";

    enum CommentType {
        project,
        sheet,
        issue,
        rfi,
        unknown
    }

    static final String VIEW = "comments.list.view";
    static final String NEW_TAP = "comment.new.tap";
    static final String POST = "comment.post";
    static final String COMMENT_TYPE = "comment_type";

    private final RemoteAnalyticsDatasource analytics;

    public CommentAnalytics(RemoteAnalyticsDatasource analytics) {
        this.analytics = analytics;
    }

    public void view(String projectId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put(PROJECT, projectId);
        params.put(COMMENT_TYPE, commentTypeToAnalyticsType(type).toString());
        analytics.logEvent(VIEW, params);
    }

    public void newTap(String projectId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put(PROJECT, projectId);
        params.put(COMMENT_TYPE, commentTypeToAnalyticsType(type).toString());
        analytics.logEvent(NEW_TAP, params);
    }

    public void post(LegacyComment comment) {
        Map<String, String> params = new HashMap<>();
        params.put(COMMENT_TYPE, commentTypeToAnalyticsType(comment.getType()).toString());
        analytics.logEvent(POST, params);
    }

    /**
     * Normalizes a raw type string into the enum whose name gets logged: "issue" and "punch" both
     * become issue, and anything unrecognised logs a warning and becomes unknown. The type must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    private CommentType commentTypeToAnalyticsType(String type) {
        switch(type) {
            case "sheet":
                return CommentType.sheet;
            case "project":
                return CommentType.project;
            case "rfi":
                return CommentType.rfi;
            case "issue":
            case "punch":
                return CommentType.issue;
            default:
                Timber.w("Unknown type %s", type);
                return CommentType.unknown;
        }
    }
}
