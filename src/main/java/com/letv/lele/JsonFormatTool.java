/*
 * A single pass over the characters, keeping a nesting level and an in-string flag. It does no
 * parsing, so malformed input is reshaped rather than rejected.
 */
package com.letv.lele;

/**
 * Indents JSON text for the log: a line break after each '{', '[' and ',' outside strings, and
 * before each closing bracket; whitespace outside strings is dropped.
 */
public class JsonFormatTool {
	private static final String INDENT = "    ";

	public static String formatJson(String json) {
		if (json == null) {
			// null gives an empty string.
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int level = 0;
		boolean inString = false;
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (inString) {
				sb.append(c);
				// An escaped character is copied with its backslash, so \" does not end the
				// string.
				if (c == '\\' && i + 1 < json.length()) {
					sb.append(json.charAt(++i));
				} else if (c == '"') {
					inString = false;
				}
				continue;
			}
			switch (c) {
			case '"':
				inString = true;
				sb.append(c);
				break;
			case '{':
			case '[':
				// Example: {"a":1} becomes "{", a line break, four spaces and "a":1, then a line
				// break and "}".
				sb.append(c).append('\n');
				indent(sb, ++level);
				break;
			case '}':
			case ']':
				sb.append('\n');
				// A surplus closing bracket drives the level below zero, where indent writes
				// nothing.
				indent(sb, --level);
				sb.append(c);
				break;
			case ',':
				sb.append(c).append('\n');
				indent(sb, level);
				break;
			default:
				if (!Character.isWhitespace(c)) {
					sb.append(c);
				}
				break;
			}
		}
		return sb.toString();
	}

	private static void indent(StringBuilder sb, int level) {
		for (int i = 0; i < level; i++) {
			sb.append(INDENT);
		}
	}
}
