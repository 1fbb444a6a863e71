/*
 * Turns JSON strings and trees into the raw-photo data classes and back, using Gson. Every method
 * builds its own Gson instance that registers the TypeObject and MakerPrivateKeyData type
 * adapters. The parsers differ in their target type and in whether fields marked @Exclude are
 * skipped, and the writer honours the data object's version. Syntax errors surface as
 * IllegalArgumentException, and debug builds log each result.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.app.galaxyraw.core2.container.TypeObject;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.Exclude;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessRecoveryJsonData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.PostProcessTempImageData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.CaptureResultMetaData;
import com.samsung.android.app.galaxyraw.core2.processor.jsonData.component.MakerPrivateKeyData;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;

/**
 * A utility class for creating/parsing all JSON strings/object related to raw photos.
 */
public class JsonUtils {

    public static final CLog.Tag TAG = new CLog.Tag("JsonUtils");

    /**
     * Parses the given json string into a {@link PostProcessTempImageData}, skipping the fields
     * annotated with {@link Exclude}.
     * Passing null as json data will cause an exception.
     * @param s json string
     * @return JsonData object
     */
    public static JsonData createTempImageData(String s) {
        // Guards against null input before any Gson is built.
        ConditionChecker.checkNotNull(s);

        PostProcessTempImageData h = null;
        // A fresh Gson is built on every call. The exclusion strategy set here is what drops
        // @Exclude fields while parsing, and createRecoveryData does not set it.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(TypeObject.TypeAdapter.TYPE_TOKEN.getType(), new TypeObject.TypeAdapter())
                .registerTypeAdapter(MakerPrivateKeyData.TypeAdapter.getType(), new MakerPrivateKeyData.TypeAdapter())
                .setExclusionStrategies(new JsonExclusionStrategy())
                .create();

        try {
            h = gson.fromJson(s, PostProcessTempImageData.class);
            if (DebugUtils.isDebugBuild()) {
                PLog.d(TAG, "createDataClass - " + h);
            }
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are converted. The original exception survives only as text
            // in the message, not as a chained cause.
            throw new IllegalArgumentException("createDataClass is failed - invalid json syntax " + e);
        }

        return h;
    }

    public static JsonData createRecoveryData(String s) {
        ConditionChecker.checkNotNull(s);

        PostProcessRecoveryJsonData h = null;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(TypeObject.TypeAdapter.TYPE_TOKEN.getType(), new TypeObject.TypeAdapter())
                .registerTypeAdapter(MakerPrivateKeyData.TypeAdapter.getType(), new MakerPrivateKeyData.TypeAdapter())
                .create();

        try {
            h = gson.fromJson(s, PostProcessRecoveryJsonData.class);
            if (DebugUtils.isDebugBuild()) {
                PLog.d(TAG, "createDataClass - " + h);
            }
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException("createDataClass is failed - invalid json syntax " + e);
        }

        return h;
    }

    /**
     * Deserializes an already-parsed JSON tree into CaptureResultMetaData and returns it typed as
     * Object.
     */
    public static Object parseJsonElement(JsonElement r) {
        ConditionChecker.checkNotNull(r);
        Class mClass = CaptureResultMetaData.class;
        Object h = null;

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(TypeObject.TypeAdapter.TYPE_TOKEN.getType(), new TypeObject.TypeAdapter())
                .registerTypeAdapter(MakerPrivateKeyData.TypeAdapter.getType(), new MakerPrivateKeyData.TypeAdapter())
                .create();

        try {
            // Primitives.wrap leaves a non-primitive class unchanged, so the cast only checks that
            // the result is a CaptureResultMetaData. A JSON null yields null.
            h = Primitives.wrap(mClass).cast(gson.fromJson(r, TypeToken.get(mClass)));
            if (DebugUtils.isDebugBuild()) {
                PLog.d(TAG, "createDataClass - " + h);
            }
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException("createDataClass is failed - invalid json syntax " + e);
        }

        return h;
    }

    /**
     * JsonData 객체를 JSON String 으로 변환한다.
     */
    public static String toJsonString(JsonData jsonData) {
        ConditionChecker.checkNotNull(jsonData);

        // setVersion makes Gson drop fields whose @Since/@Until range excludes
        // jsonData.getVersion(). For example, a field marked @Since(2.0) is omitted when the
        // version is 1.5. serializeNulls writes the remaining null fields as explicit nulls
        // instead of leaving them out. No exclusion strategy is set, so @Exclude fields are
        // written.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setVersion(jsonData.getVersion())
                .serializeNulls()
                .registerTypeAdapter(TypeObject.TypeAdapter.TYPE_TOKEN.getType(), new TypeObject.TypeAdapter())
                .registerTypeAdapter(MakerPrivateKeyData.TypeAdapter.getType(), new MakerPrivateKeyData.TypeAdapter());

        Gson g = gsonBuilder.create();
        String beautifiedString = g.toJson(jsonData);

        // The whole JSON string is logged only in debug builds.
        if (DebugUtils.isDebugBuild() == true) {
            String logMsg = "createJsonString - " + beautifiedString;
            PLog.v(TAG, logMsg);
        }

        return beautifiedString;
    }

    public static class JsonExclusionStrategy implements ExclusionStrategy {
        @Override
        public final boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    /**
     * 모든 json data object 들이 구현해야하는 interface
     */
    public interface JsonData {
        /**
         * GsonBuilder 의 setVersion 으로 사용하여, 버전별로 제외되는 필드 처리.
         */
        double getVersion();
    }
}
