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
            String bas = Base64Codec.encode(str.getBytes()).replace("=", "|");
            int rd = randomLength();
            String bas2 = randomString(rd) + bas + rd;
            bas = Base64Codec.encode(bas2.getBytes()).replace("=", "|");
            rd = randomLength();
            returnResult = rd + bas + randomString(rd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    public static String decode(String base64) {
        String returnResult = "";
        try {
            int rd = Integer.parseInt(base64.substring(0, 2));

            String bas = base64.substring(2, base64.length() - rd).replace("|", "=");
            String bas2 = new String(Base64Codec.decode(bas));

            int rd2 = Integer.parseInt(bas2.substring(bas2.length() - 2, bas2.length()));

            bas = bas2.substring(rd2, bas2.length() - 2).replace("|", "=");

            returnResult = new String(Base64Codec.decode(bas));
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
