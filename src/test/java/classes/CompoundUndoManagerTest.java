package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import galvaZo.Gui;

import java.awt.event.ActionEvent;

import javax.swing.JTextPane;
import javax.swing.text.DefaultEditorKit;

import org.junit.Test;

/**
 * Undo steps of the editor: one edit of the user, with its recolouring, is one step.
 */
public class CompoundUndoManagerTest {

    @Test
    public void typedWordIsOneStep() throws Exception {
        NXCStyledDoc.refreshWords();
        JTextPane pane = NXCStyledDocTest.pane();
        Gui.edt(() -> pane.setText("task main() {\n"));
        // Made after setText, so the starting text is not a step that could be undone.
        CompoundUndoManager um = Gui.edt(() -> new CompoundUndoManager(pane));
        Gui.edt(() -> pane.setCaretPosition(pane.getDocument().getLength()));
        // iga klahvivajutus on oma sündmus, nagu klaviatuurilt trükkides
        for (char c : "Wait".toCharArray()) {
            // Each keystroke runs in its own event, so the steps join by offset, not by event.
            Gui.edt(() -> new DefaultEditorKit.DefaultKeyTypedAction()
                    .actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, String.valueOf(c))));
        }
        assertEquals("task main() {\nWait", pane.getText());

        Gui.edt(() -> um.undo());
        assertEquals("task main() {\n", pane.getText());
        // The four keystrokes and their recolouring form the only step.
        assertFalse(um.canUndo());
        Gui.edt(() -> um.redo());
        assertEquals("task main() {\nWait", pane.getText());
    }

    @Test
    public void replacedSelectionIsOneStepAndSameTextNone() throws Exception {
        JTextPane pane = NXCStyledDocTest.pane();
        Gui.edt(() -> pane.setText("OnFwd(OUT_A, 75);"));
        CompoundUndoManager um = Gui.edt(() -> new CompoundUndoManager(pane));
        // sama tekstiga asendamine (refreshScreen) ei ole samm
        Gui.edt(() -> {
            pane.selectAll();
            pane.replaceSelection(pane.getText());
        });
        // Replacing with the same text only recolours, so no step appears.
        assertFalse(um.canUndo());

        Gui.edt(() -> {
            pane.select(0, 5);
            // The remove and the insert come in one event and make one step.
            pane.replaceSelection("OnRev");
        });
        Gui.edt(() -> um.undo());
        assertEquals("OnFwd(OUT_A, 75);", pane.getText());
        assertFalse(um.canUndo());
    }

    @Test
    public void recolouringAfterUndoKeepsEarlierStepsUndoable() throws Exception {
        ParametersReader settings = new ParametersReader();
        settings.setKeywordColor(Integer.toString(java.awt.Color.BLUE.getRGB()));
        NXCStyledDoc.refreshWords();
        JTextPane pane = NXCStyledDocTest.pane();
        CompoundUndoManager um = Gui.edt(() -> new CompoundUndoManager(pane));
        Gui.edt(() -> pane.replaceSelection("task main"));
        // A separate event, so " while" is a second step.
        Gui.edt(() -> pane.replaceSelection(" while"));
        Gui.edt(() -> um.undo());
        // uus värv tuleb tagasivõetud teksti peale, nagu refreshScreen seda teeb
        settings.setKeywordColor(Integer.toString(java.awt.Color.RED.getRGB()));
        NXCStyledDoc.refreshWords();
        Gui.edt(() -> {
            pane.selectAll();
            pane.replaceSelection(pane.getText());
        });
        // The recolouring dropped the redo of " while" and joined the step of "task main".
        assertFalse(um.canRedo());
        Gui.edt(() -> um.undo());
        assertEquals("", pane.getText());
        Gui.edt(() -> um.redo());
        assertEquals("task main", pane.getText());
        // The redone step holds the recolouring, so "task" is red and "main" keeps the default
        // style.
        assertEquals(java.awt.Color.RED, NXCStyledDocTest.colourAt(pane, 0));
        assertEquals(null, NXCStyledDocTest.colourAt(pane, 5));
    }
}
