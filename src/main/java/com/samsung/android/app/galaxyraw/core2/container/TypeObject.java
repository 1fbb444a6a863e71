/*
 * Wraps a value together with its runtime class so that Gson can round-trip it without knowing the
 * type up front. TypeAdapter writes the class name beside the serialized value and reads the name
 * back to pick the class to deserialize into. To use it, register TypeAdapter for TYPE_TOKEN's
 * type, so that TypeObject fields go through it.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public class TypeObject<T> {
    public final Class valueType;
    public final Object value;

    public TypeObject(Class valueType, Object value) {
        this.valueType = valueType;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "TypeObject{" +
                "valueType=" + valueType +
                ", value=" + value +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Compares with getClass rather than instanceof, so a subclass instance never equals a
        // plain TypeObject.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TypeObject<?> that = (TypeObject<?>) o;
        return (Objects.equals(valueType, that.valueType)) && (Objects.equals(value, that.value));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(valueType, value);
    }

    public static class TypeAdapter implements JsonDeserializer, JsonSerializer {
        /**
         * An anonymous subclass captures the TypeObject type for registering this adapter with
         * Gson.
         */
        public static final TypeToken TYPE_TOKEN = new TypeToken<TypeObject>() {
        };

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject jsonObject = json.getAsJsonObject();
            try {
                // For input {"value_class":"java.lang.Integer","value":5} this loads Integer and
                // deserializes 5 into it. If "value_class" is absent, get returns null and the
                // call throws NullPointerException. An unknown class name surfaces as a
                // RuntimeException.
                Class clazz = Class.forName(jsonObject.get("value_class").getAsString());
                JsonElement value = jsonObject.get("value");
                Object v = context.deserialize(value, clazz);
                return new TypeObject(clazz, v);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final JsonElement serialize(Object src, Type typeOfT, JsonSerializationContext context) {
            TypeObject typeObject = (TypeObject) src;
            JsonObject jsonObject = new JsonObject();
            // Stores the binary class name, which is the form Class.forName expects when
            // deserialize reads it back.
            jsonObject.addProperty("value_class", typeObject.valueType.getName());
            jsonObject.add("value", context.serialize(typeObject.value));

            return jsonObject;
        }
    }
}
