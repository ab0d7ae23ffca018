/*
 * Exercises the preset Gson instances and list-parsing helpers of GsonUtils by serializing a small
 * all-nullable type and parsing short JSON texts. The tests cover how each preset treats null
 * fields, NaN and infinities, and HTML characters. They also cover how the list parsers keep
 * element types, map blank or null input to an empty list, and put the offending text into the
 * exception message.
 */
package com.zalvalin.tools.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class GsonUtilsTest {

  /**
   * Every field is a reference type, so a fresh Item has all fields null, which shows whether a
   * preset drops nulls or writes them out.
   */
  static class Item {
    String name;
    Integer count;
    Double ratio;
  }

  @Test
  void presetInstancesApplyTheirSettings() {
    Item item = new Item();
    // The plain presets omit null fields, so an Item with no values set serializes to an empty
    // object.
    assertEquals("{}", GsonUtils.instance().toJson(item));
    assertEquals("{}", GsonUtils.defaultBuilder().toJson(item));
    assertEquals("{\"name\":null,\"count\":null,\"ratio\":null}",
        GsonUtils.builderSerializeNulls().toJson(item));

    item.ratio = Double.NaN;
    // Gson refuses NaN by default, so only the special-floating-point preset can write it; the
    // array case shows infinities are allowed there too.
    assertThrows(IllegalArgumentException.class, () -> GsonUtils.instance().toJson(item));
    assertEquals("{\"ratio\":NaN}", GsonUtils.serializeSpecialFloatingPointValues().toJson(item));
    assertEquals("[Infinity]",
        GsonUtils.serializeSpecialFloatingPointValues().toJson(new double[]{Double.POSITIVE_INFINITY}));

    assertEquals("\"<a href=1>&</a>\"", GsonUtils.buildDisableHtmlEscaping().toJson("<a href=1>&</a>"));
    // Without the escaping-disabled preset, angle brackets come out as unicode escapes, while the
    // preset above leaves them and the ampersand raw.
    assertEquals("\"\\u003cb\\u003e\"", GsonUtils.instance().toJson("<b>"));
  }

  @Test
  void nullStringsBecomeBlankBothWays() {
    // Only the String field is turned into an empty string; the Integer and Double fields stay
    // null, and reading maps a JSON null name back to an empty string.
    assertEquals("{\"name\":\"\",\"count\":null,\"ratio\":null}",
        GsonUtils.builderNullStringToBlack().toJson(new Item()));
    Item read = GsonUtils.builderNullStringToBlack().fromJson("{\"name\":null,\"count\":3}", Item.class);
    assertEquals("", read.name);
    assertEquals(3, read.count);
  }

  @Test
  void numberListsKeepTheirElementType() {
    // Above 2^53, so a detour through Double would change the value.
    assertEquals(Arrays.asList(1L, 9007199254740993L),
        GsonUtils.parseListLongFromString("[1, 9007199254740993]"));
    assertEquals(Arrays.asList(4, -2), GsonUtils.parseListIntFromString("[4,-2]"));
    // Blank or null text gives an empty list rather than an exception.
    assertEquals(Collections.emptyList(), GsonUtils.parseListLongFromString(" "));
    assertEquals(Collections.emptyList(), GsonUtils.parseListIntFromString(null));
  }

  @Test
  void malformedNumberListsNameTheText() {
    // A truncated array and, below, a fraction in an int list both fail, and each message must
    // contain the input text so a bad value can be traced.
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> GsonUtils.parseListLongFromString("[1,"));
    assertTrue(e.getMessage().contains("[1,"));
    e = assertThrows(RuntimeException.class, () -> GsonUtils.parseListIntFromString("[1.5]"));
    assertTrue(e.getMessage().contains("[1.5]"));
  }

  @Test
  void stringListsParseArraysAndKeepPlainTextWhole() {
    assertEquals(Arrays.asList("a", "b"), GsonUtils.parseListStringFromString("[\"a\",\"b\"]"));
    // Text that is not a JSON array becomes one element as written, so the comma does not split
    // it.
    assertEquals(Collections.singletonList("a,b"), GsonUtils.parseListStringFromString("a,b"));
    assertEquals(Collections.emptyList(), GsonUtils.parseListStringFromString(""));
    RuntimeException e = assertThrows(RuntimeException.class,
        () -> GsonUtils.parseListStringFromString("[\"a\""));
    assertTrue(e.getMessage().contains("[\"a\""));
  }

}
