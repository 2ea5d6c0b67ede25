package galvaZo;

import static org.junit.Assert.assertEquals;

import classes.NXCStyledDoc;
import classes.ParametersReader;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * EditorSettings' save stores what the editor then reads.
 */
public class EditorSettingsTest {

    @Test
    public void saveWritesWhatEditorReads() throws Exception {
        EditorSettings dialog = Gui.edt(() -> new EditorSettings(null, new ParametersReader()));
        Gui.edt(() -> {
            ((JSlider) Gui.find(dialog.getContentPane(), "slider")).setValue(20);
            // värvivalija tulemus
            dialog.keywordsColorValue = Color.BLUE.getRGB();
            dialog.commentsColorValue = Color.GREEN.getRGB();
            JCheckBox autoTab = Gui.find(dialog.getContentPane(), "autoTab");
            autoTab.setSelected(false);
            Gui.button(dialog.getContentPane(), "Salvesta").doClick();
        });

        // A fresh reader, so the values come from what save stored.
        ParametersReader settings = new ParametersReader();
        assertEquals(20, settings.getFont());
        assertEquals(Integer.toString(Color.GREEN.getRGB()), settings.getCommentsColor());
        assertEquals("false", settings.getTabs());

        NXCStyledDoc.refreshWords();
        JTextPane pane = classes.NXCStyledDocTest.pane();
        // With auto-indent off the break adds no indent, and "task" at offset 3 gets the saved
        // keyword colour.
        classes.NXCStyledDocTest.type(pane, "   task\n");
        assertEquals(Color.BLUE, classes.NXCStyledDocTest.colourAt(pane, 3));
        assertEquals("   task\n", pane.getText());
    }
}
