/*
 * Builds several differently configured Gson objects once in the static initializer and hands them
 * out through accessors, since Gson objects can be shared between threads. It also offers helpers
 * that parse JSON arrays into Long, Integer or String lists. The null-to-blank variant registers a
 * factory whose adapter turns null Strings into empty strings both when reading and when writing.
 */
package com.zalvalin.tools.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于Json 相关的转换
 */
public class GsonUtils {

  /**
   * GSON and DEFAULT_BUILDER are both built with default settings; they are separate objects with
   * the same behavior.
   */
  private static final Gson GSON;
  private static final Gson DEFAULT_BUILDER;
  private static final Gson SERIALIZE_NULL;
  private static final Gson SERIALIZE_FLOATING_POINT;
  /**
   * Combines serializeNulls with the String adapter, so null String fields come out as "" while
   * null fields of other types come out as null.
   */
  private static final Gson NULL_STRING_TO_BLACK;
  private static final Gson DISABLE_HTML_ESCAPING;

  private GsonUtils() {
  }


  static {
    GSON = new Gson();
    DEFAULT_BUILDER = new GsonBuilder().create();
    SERIALIZE_NULL = new GsonBuilder().serializeNulls().create();
    SERIALIZE_FLOATING_POINT = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    NULL_STRING_TO_BLACK = new GsonBuilder().serializeNulls().registerTypeAdapterFactory(
        new NullStringToBlackAdapterFactory()).create();
    DISABLE_HTML_ESCAPING = new GsonBuilder().disableHtmlEscaping().create();
  }

  /**
   * 获取具有缓存的Gson对象，但是不能调用对其进行初始化。所有使用该Gson对象进行转换的预设结果都是默认值。null 值不转换.
   *
   * @return return the static {@code Gson}
   */
  public static Gson instance() {
    return GSON;
  }

  /**
   * 获取默认的Gson对象，null 值不转换.
   *
   * @return return the default {@code Gson}
   */
  public static Gson defaultBuilder() {
    return DEFAULT_BUILDER;
  }

  /**
   * 序列化 null .
   *
   * @return return the a {@code Gson} through {@code GsonBuilder.serializeNulls()}
   */
  public static Gson builderSerializeNulls() {
    return SERIALIZE_NULL;
  }

  /**
   * 序列化NaN 和 infinite 的数字.
   *
   * @return return the a {@code Gson} through {@code GsonBuilder.serializeSpecialFloatingPointValues()}
   */
  public static Gson serializeSpecialFloatingPointValues() {
    return SERIALIZE_FLOATING_POINT;
  }

  /**
   * null to "".
   *
   * @return return the a {@code Gson} through {@code GsonBuilder.registerTypeAdapterFactory}, null
   * to black.
   */
  public static Gson builderNullStringToBlack() {
    return NULL_STRING_TO_BLACK;
  }

  /**
   * 禁用 HTML escaping.
   *
   * @return return the a {@code Gson} through {@code GsonBuilder.disableHtmlEscaping}, html won't
   * escaping
   */
  public static Gson buildDisableHtmlEscaping() {
    return DISABLE_HTML_ESCAPING;
  }

  public static List<Long> parseListLongFromString(String json) {
    List<Long> longList = new ArrayList<>();
    if (StringUtils.isNotBlank(json)) {
      try {
        // The anonymous TypeToken subclass keeps ArrayList<Long> as the generic type at runtime,
        // so Gson builds Long elements. Blank input skips parsing and returns an empty list.
        // Malformed input becomes a RuntimeException whose message carries the input text.
        longList = GSON.fromJson(json, new TypeToken<ArrayList<Long>>(){}.getType());
      } catch (Exception e) {
        throw new RuntimeException("format error " + json);
      }
    }
    return longList;
  }

  public static List<Integer> parseListIntFromString(String json) {
    List<Integer> intList = new ArrayList<>();
    if (StringUtils.isNotBlank(json)) {
      try {
        // Works like the Long parser; values that do not fit an int, such as 3000000000 or 1.5,
        // are rejected by Gson and surface here as the format error.
        intList = GSON.fromJson(json, new TypeToken<ArrayList<Integer>>(){}.getType());
      } catch (Exception e) {
        throw new RuntimeException("format error " + json);
      }
    }
    return intList;
  }

  /**
   * 字符串转换为列表
   */
  public static List<String> parseListStringFromString(String json) {
    List<String> stringList = new ArrayList<>();
    // Three cases: blank input gives an empty list, and text containing '[' is parsed as a JSON
    // string array. Anything else becomes a one-element list, so abc gives [abc] while ["a","b"]
    // gives [a, b].
    if (StringUtils.isBlank(json) || json.contains("[")) {
      if (StringUtils.isNoneBlank(json)) {
        try {
          stringList = GSON.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        } catch (Exception e) {
          throw new RuntimeException("format error " + json);
        }
      }
    } else {
      stringList.add(json);
    }
    return stringList;
  }


  static class NullStringToBlackAdapterFactory implements TypeAdapterFactory {

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Returning null for other types tells Gson to fall back to its other adapters, so only
      // String is affected; the unchecked cast holds because T is String on this branch.
      if (typeToken.getRawType() == String.class) {
        return (TypeAdapter<T>) new StringNullAdapter();
      }
      return null; // this class only serializes 'String' type;
    }
  }

  static class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader reader) throws IOException {
      // A JSON null has to be consumed with nextNull before returning, so that the reader moves
      // past it.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return "";
      }
      return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
      if (value == null) {
        writer.value("");
        return;
      }
      writer.value(value);
    }
  }

}
