/*
 * Wraps a map from MakerPrivateKey to value and supplies a Gson adapter for it. Serialization
 * writes one JSON member per key inside a "MakerPrivateKeyData" object, each value wrapped in a
 * TypeObject that carries its runtime class; deserialization reverses this. Both directions first
 * fill a static name-to-key table from MakerPrivateKey's static fields. Only keys that table knows
 * are written or read back, so a key without the CAPTURE usage is dropped.
 */
package com.samsung.android.app.galaxyraw.core2.processor.jsonData.component;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.TypeObject;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MakerPrivateKeyData {

    @SerializedName("makerPrivateKeyMap")
    private final ConcurrentHashMap<MakerPrivateKey<?>, Object> makerPrivateKeyMap;

    public MakerPrivateKeyData(ConcurrentHashMap<MakerPrivateKey<?>, Object> makerPrivateKeyMap) {
        this.makerPrivateKeyMap = makerPrivateKeyMap;
    }

    public ConcurrentHashMap<MakerPrivateKey<?>, Object> getMakerPrivateKeyMap() {
        return makerPrivateKeyMap;
    }

    public static class TypeAdapter implements JsonSerializer<MakerPrivateKeyData>, JsonDeserializer<MakerPrivateKeyData> {

        private static final String PROPERTY = "MakerPrivateKeyData";
        private static final CLog.Tag TAG = new CLog.Tag("MakerPrivateKeyDataTypeAdapter");

        private static final TypeToken<MakerPrivateKeyData> TYPE_TOKEN = new TypeToken<>() {
        };
        /**
         * Shared by every adapter instance and filled lazily by initTypeAdapter; maps each keyName
         * to the key constant that has CAPTURE usage.
         */
        private static final Map<String, MakerPrivateKey> PRIVATE_KEY_SERIALIZATION_MAP = new HashMap<>();

        @Override
        public JsonElement serialize(MakerPrivateKeyData src, Type typeOfSrc, JsonSerializationContext context) {
            initTypeAdapter();
            JsonObject json = new JsonObject();
            for (Map.Entry<MakerPrivateKey<?>, Object> entry : src.getMakerPrivateKeyMap().entrySet()) {
                String keyName = entry.getKey().keyName;
                Object value = entry.getValue();

                if (PRIVATE_KEY_SERIALIZATION_MAP.containsKey(keyName)) {
                    // The runtime class is recorded so deserialize can rebuild the value with its
                    // concrete type. Values are non-null here because ConcurrentHashMap rejects
                    // null values.
                    TypeObject<?> typeObject = new TypeObject(value.getClass(), value);
                    JsonElement tree = context.serialize(typeObject);
                    json.add(keyName, tree);
                }
            }
            JsonObject result = new JsonObject();
            result.add(PROPERTY, json);
            return result;
        }

        @Override
        public MakerPrivateKeyData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            initTypeAdapter();
            ConcurrentHashMap<MakerPrivateKey<?>, Object> keyValueMap = new ConcurrentHashMap<>();
            // The input must hold the "MakerPrivateKeyData" object member that serialize writes.
            JsonObject mappedObject = (JsonObject) json.getAsJsonObject().get(PROPERTY);

            for (final String keyName : mappedObject.keySet()) {
                MakerPrivateKey privateKey = PRIVATE_KEY_SERIALIZATION_MAP.get(keyName);
                // Names not in the table are skipped rather than failing, so JSON written with
                // more keys still loads.
                if (privateKey == null) {
                    continue;
                }
                Object typeObject =
                        ((TypeObject<?>) context.deserialize(mappedObject.get(keyName), TypeObject.class)).value;
                keyValueMap.put(privateKey, typeObject);
            }

            return new MakerPrivateKeyData(keyValueMap);
        }

        public static Type getType() {
            return TYPE_TOKEN.getType();
        }

        private void initTypeAdapter() {
            // A non-empty table means setup already ran. If no field qualifies, the table stays
            // empty and the reflection scan repeats on every call.
            if (!PRIVATE_KEY_SERIALIZATION_MAP.isEmpty()) {
                return;
            }
            PLog.i(TAG, "initTypeAdapter E");
            for (Field field : MakerPrivateKey.class.getDeclaredFields()) {
                // Accepts static fields whose declared type is MakerPrivateKey or one of its
                // supertypes. A field that can't be read or cast is logged and skipped rather than
                // failing the scan.
                if (field.getType().isAssignableFrom(MakerPrivateKey.class)
                        && Modifier.isStatic(field.getModifiers())) {
                    try {
                        MakerPrivateKey makerPrivateKey = (MakerPrivateKey) field.get(null);
                        ConditionChecker.checkNotNullWithMessage(makerPrivateKey, "makerPrivateKey");
                        // Only keys marked for CAPTURE usage enter the table, so a key lacking
                        // that usage is neither serialized nor restored.
                        if (makerPrivateKey.usages.contains(MakerPrivateKey.Usage.CAPTURE)) {
                            PRIVATE_KEY_SERIALIZATION_MAP.put(makerPrivateKey.keyName, makerPrivateKey);
                        }
                    } catch (Exception e) {
                        PLog.e(TAG, "initTypeAdapter - can't get field(%s), %s ", field, e.getMessage());
                    }
                }
            }
            PLog.i(TAG, "initTypeAdapter X");
        }
    }

}
