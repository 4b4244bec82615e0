/*
 * Compiles every .txt layout in the source directory into a byte file of the same base name. Each
 * source is read line by line, and an indentation stack picks each line's parent. Widget lines
 * become Node objects, and attribute lines are encoded to bytes at once and stored on their
 * widget. After the whole file is parsed, the library widgets are written, then the root, depth
 * first. Any syntax error aborts with an IllegalArgumentException that names the file and the
 * current lineNo.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Build tool: turns each layout source src/main/ui/N.txt into the byte layout /ui/N.ui that
 * com.hz.ui.XmlParse reads (a widget library, then the root widget).
 *
 * Source: one item a line, '#' starts a comment, children and attributes are indented deeper than
 * their widget. A widget line is a kind name followed by slot=value args; any other line is an
 * attribute record, a name followed by its operands. The line "lib" at indentation 0 holds the
 * library widgets; the one other line at indentation 0 is the root widget.
 *
 * Usage: java UiCompiler <source dir> <output dir>
 */
public class UiCompiler {

	/**
	 * Widget kind name to the kind byte that starts each widget record in the output.
	 */
	static final Map<String, Integer> KINDS = new HashMap<>();
	/**
	 * Slot name to slot id; each widget arg is written as this id byte followed by its int value.
	 */
	static final Map<String, Integer> SLOTS = new HashMap<>();
	/** attribute name -> {record id, operand letters}: b byte, h short, i int, z boolean, s string, a int[], A String[] */
	static final Map<String, Object[]> ATTRS = new HashMap<>();

	static {
		// Flat name/number pairs as strings, split into KINDS by the loop below.
		String[] kinds = {"icon", "1", "gameicon", "2", "imagenumber", "3", "label", "4", "pixellabel", "5",
				"scrollbar", "6", "gamebar", "7", "spinner", "8", "container", "50", "linepanel", "51",
				"textarea", "52", "window", "53"};
		for (int i = 0; i < kinds.length; i += 2) KINDS.put(kinds[i], Integer.valueOf(kinds[i + 1]));
		String[] slots = {"sys", "0", "x", "2", "y", "3", "w", "4", "h", "5", "xx", "6", "yy", "7",
				"bl", "8", "bt", "9", "br", "10", "bb", "11", "maxw", "12", "minw", "13", "maxh", "14",
				"minh", "15", "offx", "17", "offy", "18", "event", "19", "set", "20"};
		for (int i = 0; i < slots.length; i += 2) SLOTS.put(slots[i], Integer.valueOf(slots[i + 1]));
		// Flat triples of name, record id and operand signature; "back" has an empty signature, so
		// it takes no operands.
		Object[] attrs = {"border", 0, "bbbb", "bounds", 1, "iiii", "layout", 2, "iiiiii", "focuscolors", 3, "a",
				"nolayout", 4, "z", "pos", 5, "ii", "minsize", 6, "ii", "maxsize", 7, "ii", "offset", 8, "ii",
				"size", 9, "ii", "back", 10, "", "panel", 11, "aiii", "text", 12, "siii", "labelback", 13, "aihh",
				"areaback", 14, "aih", "iconframe", 15, "iiii", "background", 16, "iiii", "font", 17, "b",
				"linecolors", 18, "az", "addlib", 19, "iiaAa", "gameiconback", 21, "iii", "sprite", 22, "izz",
				"bordercolor", 23, "i", "bgcolor", 24, "iii", "fgcolor", 25, "iii", "value", 26, "ii",
				"areatext", 27, "siiz", "linecolor", 28, "i", "addscrollbar", 29, "biiii", "childfocus", 30, "i",
				"iconnumber", 31, "iiiii", "underlinecolor", 32, "i", "sidecolorsoff", 33, "z", "linespace", 34, "i",
				"selectbordercolor", 35, "i", "shade", 36, "a", "focusshade", 37, "a", "pixelcolors", 38, "a",
				"focuspixelcolors", 39, "a", "numberdata", 40, "iii", "number", 41, "s", "colors", 42, "a",
				"fragments", 43, "a", "focusfragments", 44, "a", "spinnerframes", 45, "iiii", "bartype", 46, "iii",
				"labelstatus", 47, "i", "drawviewimage", 48, "z"};
		for (int i = 0; i < attrs.length; i += 3) ATTRS.put((String) attrs[i], new Object[]{attrs[i + 1], attrs[i + 2]});
	}

