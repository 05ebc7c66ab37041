package com.ixtemex.unionsdk.util;

public final class DecimalFormatUtil {
	public static String formatTwoDecimals(double value) {
		// Rounds to two decimal places in the default locale; for example, 3.14159 gives "3.14".
		return String.format("%.2f", Double.valueOf(value));
	}
}
