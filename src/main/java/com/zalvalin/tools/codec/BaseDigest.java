/*
 * Shared hashing helpers: getInstance returns a MessageDigest for an algorithm name, or null when
 * it is unsupported, and encrypt hashes non-blank text and renders the digest as hex.
 */
package com.zalvalin.tools.codec;

import com.zalvalin.tools.lang.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

class BaseDigest {

  static MessageDigest getInstance(String algorithm) {
    MessageDigest messageDigest;
    try {
      messageDigest = MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      messageDigest = null;
    }
    return messageDigest;
  }

  static String encrypt(MessageDigest messageDigest, String inputText) {
    if (StringUtils.isBlank(inputText)) {
      throw new IllegalArgumentException("请输入要加密的内容");
    }
    // Text is hashed as UTF-8; digest() also resets the MessageDigest, so the instance can be
    // reused.
    messageDigest.update(inputText.getBytes(StandardCharsets.UTF_8));
    byte[] digest = messageDigest.digest();
    return HexUtils.bytesToHexString(digest);
  }

}
