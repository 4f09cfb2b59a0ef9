// Stand-in for DataFixerUpper's Codec: decodes a value from JSON, failing on input of the wrong shape.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = json -> primitive(json).getAsString();
    Codec<Integer> INT = json -> primitive(json).getAsInt();

    /**
     * Gives the value or throws JsonParseException, unlike DataFixerUpper's decode, which takes
     * DynamicOps and an input and returns a DataResult.
     */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return json -> {
            if (!json.isJsonObject()) {
                throw new JsonParseException("Not a map: " + json);
            }
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(keyCodec.decode(new JsonPrimitive(entry.getKey())), elementCodec.decode(entry.getValue()));
            }
            return Collections.unmodifiableMap(map);
        };
    }

    private static JsonElement primitive(JsonElement json) {
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Not a primitive: " + json);
        }
        return json;
    }
}
