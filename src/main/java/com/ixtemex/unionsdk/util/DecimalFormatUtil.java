package com.ixtemex.unionsdk.util;

import java.util.Locale;

public final class DecimalFormatUtil {
	public static String formatTwoDecimals(double value) {
		// Rounds to two decimal places, with a decimal point in any locale; for example, 3.14159 gives "3.14".
		return String.format(Locale.US, "%.2f", Double.valueOf(value));
	}
}
