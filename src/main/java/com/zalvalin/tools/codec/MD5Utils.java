/*
 * Hashes non-blank text with MD5 into a hex string through BaseDigest, throwing RuntimeException
 * when MD5 is unavailable.
 */
package com.zalvalin.tools.codec;

import java.security.MessageDigest;

/**
 * @Description MD5加密，生产16进制数。
 */

public class MD5Utils extends BaseDigest {

  public static String encrypt(String content) {
    MessageDigest messageDigest = getInstance("MD5");
    if (messageDigest == null) {
      throw new RuntimeException("不支持MD5算法");
    }
    return encrypt(messageDigest,content);
  }

}
