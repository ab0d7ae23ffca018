/*
 * Checks that MD5Utils and ShaUtils turn text into lowercase hex digests matching the md5sum and
 * sha1sum tools. It also checks that they reject whitespace-only, empty or null text with
 * IllegalArgumentException instead of hashing it.
 */
package com.zalvalin.tools.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DigestTest {

  @Test
  void md5AndShaGiveLowercaseHexLikeMd5sumAndSha1sum() {
    assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Utils.encrypt("hello"));
    assertEquals("aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", ShaUtils.encrypt("hello"));
    // "a" hashes to bytes below 0x10, so leading zeros must be kept.
    assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Utils.encrypt("a"));
  }

  @Test
  void blankTextIsRejected() {
    // Whitespace-only text counts as blank, so it is rejected like empty text rather than hashed.
    assertThrows(IllegalArgumentException.class, () -> MD5Utils.encrypt(" \t"));
    assertThrows(IllegalArgumentException.class, () -> ShaUtils.encrypt(""));
    assertThrows(IllegalArgumentException.class, () -> ShaUtils.encrypt(null));
  }

}
