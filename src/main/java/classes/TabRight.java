package classes;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 *  a TextAction (tab) that intends a selected block of text to the
 *  right by 3 spaces for every line selected.
 */
public class TabRight extends DefaultEditorKit.InsertTabAction {

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextComponent target = this.getTextComponent(e);
        int tabSize = 3;
        String spaces = "   ";
        if (target != null) {
            String selected = target.getSelectedText();
            if (selected == null) {
                // insert spaces up to the next tab stop
                NXCStyledDoc doc = (NXCStyledDoc) target.getDocument();
                int lineStart = doc.getParagraphElement(
                        target.getCaretPosition()).getStartOffset();
                int column = target.getCaretPosition() - lineStart;
                // Pads the caret to the next multiple of three columns. For example, column 4
                // needs 2 spaces, and column 3 needs 3 spaces, never 0.
                int needed = tabSize - column % tabSize;
                target.replaceSelection(spaces.substring(0, needed));

            } else {
                // Add the required whitespace to the start of each line.

                // Read the lines effected by the selection
                String[] lines = getSelectedLines(target);
                // The start location of selection keeps gettng reset. Save it for use later.
                int start = target.getSelectionStart();
                // Extract the whole text corresponding to the lines selected
                StringBuilder stringBuilder = new StringBuilder();
                for (String line : lines) {
                    // Each selected line is indented by three spaces, matching the three removed
                    // by TabLeft.
                    stringBuilder.append(spaces);
                    stringBuilder.append(line);
                    stringBuilder.append('\n');
                }
                // Replace that whole selected part of text with new text entered
                target.replaceSelection(stringBuilder.toString());
                // Set the selection to whatever it was before adding spaces
                target.select(start, start + stringBuilder.length());
            }
        }
    }

    /**
     * returns array of strings corresponding to the lines selected by the given
     * JTextComponent.
     */
    public static String[] getSelectedLines(JTextComponent target) {
        // Widens the selection to whole lines and returns them without their line ends.
        String[] lines = null;
        try {
            NXCStyledDoc doc = (NXCStyledDoc) target.getDocument();

            int start = doc.getParagraphElement(
                    target.getSelectionStart()).getStartOffset();
            int end;
            if (target.getSelectionStart() == target.getSelectionEnd()) {
                end = doc.getParagraphElement(
                        target.getSelectionEnd()).getEndOffset();
            } else {
                end = doc.getParagraphElement(
                        target.getSelectionEnd() - 1).getEndOffset();
            }
            target.select(start, end);

            // The paragraph end offset includes the line's newline, so split yields exactly the
            // lines. split drops trailing empty strings.
            lines = doc.getText(start, end - start).split("\n");
            target.select(start, end);

        } catch (BadLocationException ex) {
            lines = new String[0];
        }
        return lines;
    }
}
