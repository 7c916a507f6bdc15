/*
 * Declares the known configuration keys, each tagged with a ConfigOption that gives its value
 * type, its element type and an optional list of allowed values. A static block reads those
 * annotations by reflection into keyRegistry, which maps each key string to its option.
 * valueFilter converts a raw value to the declared type and checks it against that option. It
 * returns null when the key is unregistered or the value is rejected. DeviceCompatConfig and
 * NrtcConfig both depend on this registry to accept or drop values.
 */
package com.netease.nrtc.utility.config;

import com.netease.nrtc.base.JsonUtils;
import com.netease.nrtc.utility.config.filter.ConfigParser.ValueFilter;
import com.netease.nrtc.utility.config.value.ArrayConverter;
import com.netease.nrtc.utility.config.value.ConfigOptions.ConfigOption;
import com.netease.nrtc.utility.config.value.ConfigOptions.ValueType;
import com.netease.nrtc.utility.config.value.ListConverter;
import com.netease.nrtc.utility.config.value.ValueCoercer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Abstract so it cannot be instantiated; only its static keys, registry and filter are used.
 */
@SuppressWarnings("unused")
public abstract class ConfigKeys {

    // 语音引擎
    @ConfigOption(values = {"g711", "ilbc", "opus"})
    public static final Key audioCodec = new Key("audio.codec");

    @ConfigOption(values = {"hw_h264", "i420", "openh264"})
    public static final Key videoEncoder = new Key("video.encoder");

    @ConfigOption(values = {"ffmpeg", "hw_h264", "i420", "openh264"})
    public static final Key videoDecoder = new Key("video.decoder");

    @ConfigOption
    public static final Key turnServer = new Key("net.server.turn");

    @ConfigOption
    public static final Key hwEncoderName = new Key("video.hw_encoder.name");

    @ConfigOption(valueType = ValueType.INT)
    public static final Key hwEncoderColor = new Key("video.hw_encoder.color");

    @ConfigOption(valueType = ValueType.JSON)
    public static final Key hwEncoderParams = new Key("video.hw_encoder.params");

    @ConfigOption
    public static final Key hwDecoderName = new Key("video.hw_decoder.name");

    @ConfigOption(valueType = ValueType.INT)
    public static final Key hwDecoderColor = new Key("video.hw_decoder.color");

    /**
     * BOOL keys carry no values list; filterValue returns the boolean conversion result without
     * any allowed-value check.
     */
    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwDecoderTexture = new Key("video.hw_decoder.texture");

    // 音频
    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key audioLowLatencyBlacklist = new Key("audio.low_latency.blacklist");