	/**
	 * indent is used only by the stack in compile to find parents; args holds {slot id, value}
	 * pairs; attrs holds finished attribute records, ready to copy out.
	 */
	static class Node {
		int indent;
		int kind;
		List<int[]> args = new ArrayList<>();
		List<byte[]> attrs = new ArrayList<>();
		List<Node> children = new ArrayList<>();
	}

	private final String file;
	/**
	 * A field rather than a local so that error() can stamp every message with it; after the loop
	 * it is one past the last line.
	 */
	private int lineNo;

	UiCompiler(String file) {
		this.file = file;
	}

	/**
	 * a[0] is the source directory and a[1] the output directory. A source that is not a directory
	 * makes listFiles return null, so nothing is written. An error in one file stops the run, but
	 * files written before it stay. "3.txt" becomes "3.ui".
	 */
	public static void main(String[] a) throws IOException {
		File src = new File(a[0]);
		File out = new File(a[1]);
		out.mkdirs();
		File[] files = src.listFiles();
		if (files == null) return;
		for (File f : files) {
			String name = f.getName();
			if (!name.endsWith(".txt")) continue;
			byte[] data = new UiCompiler(name).compile(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			try (FileOutputStream o = new FileOutputStream(new File(out, name.substring(0, name.length() - 4) + ".ui"))) {
				o.write(data);
			}
		}
	}

	byte[] compile(String text) throws IOException {
		Node lib = new Node();
		// Set to 0 when a "lib" line appears; until then lib is never on the stack.
		lib.indent = -1;
		Node root = null;
		List<Node> stack = new ArrayList<>();
		String[] lines = text.split("\r?\n");
		for (lineNo = 1; lineNo <= lines.length; lineNo++) {
			String line = lines[lineNo - 1];
			List<Object> tokens = tokenize(line);
			// Blank and comment-only lines are skipped here, so the indentation scan below always
			// stops on a visible character. Tabs and spaces each count as one column.
			if (tokens.isEmpty()) continue;
			int indent = 0;
			while (line.charAt(indent) == ' ' || line.charAt(indent) == '\t') indent++;
			while (!stack.isEmpty() && stack.get(stack.size() - 1).indent >= indent) stack.remove(stack.size() - 1);
			Node parent = stack.isEmpty() ? null : stack.get(stack.size() - 1);
			String word = word(tokens.get(0));
			// A second "lib" line reuses the same node, so its widgets are appended to the same
			// library.
			if (indent == 0 && word.equals("lib")) {
				lib.indent = 0;
				stack.add(lib);
			} else if (KINDS.containsKey(word)) {
				Node n = widget(word, tokens);
				n.indent = indent;
				// A parent of lib makes this a library widget; no parent means it is the root.
				if (parent != null) {
					parent.children.add(n);
				} else if (root == null) {
					root = n;
				} else {
					throw error("a second root widget");
				}
				// Only widgets are pushed, so a line indented under an attribute still attaches to
				// that attribute's widget.
				stack.add(n);
			} else {
				if (parent == null || parent == lib) throw error("attribute '" + word + "' outside a widget");
				parent.attrs.add(attribute(word, tokens));
			}
		}
		if (root == null) throw error("no root widget");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The output is the library count byte, each library widget, then the root.
		out.writeByte(lib.children.size());
		for (Node n : lib.children) write(n, out);
		write(root, out);
		return bytes.toByteArray();
	}

	private Node widget(String kind, List<Object> tokens) {
		Node n = new Node();
		n.kind = KINDS.get(kind);
		for (int i = 1; i < tokens.size(); i++) {
			String t = word(tokens.get(i));
			int eq = t.indexOf('=');
			// eq > 0 requires a non-empty slot name. For example, "x=10" gives {2, 10}.
			Integer slot = eq > 0 ? SLOTS.get(t.substring(0, eq)) : null;
			if (slot == null) throw error("not a slot=value arg: " + t);
			n.args.add(new int[]{slot, number(t.substring(eq + 1))});
		}
		return n;
	}

	private byte[] attribute(String name, List<Object> tokens) throws IOException {
		Object[] attr = ATTRS.get(name);
		if (attr == null) throw error("unknown widget kind or attribute: " + name);
		String sig = (String) attr[1];
		// A [ ... ] list is one token, so "pos 10 20" passes the check and encodes as byte 5, int
		// 10, int 20.
		if (tokens.size() - 1 != sig.length()) throw error(name + " takes " + sig.length() + " operands");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte((Integer) attr[0]);
		for (int i = 0; i < sig.length(); i++) {
			Object t = tokens.get(i + 1);
			switch (sig.charAt(i)) {
				case 'b': out.writeByte(number(word(t))); break;
				case 'h': out.writeShort(number(word(t))); break;
				case 'i': out.writeInt(number(word(t))); break;
				case 'z': out.writeByte(bool(word(t)) ? 1 : 0); break;
				// writeUTF puts a two-byte length before the modified UTF-8 bytes.
				case 's': out.writeUTF(string(t)); break;
				case 'a':
					// The list count is one byte, followed by a four-byte int for each element.
					List<?> ints = list(t);
					out.writeByte(ints.size());
					for (Object o : ints) out.writeInt(number(word(o)));
					break;
				case 'A':
					List<?> strings = list(t);
					out.writeByte(strings.size());
					for (Object o : strings) out.writeUTF(string(o));
					break;
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * Record layout: kind, arg count, then slot and int for each arg; then the attribute count and
	 * raw attribute records; then the child count and each child, recursively.
	 */
	private void write(Node n, DataOutputStream out) throws IOException {
		out.writeByte(n.kind);
		out.writeByte(n.args.size());
		for (int[] arg : n.args) {
			out.writeByte(arg[0]);
			out.writeInt(arg[1]);
		}
		// Counts are written as single bytes. Any throw here discards the whole buffer, because
		// compile returns only at the end.
		if (n.attrs.size() > 127 || n.children.size() > 127) throw error("more than 127 attributes or children");
		out.writeByte(n.attrs.size());
		for (byte[] a : n.attrs) out.write(a);
		out.writeByte(n.children.size());
		for (Node c : n.children) write(c, out);
	}

	/** Words, quoted strings (as char[]) and [ ... ] lists (as List). */
	private List<Object> tokenize(String line) {
		List<Object> top = new ArrayList<>();
		List<Object> current = top;
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (c == '#') break;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '[') {
				if (current != top) throw error("nested list");
				current = new ArrayList<>();
				top.add(current);
				i++;
			} else if (c == ']') {
				if (current == top) throw error("']' without '['");
				current = top;
				i++;
			} else if (c == '"') {
				StringBuilder sb = new StringBuilder();
				i++;
				while (true) {
					if (i >= line.length()) throw error("unclosed string");
					c = line.charAt(i++);
					if (c == '"') break;
					// A backslash before n gives a newline, and before any other character gives
					// that character, so \" yields a quote. A trailing backslash is appended and
					// then fails as an unclosed string.
					if (c == '\\' && i < line.length()) {
						c = line.charAt(i++);
						if (c == 'n') c = '\n';
					}
					sb.append(c);
				}
				current.add(sb.toString().toCharArray());
			} else {
				// A bare word ends at whitespace or at any of [ ] " #, so "x=1#c" yields "x=1" and
				// then a comment.
				int start = i;
				while (i < line.length() && !Character.isWhitespace(line.charAt(i)) && "[]\"#".indexOf(line.charAt(i)) < 0) i++;
				current.add(line.substring(start, i));
			}
		}
		if (current != top) throw error("unclosed list");
		return top;
	}

	private String word(Object t) {
		if (!(t instanceof String)) throw error("a number or name expected");
		return (String) t;
	}

	private String string(Object t) {
		if (!(t instanceof char[])) throw error("a quoted string expected");
		return new String((char[]) t);
	}

	private List<?> list(Object t) {
		if (!(t instanceof List)) throw error("a [ ... ] list expected");
		return (List<?>) t;
	}

	private boolean bool(String t) {
		if (t.equals("true") || t.equals("1")) return true;
		if (t.equals("false") || t.equals("0")) return false;
		throw error("true or false expected: " + t);
	}

	/**
	 * The sign is stripped before parsing so that "-0x10" gives -16. Parsing as long lets
	 * 0xFFFFFFFF through, and the cast wraps it to -1.
	 */
	private int number(String t) {
		try {
			boolean neg = t.startsWith("-");
			String s = neg ? t.substring(1) : t;
			long v = s.startsWith("0x") || s.startsWith("0X") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
			return (int) (neg ? -v : v);
		} catch (NumberFormatException e) {
			throw error("not a number: " + t);
		}
	}

	/**
	 * Returns rather than throws, so each caller writes "throw error(...)" and the compiler sees
	 * the path end. The message reads, for example, "3.txt:12: nested list".
	 */
	private IllegalArgumentException error(String msg) {
		return new IllegalArgumentException(file + ":" + lineNo + ": " + msg);
	}
}
