package classes;

import static org.junit.Assert.assertEquals;

import galvaZo.Gui;

import java.awt.event.ActionEvent;

import javax.swing.JTextPane;

import org.junit.Test;

/**
 * TabRight and TabLeft on the editor's document.
 */
public class TabTest {

    @Test
    public void selectedBlockIsIndentedAndUnindented() throws Exception {
        JTextPane pane = NXCStyledDocTest.pane();
        Gui.edt(() -> pane.setText("task main() {\nWait(1);\n\tOff(OUT_A);\n}\n"));
        // valik algab teise rea keskelt ja lõpeb kolmandas
        Gui.edt(() -> pane.select(16, 25));
        Gui.edt(() -> new TabRight().actionPerformed(new ActionEvent(pane, 0, "")));
        assertEquals("task main() {\n   Wait(1);\n   \tOff(OUT_A);\n}\n", pane.getText());

        Gui.edt(() -> new TabLeft().actionPerformed(new ActionEvent(pane, 0, "")));
        // The first TabLeft removes the three spaces.
        assertEquals("task main() {\nWait(1);\n\tOff(OUT_A);\n}\n", pane.getText());
        Gui.edt(() -> new TabLeft().actionPerformed(new ActionEvent(pane, 0, "")));
        // The second removes the leading tab.
        assertEquals("task main() {\nWait(1);\nOff(OUT_A);\n}\n", pane.getText());
    }

    @Test
    public void tabWithoutSelectionPadsToNextStop() throws Exception {
        JTextPane pane = NXCStyledDocTest.pane();
        Gui.edt(() -> pane.setText("ab\nx"));
        Gui.edt(() -> pane.setCaretPosition(2));
        // From column 2 one space reaches the stop at 3; the next press adds three to reach 6.
        Gui.edt(() -> new TabRight().actionPerformed(new ActionEvent(pane, 0, "")));
        assertEquals("ab \nx", pane.getText());
        Gui.edt(() -> new TabRight().actionPerformed(new ActionEvent(pane, 0, "")));
        assertEquals("ab    \nx", pane.getText());
    }
}
