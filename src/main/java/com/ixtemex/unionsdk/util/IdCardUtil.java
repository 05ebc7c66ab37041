/*
 * Accepts only 18 characters: 17 digits then a digit or x/X. The month at offset 10 must be 01–12
 * and the day at offset 12 must be 01–31. The first 17 digits are multiplied by WEIGHTS and
 * summed, the sum mod 11 indexes CHECK_CODES, and that character must equal the last character,
 * ignoring case.
 */
package com.ixtemex.unionsdk.util;

/**
 * 18位身份证号码校验：17位数字加校验码，出生日期有效
 */
public final class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10x98765432";

    public static boolean isValid(String num) {
        if (num == null || !num.matches("\\d{17}[0-9xX]")) {
            return false;
        }
        int month = Integer.parseInt(num.substring(10, 12));
        int day = Integer.parseInt(num.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * WEIGHTS[i];
        }
        // For 110101199003071233 the weighted sum is 174, and 174 % 11 is 9. CHECK_CODES at index
        // 9 is '3', which matches the last digit, so the same number ending in 4 fails.
        return CHECK_CODES.charAt(sum % 11) == Character.toLowerCase(num.charAt(17));
    }
}
