package classes;

import java.awt.EventQueue;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Undo history of a text component in which one step is one edit of the user: a typed run, a
 * paste, a cut or an indent, together with the recolouring that came with it.
 */
public class CompoundUndoManager extends UndoManager {

    // Samm, millele järgmised muudatused võivad lisanduda
    private Step last;

    /**
     * The document is cast to AbstractDocument, so a component with another document type fails
     * here with ClassCastException.
     */
    public CompoundUndoManager(JTextComponent component) {
        AbstractDocument document = (AbstractDocument) component.getDocument();
        // Uus haldur asendab eelmise, see lõpetab kuulamise
        for (UndoableEditListener listener : document.getUndoableEditListeners()) {
            if (listener instanceof CompoundUndoManager) {
                document.removeUndoableEditListener(listener);
            }
        }
        document.addUndoableEditListener(this);
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
        UndoableEdit edit = e.getEdit();
        // AbstractDocument's edits are also DocumentEvents, which gives the change type, offset
        // and length used below.
        DocumentEvent change = (DocumentEvent) edit;
        // Värvimine pole kunagi omaette samm: see kuulub muudatuse juurde, mis selle tõi. Pärast
        // tagasivõtmist kuulub see sammu juurde, mis võetakse tagasi järgmisena, ja uuesti tehtavad
        // sammud ei sobi enam uute värvidega.
        if (change.getType() == DocumentEvent.EventType.CHANGE) {
            Step step = last;
            if (step == null) {
                step = (Step) editToBeUndone();
                // Drops every redoable step after the joined one; with nothing to undo, indexOf
                // gives -1 and all steps are dropped.
                trimEdits(edits.indexOf(step) + 1, edits.size() - 1);
            }
            if (step != null) {
                step.join(edit);
            }
            return;
        }
        // Üks trükitud märk, mis pole reavahetus, jätkab trükitud jada
        boolean typed = change.getType() == DocumentEvent.EventType.INSERT
                && change.getLength() == 1 && !isLineEnd(change);
        // Sama sündmuse muudatused (näiteks valiku asendamine) on üks samm
        Object event = EventQueue.getCurrentEvent();
        // A step goes on when the same AWT event made it, or a typed character lands exactly where
        // the last change ended.
        if (last != null && ((event != null && event == last.event)
                || (typed && last.typing && change.getOffset() == last.next))) {
            last.join(edit);
            // Once a change that is not a keystroke joins, the step takes no later keystrokes.
            last.typing &= typed;
        } else {
            last = new Step(event, typed);
            last.join(edit);
            addEdit(last);
        }
        // For example, typing one character at offset 13 sets next to 14, where the next keystroke
        // must land to join.
        last.next = change.getOffset() + change.getLength();
    }

    private static boolean isLineEnd(DocumentEvent change) {
        try {
            return change.getDocument().getText(change.getOffset(), 1).equals("\n");
        } catch (BadLocationException ex) {
            return false;
        }
    }

    @Override
    public synchronized void undo() {
        // Undo closes the open step, so the next edit starts a new one and a recolouring goes to
        // the step to be undone next.
        last = null;
        super.undo();
    }

    // Uuesti tegemise nupp võib olla lubatud veel pärast seda, kui värvimine sammud ära viis
    @Override
    public synchronized void redo() {
        last = null;
        if (canRedo()) {
            super.redo();
        }
    }

    // Üks tagasivõtmise samm; lõpetatud kohe, et UndoManager seda teistega ei liidaks
    private static class Step extends CompoundEdit {

        private final Object event;
        private boolean typing;
        private int next;

        Step(Object event, boolean typing) {
            this.event = event;
            this.typing = typing;
            end();
        }

        void join(UndoableEdit edit) {
            // A finished CompoundEdit refuses addEdit, so edits go straight into the list.
            edits.add(edit);
        }
    }
}
