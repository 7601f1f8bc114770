/*
 * Describes one content space to the vault library. It sets the space id, the single en-US locale,
 * the database name and version, and the newFeature content type, which is mapped to NewFeature
 * and its model helper. The constructor fills both maps once, and the getters return them as they
 * are.
 */
package com.ixlebex.android.features.whatsnew.contentful;

import com.contentful.vault.ModelHelper;
import com.contentful.vault.Resource;
import com.contentful.vault.SpaceHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContentfulTestSpace$$SpaceHelper extends SpaceHelper {
    /**
     * Keyed by model class, with one entry here; LinkedHashMap keeps insertion order.
     */
    final Map<Class<?>, ModelHelper<?>> models = new LinkedHashMap<>();
    final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();
    /**
     * NewFeature$$ModelHelper.getCreateStatements builds one table for each locale listed here.
     */
    final List<String> locales = Arrays.asList("en-US");

    public ContentfulTestSpace$$SpaceHelper() {
        models.put(NewFeature.class, new NewFeature$$ModelHelper());
        types.put("newFeature", NewFeature.class);
    }

    @Override
    public String getDatabaseName() {
        return "space_nhbuywk0ahfyy243";
    }

    @Override
    public Map<Class<?>, ModelHelper<?>> getModels() {
        return models;
    }

    @Override
    public Map<String, Class<? extends Resource>> getTypes() {
        return types;
    }

    @Override
    public String getSpaceId() {
        return "4pnai4hqrcn7";
    }

    @Override
    public List<String> getLocales() {
        return locales;
    }

    @Override
    public String getCopyPath() {
        // Null here means no copy path is given.
        return null;
    }

    @Override
    public int getDatabaseVersion() {
        // Matches dbVersion = 1 in the @Space annotation on ContentfulTestSpace.
        return 1;
    }
}
