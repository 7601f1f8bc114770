/*
 * Moves the database from version 135 to 136 by adding a deleted flag to user_groups and
 * rebuilding the three views that read group data so they expose or honour it. The column is added
 * first because each new view definition refers to user_groups.deleted and could not be created
 * without it. Each view is dropped and recreated rather than altered, since SQLite cannot change a
 * view in place. Last, the groups sync token is passed to resetSyncTokensAndRedBadge together with
 * the app instance this migration holds.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

/**
 * Holds the app only to pass it to resetSyncTokensAndRedBadge at the end of migrate. Room applies
 * this migration to a database found at version 135 during an upgrade.
 */
class Migration135To136DeletedUserGroups(val app: IxleBexApp) : Migration(135, 136) {

    /**
     * SQLite accepts ADD of a NOT NULL column only when the column has a non-null default, so
     * every existing group row starts with deleted = 0.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //add deleted column
        database.execSQL("ALTER TABLE user_groups ADD deleted INTEGER NOT NULL DEFAULT 0")

        //recreate view_user_groups
        database.execSQL("DROP VIEW IF EXISTS view_user_groups")
        // This is an inner join, so a group with no memberships has no row here. Deleted groups
        // are not filtered out; they carry the flag in the deleted column for readers to check.
        database.execSQL("""
                CREATE VIEW view_user_groups AS SELECT
                   group_memberships.user_id AS user_id,
                   user_groups.project_uid,
                   user_groups.name AS group_name,
                   user_groups.uid AS group_uid,
                   user_groups.deleted AS deleted
                FROM group_memberships
                JOIN user_groups ON group_memberships.group_uid = user_groups.uid
           """)

       //recreate group_membership_count_view
        database.execSQL("DROP VIEW IF EXISTS group_membership_count_view")
        // Unlike the other two views, this one hides groups whose deleted is non-zero. The LEFT
        // JOIN keeps empty groups: a group with no members yields one row with a NULL user_id, and
        // COUNT of a column skips NULLs, so its user_count is 0 rather than the group vanishing.
        database.execSQL("""
                CREATE VIEW group_membership_count_view AS SELECT
                    user_groups.uid AS group_uid,
                    user_groups.name AS name,
                    user_groups.project_uid AS project_uid,
                    COUNT(group_memberships.user_id) AS user_count
                FROM user_groups
                LEFT JOIN group_memberships ON user_groups.uid = group_memberships.group_uid
                WHERE user_groups.deleted = 0
                GROUP BY user_groups.uid;
            """)

        // The view is dropped first because the create below uses IF NOT EXISTS, which would
        // otherwise silently keep the old definition without the deleted column. The view stacks
        // project users, restricted users and groups, and it includes deleted groups. Groups get
        // deleted through a cast to text, so the column is text in every branch; for example, a
        // group with deleted 1 yields '1'. A user listed in both project_user and restricted_users
        // for one project appears twice, once for each is_restricted value. The final LEFT JOIN
        // adds one row per association matching on uid and project, or NULL association columns
        // when none match.
        database.execSQL("DROP VIEW IF EXISTS view_selectable_users_and_groups")
        //recreate view_selectable_users_and_groups
        database.execSQL("""
            CREATE VIEW IF NOT EXISTS view_selectable_users_and_groups AS
                SELECT
                   users_union_groups.uid,
                   users_union_groups.status,
                   users_union_groups.project_uid,
                   users_union_groups.associator_type,
                   users_union_groups.first_name,
                   users_union_groups.last_name,
                   users_union_groups.email,
                   users_union_groups.photo_thumb_url,
                   users_union_groups.company,
                   users_union_groups.title,
                   users_union_groups.group_name,
                   users_union_groups.count,
                   users_union_groups.is_restricted,
                   users_union_groups.deleted,
                   user_or_group_association.reference_uid,
                   user_or_group_association.reference_type,
                   user_or_group_association.association_type
                FROM (
                   SELECT
                       users.user_id AS uid,
                       users.first_name,
                       users.last_name,
                       users.email,
                       users.photo_thumb_url,
                       users.company,
                       users.title,
                       project_user.project_uid,
                       project_user.status,
                       'user' AS associator_type,
                       NULL AS group_name,
                       NULL AS count,
                       '0' AS is_restricted,
                       '0' AS deleted
                   FROM users
                   JOIN project_user ON users.user_id=project_user.user_id

                   UNION ALL

                   SELECT
                       users.user_id AS uid,
                       users.first_name,
                       users.last_name,
                       users.email,
                       users.photo_thumb_url,
                       users.company,
                       users.title,
                       restricted_users.project_uid,
                       NULL AS status,
                       'user' AS associator_type,
                       NULL AS group_name,
                       NULL AS count,
                       '1' AS is_restricted,
                       '0' AS deleted
                   FROM users
                   JOIN restricted_users ON users.user_id=restricted_users.user_id

                   UNION ALL

                   SELECT
                       user_groups.uid AS uid,
                       NULL AS first_name,
                       NULL AS last_name,
                       NULL AS email,
                       NULL AS photo_thumb_url,
                       NULL AS company,
                       NULL AS title,
                       user_groups.project_uid,
                       NULL AS status,
                       'group' AS associator_type,
                       user_groups.name AS group_name,
                       COUNT(group_memberships.user_id) AS count,
                       '0' AS is_restricted,
                       cast(user_groups.deleted AS TEXT) AS deleted
                       FROM user_groups
                       LEFT JOIN group_memberships ON user_groups.uid=group_memberships.group_uid
                       GROUP BY user_groups.uid
                ) AS users_union_groups
                LEFT JOIN user_or_group_association ON (user_or_group_association.associator_uid=users_union_groups.uid
                                           AND user_or_group_association.project_uid=users_union_groups.project_uid)
        """)

        //reset the groups sync token
        database.resetSyncTokensAndRedBadge(
            app = app,
            tokens = listOf(Preferences.TOKEN.GROUPS_SYNC_TOKEN)
        )
    }
}
