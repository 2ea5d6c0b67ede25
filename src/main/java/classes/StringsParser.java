/*
 * Converts between stored one-line template text, where "\=" marks a line break, and multi-line
 * display text.
 */
package classes;

public class StringsParser {

    public static String templateparser(String template) {
        return template.replaceAll("\\\\=", "\n")
                .replaceAll("\\\\<", "\n")
                .replaceAll("\\\\>", "\n   ");
    }

    public static String replaceLineends(String line) {
        return line.replaceAll("\n", "\\\\=");
    }

}