    /**
     * An MA key goes through ArrayConverter using elementType's type; DeviceCompatConfig stores a
     * String array built by ArrayConverter.create for this key.
     */
    @ConfigOption(valueType = ValueType.MA, elementType = ValueType.STRING)
    public static final Key audioDecoderMimeBlacklist = new Key("audio.decoder.mime.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwAgcBlacklist = new Key("audio.hw_agc.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwAecBlacklist = new Key("audio.hw_aec.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwNsBlacklist = new Key("audio.hw_ns.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key openSlesBlacklist = new Key("audio.opensles.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwEncoderH264Blacklist = new Key("video.hw_encoder.h264.blacklist");

    @ConfigOption(valueType = ValueType.BOOL)
    public static final Key hwDecoderH264Blacklist = new Key("video.hw_decoder.h264.blacklist");

    @ConfigOption(valueType = ValueType.INT)
    public static final Key audioRecorderSource = new Key("audio.recorder.source");

    @ConfigOption(valueType = ValueType.INT)
    public static final Key audioMode = new Key("audio.mode");

    /**
     * Static shortcut to valueFilter; DeviceCompatConfig uses it and treats a null result as a
     * rejected entry.
     */
    public static Object filterValue(String key, Object value) {
        return valueFilter.filterValue(key, value);
    }

    /**
     * The same filter instance is wrapped by NrtcConfig's ListValueFilter, so built-in and loaded
     * values are checked by one set of rules.
     */
    public static final ValueFilter valueFilter = new ValueFilter() {
        @Override
        public Object filterValue(String key, Object value) {
            // A key declared without ConfigOption never enters keyRegistry, so its values always
            // come back null.
            if (keyRegistry.containsKey(key)) {
                ConfigOption option = keyRegistry.get(key);
                if (value != null && option != null) {
                    ValueType type = option.valueType();
                    ValueType elementType = option.elementType();
                    String[] values = option.values();
                    switch (type) {
                        // The value is converted first; when values is non-empty it must equal one
                        // entry, otherwise any converted integer passes. For example audioMode has
                        // no list, so both 2 and 3 are accepted.
                        case INT: {
                            Integer intValue = ValueCoercer.toInteger(value);
                            if (intValue != null) {
                                for (String s : values) {
                                    // Each allowed string is parsed on every call, and unboxing
                                    // makes this a numeric comparison rather than a reference
                                    // comparison; a non-numeric entry would throw
                                    // NumberFormatException here.
                                    if (Integer.parseInt(s) == intValue) {
                                        return intValue;
                                    }
                                }
                                if (values.length == 0) {
                                    return intValue;
                                }
                            }
                            break;
                        }
                        case LONG: {
                            Long longValue = ValueCoercer.toLong(value);
                            if (longValue != null) {
                                for (String s : values) {
                                    if (Long.parseLong(s) == longValue) {
                                        return longValue;
                                    }
                                }
                                if (values.length == 0) {
                                    return longValue;
                                }
                            }
                            break;
                        }
                        case DOUBLE: {
                            Double doubleValue = ValueCoercer.toDouble(value);
                            if (doubleValue != null) {
                                for (String s : values) {
                                    // This is exact double equality, so "0.1" matches only a
                                    // converted value that is exactly the same double.
                                    if (Double.parseDouble(s) == doubleValue) {
                                        return doubleValue;
                                    }
                                }
                                if (values.length == 0) {
                                    return doubleValue;
                                }
                            }
                            break;
                        }
                        case BOOL:
                            return ValueCoercer.toBoolean(value);
                        case STRING: {
                            String stringValue = ValueCoercer.toText(value);
                            if (stringValue != null) {
                                for (String s : values) {
                                    // The match is exact and case-sensitive: audioCodec accepts
                                    // "opus" but rejects "OPUS", which falls through to null.
                                    if (s.equals(stringValue)) {
                                        return stringValue;
                                    }
                                }
                                if (values.length == 0) {
                                    return stringValue;
                                }
                            }
                            break;
                        }
                        // IMA converts to a list and MA to an array, each using the element type's
                        // class; the values list is not consulted for either.
                        case IMA:
                            return ListConverter.convert(elementType.type, value);
                        case MA:
                            return ArrayConverter.convert(elementType.type, value);
                        case JSON:
                            // A non-null value that is not a JSONObject yields an empty map rather
                            // than null, so a JSON key is never rejected here.
                            if (value instanceof JSONObject) {
                                return JsonUtils.toMap((JSONObject) value);
                            } else {
                                return Collections.emptyMap();
                            }
                    }
                }
            }
            // Reached for an unregistered key, a null value, or a typed value that failed
            // conversion or matched no allowed entry.
            return null;
        }
    };

    // create internal key registry
    static final HashMap<String, ConfigOption> keyRegistry = new HashMap<>();
    static {
        // Runs after every Key field above has been initialised, because static initialisers run
        // in textual order; a Key field declared below this block would still be null, and the
        // resulting NullPointerException would only be printed.
        final Field[] fields = ConfigKeys.class.getDeclaredFields();
        for (Field field : fields) { 
            // Only fields whose declared type is exactly Key are considered, and those without
            // ConfigOption are skipped.
            if (field.getType() == Key.class) {
                final ConfigOption option = field.getAnnotation(ConfigOption.class);
                if (option != null) {
                    try {
                        field.setAccessible(true);
                        // The fields are static, so no instance is needed to read them.
                        final Key key = (Key) field.get(null);
                        // If two fields share a key string, the later put overwrites the earlier
                        // one, and getDeclaredFields guarantees no order.
                        keyRegistry.put(key.key, option);
                    } catch (Exception ex) {
                        // ignore
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Wraps a non-empty key string; a null string fails with NullPointerException on the length
     * check.
     */
    public static class Key {
        public final String key;

        public Key(String key) {
            if (key.length() == 0) {
                throw new IllegalArgumentException("Invalid key");
            }
            this.key = key;
        }

        @Override
        public boolean equals(Object another) {
            if (another == this) {
                return true;
            }
            // Two Keys are equal when their strings are equal, whichever field they came from.
            if (another instanceof Key) {
                final Key kAnother = (Key) another;
                return key.equals(kAnother.key);
            }
            return false;
        }

        @Override
        public String toString() {
            return key;
        }
    }
}
