/*
 * Builds short strings by reusing one static StringBuilder, which each overload clears with
 * setLength(0) before appending, so no text from an earlier call carries over. Each overload
 * returns a new String from toString, leaving the builder free for the next call.
 */
package com.zenvonia.skatingman.myHandle;

/**
 * 属于一个工具类,用于字符串的拼接
 */
public class StrHandle {

	public static StringBuilder builder = new StringBuilder();

	public static String get(int first, String second) {
		builder.setLength(0);
		builder.append(first).append(second);
		return builder.toString();
	}

	public static String get(int first, int second) {
		builder.setLength(0);
		// Unlike the other overloads, two ints are joined with a separator, so get(3, 4) gives "3
		// , 4".
		builder.append(first).append(" , ").append(second);
		return builder.toString();
	}

	public static String get(String first, int second) {
		builder.setLength(0);
		builder.append(first).append(second);
		return builder.toString();
	}

	public static String get(int first) {
		builder.setLength(0);
		builder.append(first);
		return builder.toString();
	}

	public static String get(String first, int second, String third) {
		builder.setLength(0);
		builder.append(first).append(second).append(third);
		return builder.toString();
	}

	public static String get(int first, String second, int third) {
		builder.setLength(0);
		builder.append(first).append(second).append(third);
		return builder.toString();
	}

	/**
	 * Appends each argument's string form in order with nothing between them; a null element is
	 * appended as "null".
	 */
	public static String get(Object... objs) {
		builder.setLength(0);
		int len = objs.length;
		for (int i = 0; i < len; ++i) {
			builder.append(objs[i]);
		}
		return builder.toString();
	}

}
