package com.zalvalin.tools.lang;

/**
 * 字节与16进制字符串的转换
 */
public class HexUtils {

  private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  private HexUtils() {
  }

  /**
   * Each byte becomes two lowercase hex digits, leading zero kept.
   */
  public static String bytesToHexString(byte[] bytes) {
    char[] hex = new char[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      hex[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
      hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
    }
    return new String(hex);
  }

}
