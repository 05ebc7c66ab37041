/*
 * Packs a JSON object's text into two Base64 layers with random padding, and decode strips that
 * layout back off. Each method returns an empty string on any failure.
 */
package com.ixtemex.unionsdk.util;

import java.util.Random;

public final class PayloadCodec
{
    private static char[] alphabet = "123456789abcdefghijklmnopqrstuvwxyz123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                .toCharArray();

    // Base64 twice, wrapping the inner layer with random padding and the outer one with a two-digit padding length
    public static String encode(FormattedJsonObject obj) {
        String returnResult = "";
        try {
            String str = obj.toString();
            // '=' padding is swapped for '|', and decode swaps it back before each Base64 step.
            // The text is converted with the platform default charset on both sides.
            String encoded = Base64Codec.encode(str.getBytes()).replace("=", "|");
            int padLength = randomLength();
            String padded = randomString(padLength) + encoded + padLength;
            encoded = Base64Codec.encode(padded.getBytes()).replace("=", "|");
            padLength = randomLength();
            returnResult = padLength + encoded + randomString(padLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    /**
     * The first two characters give the outer pad length. For example, "15..." drops those two
     * characters and the last 15. After the first Base64 decode, the final two characters give the
     * inner pad length, which is cut from the front. Both length fields are read as exactly two
     * digits, which holds because randomLength returns 10 to 20.
     */
    public static String decode(String base64) {
        String returnResult = "";
        try {
            int outerPadLength = Integer.parseInt(base64.substring(0, 2));

            String encoded = base64.substring(2, base64.length() - outerPadLength).replace("|", "=");
            String padded = new String(Base64Codec.decode(encoded));

            int innerPadLength = Integer.parseInt(padded.substring(padded.length() - 2, padded.length()));

            encoded = padded.substring(innerPadLength, padded.length() - 2).replace("|", "=");

            returnResult = new String(Base64Codec.decode(encoded));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    // always between 10 and 20, so it fits in two digits
    private static int randomLength() {
        Random random = new Random();
        return (random.nextInt(20) + 1) % 11 + 10;
    }

    /**
     * Builds the padding from characters of the alphabet. decode only ever discards these
     * characters by position.
     */
    private static String randomString(int len) {
        StringBuffer randomStr = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < len; ++i) {
            randomStr.append(String.valueOf(alphabet[Math.abs(random
                    .nextInt(69))]));
        }
        return randomStr.toString();
    }
}
