package com.ixlebex.android.io.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;
import com.ixlebex.android.io.json.datetime.InstantDeserializer;
import com.ixlebex.android.io.json.datetime.MongoInstantSerializer;
import com.ixlebex.android.lmv.ui.viewerdrawer.Item2D3DView;
import com.ixlebex.android.lmv.ui.viewerdrawer.Item2D3DViewList;

import java.time.Instant;
import java.util.List;

/**
 * The shared Jackson mappers. Both ignore unknown keys, know Kotlin classes and read an Instant
 * from ISO text, epoch millis or {"$date": millis}, writing it back as {"$date": millis}. Both
 * write properties in name order, so a pen's "apoints" come before the "frame" whose setter reads them.
 * getMapper leaves null properties out of what it writes; getNullMapper writes them as null, for
 * bodies where a null clears a field. Callers that change a mapper's configuration take a copy().
 * An Item2D3DViewList is read from the model viewer's JSON array of views, the array being its items.
 */
public final class JsonHelper {

    private static final ObjectMapper mapper = newMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private static final ObjectMapper nullMapper = newMapper();

    private JsonHelper() {
    }

    public static ObjectMapper getMapper() {
        return mapper;
    }

    public static ObjectMapper getNullMapper() {
        return nullMapper;
    }

    private static ObjectMapper newMapper() {
        SimpleModule timeModule = new SimpleModule();
        timeModule.addDeserializer(Instant.class, new InstantDeserializer());
        timeModule.addSerializer(Instant.class, new MongoInstantSerializer());
        return new ObjectMapper()
                .registerModule(new KotlinModule.Builder().build())
                .registerModule(timeModule)
                .addMixIn(Item2D3DViewList.class, Item2D3DViewListMixIn.class)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
    }

    private abstract static class Item2D3DViewListMixIn {
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        Item2D3DViewListMixIn(List<Item2D3DView> items) {
        }
    }
}
