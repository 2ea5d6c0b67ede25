package classes;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class TabLeft extends TextAction {

    public TabLeft() {
        super("TABLEFT");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextComponent target = this.getTextComponent(e);
        if (target != null) {
            // Read the lines effected by the selection
            String[] lines = TabRight.getSelectedLines(target);
            // The start location of selection keeps gettng reset. Save it for use later.
            int start = target.getSelectionStart();
            // Extract the whole text corresponding to the lines selected
            StringBuilder stringBuilder = new StringBuilder();
            for (String line : lines) {
                // Removes at most one indent level per line: up to three leading spaces, or one
                // tab, checked from the longest prefix down.
                if (line.startsWith("   ")) {
                    stringBuilder.append(line.substring(3));
                } else if (line.startsWith("  ")) {
                    stringBuilder.append(line.substring(2));
                } else if (line.startsWith(" ")) {
                    stringBuilder.append(line.substring(1));
                } else if (line.startsWith("\t")) {
                    stringBuilder.append(line.substring(1));
                } else {
                    stringBuilder.append(line);
                }
                // Every line gets a newline, including the last one. Because split dropped the
                // trailing line end, the replacement matches the selection made by
                // getSelectedLines.
                stringBuilder.append('\n');
            }
            // Replace that whole selected part of text with new text entered
            target.replaceSelection(stringBuilder.toString());
            // Set the selection to whatever it was before removing spaces
            target.select(start, start + stringBuilder.length());

        }
    }
}
