package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import galvaZo.Gui;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.StyleConstants;

import org.junit.Test;

/**
 * Colours and auto-indent of the editor's document, in a JTextPane joined to NXCEditorkit as the
 * view joins it, with the settings that EditorSettings stores.
 */
public class NXCStyledDocTest {

    public static JTextPane pane() throws Exception {
        return Gui.edt(() -> {
            JTextPane pane = new JTextPane();
            // The kit is expected to create an NXCStyledDoc; colourAt casts the document to it.
            pane.setEditorKit(new NXCEditorkit());
            return pane;
        });
    }

    // Trükib teksti märk märgi haaval, nagu klaviatuurilt
    public static void type(JTextPane pane, String text) throws Exception {
        for (char c : text.toCharArray()) {
            // Each character is its own event and its own insert, as when typing.
            Gui.edt(() -> pane.replaceSelection(String.valueOf(c)));
        }
    }

    public static Object colourAt(JTextPane pane, int offset) {
        AttributeSet attributes = ((NXCStyledDoc) pane.getDocument()).getCharacterElement(offset).getAttributes();
        // Only the run's own foreground counts; null means the default style.
        return attributes.isDefined(StyleConstants.Foreground) ? StyleConstants.getForeground(attributes) : null;
    }

    @Test
    public void typedTextGetsColoursOfSettings() throws Exception {
        ParametersReader settings = new ParametersReader();
        settings.setKeywordColor(Integer.toString(Color.BLUE.getRGB()));
        settings.setAPIFunctionColor(Integer.toString(Color.MAGENTA.getRGB()));
        settings.setConstantColor(Integer.toString(Color.ORANGE.getRGB()));
        settings.setCommentsColor(Integer.toString(Color.GREEN.getRGB()));
        settings.setQuoteColor(Integer.toString(Color.RED.getRGB()));
        NXCStyledDoc.refreshWords();
        JTextPane pane = pane();
        // Covers a non-word "tasks", "//" inside a string, a block comment over a line break, and
        // a word after a line comment.
        String text = "task main() { OnFwd(OUT_A, 75); tasks(\"task // x\"); /* Off\n */ } // Wait\nOff";
        type(pane, text);

        assertEquals(Color.BLUE, colourAt(pane, text.indexOf("task")));
        assertEquals(Color.MAGENTA, colourAt(pane, text.indexOf("OnFwd")));
        assertEquals(Color.ORANGE, colourAt(pane, text.indexOf("OUT_A")));
        assertEquals(Color.RED, colourAt(pane, text.indexOf("\"task // x\"")));
        assertEquals(Color.GREEN, colourAt(pane, text.indexOf("/* Off")));
        assertEquals(Color.GREEN, colourAt(pane, text.indexOf(" */")));
        assertEquals(Color.GREEN, colourAt(pane, text.indexOf("// Wait")));
        // The last "Off" comes after the line comment ends, so it is coloured as a word again.
        assertEquals(Color.MAGENTA, colourAt(pane, text.lastIndexOf("Off")));
        // ainult terved sõnad, muu tekst jääb vaikestiili
        assertEquals(null, colourAt(pane, text.indexOf("tasks")));
        assertEquals(null, colourAt(pane, text.indexOf("main")));

        // värvi muutus jõuab teksti pärast refreshWords, nagu refreshScreen seda teeb
        settings.setKeywordColor(Integer.toString(Color.CYAN.getRGB()));
        NXCStyledDoc.refreshWords();
        Gui.edt(() -> {
            pane.selectAll();
            pane.replaceSelection(pane.getText());
        });
        assertEquals(Color.CYAN, colourAt(pane, text.indexOf("task")));
        assertEquals(text, pane.getText());
    }

    static String enterAfter(String text) throws Exception {
        JTextPane pane = pane();
        Gui.edt(() -> pane.setText(text));
        // The break is expected at the end of the text, after the last line.
        Gui.edt(() -> new DefaultEditorKit.InsertBreakAction().actionPerformed(new ActionEvent(pane, 0, "")));
        return pane.getText();
    }

    @Test
    public void enterCopiesIndentOnlyWithAutoIndent() throws Exception {
        ParametersReader settings = new ParametersReader();
        settings.setTabs("true");
        NXCStyledDoc.refreshWords();
        // Spaces and tabs are copied in their order; a line with no indent gets none.
        assertEquals("task main() {\n \t  Wait(1);\n \t  ", enterAfter("task main() {\n \t  Wait(1);"));
        assertEquals("Wait(1);\n", enterAfter("Wait(1);"));

        settings.setTabs("false");
        NXCStyledDoc.refreshWords();
        // With auto-indent off, no indent follows the break.
        assertFalse(enterAfter("   Wait(1);").endsWith("\n   "));
    }
}
