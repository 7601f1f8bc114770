/*
 * Replaces view_selectable_users_and_groups with a view that lists project users and user groups
 * as one row set, each row extended with any association it has.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration98To99 : Migration(98, 99) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropped first because CREATE VIEW fails when a view of that name already exists.
        database.execSQL("DROP VIEW IF EXISTS view_selectable_users_and_groups")

        // The inner query stacks two SELECTs with UNION ALL; both list the same twelve columns in
        // the same order, and each fills the other kind's columns with NULL, with associator_type
        // marking user or group. The group branch LEFT JOINs memberships and groups by uid: a
        // group with three memberships gets count 3, and one with none still appears with count 0,
        // since COUNT skips the NULL user_id. The outer LEFT JOIN matches on uid and project_uid,
        // so a row with no association keeps NULL reference columns and one with two associations
        // appears twice.
        database.execSQL(
            """
            CREATE VIEW view_selectable_users_and_groups
                AS SELECT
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
                        NULL AS count
                    FROM users JOIN project_user
                    ON users.user_id=project_user.user_id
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
                        COUNT(group_memberships.user_id) AS count
                    FROM user_groups LEFT JOIN group_memberships
                    ON user_groups.uid=group_memberships.group_uid
                    GROUP BY user_groups.uid
                ) AS users_union_groups
                LEFT JOIN user_or_group_association
                ON (user_or_group_association.associator_uid=users_union_groups.uid AND user_or_group_association.project_uid=users_union_groups.project_uid)"""
        )
    }
}
