/*
 * Hashes non-blank text with SHA-1 into a hex string through BaseDigest, failing when SHA-1 is
 * unavailable.
 */
package com.zalvalin.tools.codec;

import java.security.MessageDigest;

public class ShaUtils extends BaseDigest{

  public static String encrypt(String content) {
    MessageDigest messageDigest = getInstance("SHA-1");
    if (messageDigest == null) {
      throw new RuntimeException("不支持SHA-1算法");
    }
    return encrypt(messageDigest,content);
  }

}
