package classes;

/**
 * Mallide puu element: mall ja selle kirjeldus.
 */
public class CommandInfo {

    private String template;
    private String description;

    public CommandInfo(String template, String description) {
        this.template = template;
        this.description = description;
    }

    /**
     * The description is kept apart from the shown text; only this getter gives it out.
     */
    public String getDescription() {
        return description;
    }

    // Puu näitab malli teksti, TemplatesEdit kirjutab selle tagasi malliks
    @Override
    public String toString() {
        return template;
    }
}
