/*
 * Turns an encoded string back into text. decrypt Base64-decodes it, XORs the bytes with a
 * repeating key taken from the lowercased MD5 text of a fixed digit string, then XORs each
 * adjacent byte pair into one output byte and reads the result as UTF-8. Only an unsupported
 * charset is caught, in which case an empty string is returned.
 */
package com.ixtemex.unionsdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class XorCodec {
    private static String DIGITS = "0123456789";

    public static String decrypt(String encoded) {
        return decryptString(encoded, DIGITS, "UTF8");
    }

    /**
     * 解密字符串。先用 Base64 解码,然后与密钥进行异或操作。
     */
    private static String decryptString(String encoded, String key, String charsetName) {
        String result = "";
        try {
            // Base64 解码
            byte[] encBytes = Base64.decode(encoded, Base64.DEFAULT);
            byte[] keyBytes = key.getBytes(charsetName);
            byte[] xored = xorBytes(encBytes, keyBytes);
            result = new String(xored, charsetName);
        } catch (UnsupportedEncodingException exc) {
            YnLog.e(exc.getMessage(), exc);
        }
        return result;
    }

    /**
     * 密钥先做个 MD5 转小写,再取前 32 位作为密钥内容。
     */
    private static byte[] xorBytes(byte[] data, byte[] key) {
        String keyStr = new String(key);
        byte[] md5 = YnUtil.stringToMD5(keyStr).toLowerCase().getBytes();

        byte[] keyUsed = new byte[data.length];
        byte keyIdx = 0;
        int i;

        // 用密钥每个字符逐个对数据的每个字符进行异或操作
        for (i = 0; i < data.length; i++) {
            // keyIdx runs from 0 to 31 and then wraps, so data byte i uses key byte i % 32; for i
            // = 33 that is key byte 1.
            byte k = keyIdx;
            if (k > 31) {
                k = 0;
            }
            keyUsed[i] = (byte) (data[i] ^ md5[k]);
            keyIdx = (byte) (k + 1);
        }

        // 再对相邻两个字节做异或操作
        byte[] result = new byte[keyUsed.length / 2];
        int j = 0;
        // The output is half the input: bytes 0 and 1 give result[0] and bytes 2 and 3 give
        // result[1], so 6 decoded bytes yield 3.
        for (i = 0; i < keyUsed.length; i++) {
            result[j] = (byte) (keyUsed[i] ^ keyUsed[i + 1]);
            j++;
            i++;
        }

        return result;
    }
}
