/*
 * Parses integers leniently: "12" gives 12, while "", "x" or null give 0.
 */
package jp.qualevel.procguide.util;

public class StringUtils {

	// 数値でなければ0
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
