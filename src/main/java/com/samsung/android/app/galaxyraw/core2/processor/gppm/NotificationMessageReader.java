/*
 * Parses notification messages from a content Uri's "info" query parameter, a JSON list of objects
 * with packageName, trigger and action, using a Gson builder that maps ACTION to and from its
 * integer code. The stop and request-permission checks parse that list and keep messages addressed
 * to the module id or to "ALL". They map each kept message to its action with ProcessorFunction
 * case 0 and look for STOP or REQUEST. The send time comes separately from the "time" parameter.
 */
package com.samsung.android.app.galaxyraw.core2.processor.gppm;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;


import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class NotificationMessageReader {
    private final GsonBuilder gsonBuilder;
    private final Type listType;

    /**
     * True only when the trigger differs from moduleId and the package name equals moduleId or
     * "ALL", as matchesStopNotify checks it.
     */
    public static boolean matchesRequestPermissionNotify(String moduleId, NotificationMessage message) {
        return !Objects.equals(message.getTrigger(), moduleId) && matchesStopNotify(moduleId, message);
    }

    /**
     * Objects.compare gives 0 when both refer to the same object, including both null; otherwise
     * String.compareTo runs, so a null package name with a non-null moduleId throws
     * NullPointerException. A package name of "ALL" matches every moduleId.
     */
    public static boolean matchesStopNotify(String moduleId, NotificationMessage message) {
        return Objects.compare(message.getPackageName(), moduleId, String::compareTo) == 0 || Objects.compare(message.getPackageName(), "ALL", String::compareTo) == 0;
    }

    /**
     * Builds a new Gson on each call; when "info" is absent Gson is given null and returns null
     * instead of a list.
     */
    public List<NotificationMessage> getNotifyMessages(Uri uri) {
        return (List) this.gsonBuilder.create().fromJson(uri.getQueryParameter("info"), TypeToken.get(this.listType));
    }

    public String getNotifySendTime(Uri uri) {
        return uri.getQueryParameter("time");
    }

    /**
     * Example: info [{"packageName":"ALL","trigger":"x","action":0}] with moduleId "m" filters to
     * [REQUEST], so the result is true; with trigger "m" nothing passes and the result is false.
     */
    public boolean isRequestStartPermissionByNotify(Uri uri, String moduleId) {
        List<NotificationMessage.ACTION> actions = getFilteredAction(uri, new NotificationMessagePredicate(moduleId, 0));
        return actions.size() > 0 && actions.contains(NotificationMessage.ACTION.REQUEST);
    }

    /**
     * The trigger is not checked here, so a module's own STOP message (action code 2) counts.
     */
    public boolean isStopByNotify(Uri uri, String moduleId) {
        List<NotificationMessage.ACTION> actions = getFilteredAction(uri, new NotificationMessagePredicate(moduleId, 1));
        return actions.size() > 0 && actions.contains(NotificationMessage.ACTION.STOP);
    }

    public static class NotificationMessage {
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("trigger")
        private String trigger;
        @SerializedName("action")
        ACTION action;

        /**
         * Throws IllegalArgumentException for any code other than 0, 1 or 2.
         */
        public NotificationMessage(String packageName, int code, String trigger) {
            this(packageName, ACTION.fromCode(code), trigger);
        }

        public NotificationMessage(String packageName, ACTION action, String trigger) {
            this.packageName = packageName;
            this.action = action;
            this.trigger = trigger;
        }

        public ACTION getAction() {
            return this.action;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getTrigger() {
            return this.trigger;
        }

        public String toString() {
            return new StringBuilder("NotificationMessage{packageName='")
                    .append(this.packageName).append("', action=").append(this.action).append(", trigger='").append(this.trigger).append("'}").toString();
        }

        public enum ACTION {
            REQUEST(0),
            START(1),
            STOP(2);

            private int code;

            private ACTION(int code) {
                this.code = code;
            }

            public static ACTION fromCode(int i) {
                return valueOf(i);
            }

            public static boolean hasCode(int i, ACTION action) {
                return action.of() == i;
            }

            /**
             * Linear search over the constants; for example, 5 matches none and throws "no state".
             */
            private static ACTION valueOf(int i) {
                Optional<ACTION> findFirst = Arrays.stream(values()).filter(action -> hasCode(i, action)).findFirst();
                if (findFirst.isPresent()) {
                    return findFirst.get();
                }
                throw new IllegalArgumentException("no state");
            }

            private int of() {
                return this.code;
            }

            // Writes an ACTION as its integer code and reads it back from that code.
            public static class Serializer implements JsonSerializer<ACTION>, JsonDeserializer<ACTION> {
                private Serializer() {
                }

                /**
                 * Compares by value through Integer.equals; getAsInt throws if the element holds
                 * no integer.
                 */
                public static boolean isCodeOf(JsonElement jsonElement, ACTION action) {
                    return Integer.valueOf(ACTION.codeOf(action)).equals(jsonElement.getAsInt());
                }

                @Override 
                public ACTION deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
                    // An unknown code such as 7 yields null here rather than the exception
                    // fromCode throws.
                    if (type.equals(ACTION.class)) {
                        return (ACTION) Arrays.stream(ACTION.values()).filter(new NotificationMessagePredicate(jsonElement, 2)).findAny().orElse(null);
                    }
                    return null;
                }

                @Override 
                public JsonElement serialize(ACTION action, Type type, JsonSerializationContext jsonSerializationContext) {
                    if (type.equals(ACTION.class)) {
                        return jsonSerializationContext.serialize(ACTION.codeOf(action));
                    }
                    return null;
                }

                public Serializer(int i) {
                    this();
                }
            }

            public static int codeOf(ACTION action) {
                return action.of();
            }
        }
    }

    public NotificationMessageReader() {
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // NotificationMessage objects rather than maps.
        Type type = new TypeToken<List<NotificationMessage>>(){}.getType();
        this.listType = type;
        GsonBuilder builder = new GsonBuilder();
        this.gsonBuilder = builder;
        // Without this adapter, Gson's default enum handling would expect constant names such as
        // "STOP" instead of codes such as 2.
        builder.registerTypeAdapter(NotificationMessage.ACTION.class, new NotificationMessage.ACTION.Serializer());
    }

    private List<NotificationMessage.ACTION> getFilteredAction(Uri uri, Predicate<NotificationMessage> predicate) {
        String queryParameter = uri.getQueryParameter("info");
        Collection collection = (List) this.gsonBuilder.create().fromJson(queryParameter, TypeToken.get(this.listType));
        // Covers an absent "info" parameter, which parses to null.
        if (collection == null) {
            return Collections.emptyList();
        }
        return (List) collection.stream().filter(predicate).map(new ProcessorFunction(0)).collect(Collectors.toList());
    }
}
