/*
 * Maps NewFeature entries to and from SQLite rows for the vault library. The constructor records
 * eight field descriptors: seven are TEXT columns, and image is an asset link that gets no column.
 * getCreateStatements builds one table per locale of the given SpaceHelper. fromCursor reads a row
 * back by column position, and setField assigns a value by field id. The column order in the
 * CREATE statement and the cursor indices in fromCursor must stay in step.
 */
package com.ixlebex.android.features.whatsnew.contentful;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

public final class NewFeature$$ModelHelper extends ModelHelper<NewFeature> {

    /**
     * The order here follows the NewFeature properties, and image is the only entry without an
     * SQLite type.
     */
    final List<FieldMeta> fields = new ArrayList<>();

    public NewFeature$$ModelHelper() {
        fields.add(FieldMeta.builder()
                .setId("introducedInVersion")
                .setName("introducedInVersion")
                .setSqliteType("TEXT")
                .build());
        fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build());
        fields.add(FieldMeta.builder()
                .setId("detail")
                .setName("detail")
                .setSqliteType("TEXT")
                .build());
        fields.add(FieldMeta.builder()
                .setId("featureType")
                .setName("featureType")
                .setSqliteType("TEXT")
                .build());
        // Declared as an ASSET link instead of a TEXT column, so it is left out of the table and
        // out of fromCursor and is filled only through setField.
        fields.add(FieldMeta.builder()
                .setId("image")
                .setName("image")
                .setLinkType("ASSET")
                .build());
        fields.add(FieldMeta.builder()
                .setId("userFeatureFlag")
                .setName("userFeatureFlag")
                .setSqliteType("TEXT")
                .build());
        fields.add(FieldMeta.builder()
                .setId("projectFeatureFlag")
                .setName("projectFeatureFlag")
                .setSqliteType("TEXT")
                .build());
        fields.add(FieldMeta.builder()
                .setId("analyticsId")
                .setName("analyticsId")
                .setSqliteType("TEXT")
                .build());
    }

    @Override
    public List<FieldMeta> getFields() {
        return fields;
    }

    @Override
    public String getTableName() {
        return "entry_bmv3rmvhdhvyzq";
    }

    @Override
    public List<String> getCreateStatements(SpaceHelper helper) {
        List<String> statements = new ArrayList<>();
        // With the single en-US locale from ContentfulTestSpace$$SpaceHelper, this loop yields one
        // statement, which creates table entry_bmv3rmvhdhvyzq$en-US.
        for (String locale : helper.getLocales()) {
            statements.add("CREATE TABLE `entry_bmv3rmvhdhvyzq$" + locale + "`" +
                    " (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `introducedInVersion` TEXT, `title` TEXT, `detail` TEXT, `featureType` TEXT, `userFeatureFlag` TEXT, `projectFeatureFlag` TEXT, `analyticsId` TEXT);");
        }
        return statements;
    }

    @Override
    public NewFeature fromCursor(Cursor cursor) {
        NewFeature resource = new NewFeature();
        // Tags the resource with the same content type id that ContentfulTestSpace$$SpaceHelper
        // registers.
        setContentType(resource, "newFeature");
        // Columns 0 to 2 are remote_id, created_at and updated_at, so the first content field,
        // introducedInVersion, sits at index 3 and analyticsId at index 9.
        resource.introducedInVersion = cursor.getString(3);
        resource.title = cursor.getString(4);
        resource.detail = cursor.getString(5);
        resource.featureType = cursor.getString(6);
        resource.userFeatureFlag = cursor.getString(7);
        resource.projectFeatureFlag = cursor.getString(8);
        resource.analyticsId = cursor.getString(9);
        return resource;
    }

    @Override
    public boolean setField(NewFeature resource,
                            String field, Object value) {
        // Field ids must match exactly. A value of the wrong type makes the cast throw
        // ClassCastException, while null passes the cast unchanged.
        if ("introducedInVersion".equals(field)) {
            resource.introducedInVersion = (String) value;
        } else if ("title".equals(field)) {
            resource.title = (String) value;
        } else if ("detail".equals(field)) {
            resource.detail = (String) value;
        } else if ("featureType".equals(field)) {
            resource.featureType = (String) value;
        } else if ("image".equals(field)) {
            resource.image = (Asset) value;
        } else if ("userFeatureFlag".equals(field)) {
            resource.userFeatureFlag = (String) value;
        } else if ("projectFeatureFlag".equals(field)) {
            resource.projectFeatureFlag = (String) value;
        } else if ("analyticsId".equals(field)) {
            resource.analyticsId = (String) value;
        } else {
            // An unknown id leaves the resource untouched and returns false.
            return false;
        }
        return true;
    }
}
