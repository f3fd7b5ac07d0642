// Stand-in for the Kawa runtime: text formatting with ~A, which displays the next argument.
package gnu.kawa.functions;

public class Format {
    /** The destination 0 asks for the text itself. */
    public static String formatToString(int destination, Object format, Object... args) {
        String pattern = format.toString();
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Only ~A is read, unlike Kawa's format, which takes many directives.
            if (c == '~' && i + 1 < pattern.length() && Character.toUpperCase(pattern.charAt(i + 1)) == 'A') {
                text.append(args[next++]);
                i++;
            } else {
                text.append(c);
            }
        }
        return text.toString();
    }
}
