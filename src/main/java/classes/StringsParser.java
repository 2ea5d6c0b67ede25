package classes;

public class StringsParser {

    public static String templateparser(String template) {
        // "\=" and "\<" become newlines and "\>" becomes a newline plus three spaces. These are
        // the escapes written by replaceLineends, which only produces "\=".
        String replaced1 = template.replaceAll("\\\\=", "\n");
        String replaced2 = replaced1.replaceAll("\\\\<", "\n");
        String replaced3 = replaced2.replaceAll("\\\\>", "\n   ");
        return replaced3;
    }

    public static String replaceLineends(String line) {
        // Each newline becomes "\=" so multi-line text fits on one template-file line.
        String noEnds = line.replaceAll("\n", "\\\\=");
        return noEnds;
    }

}
