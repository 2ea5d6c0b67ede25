package classes;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Reanumbrid tekstikomponendi kõrval: kerimispaani reapäis, mis järgib muudatusi, kerimist ja
 * fondi suurust.
 */
public class TextLineNumber extends JPanel implements DocumentListener, PropertyChangeListener {

    private JTextComponent component;

    public TextLineNumber(JTextComponent component) {
        this.component = component;
        setFont(component.getFont());
        // The 5-pixel side margins enter the width through getInsets.
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        component.getDocument().addDocumentListener(this);
        component.addPropertyChangeListener("font", this);
        setPreferredWidth();
    }

    // Laius kasvab koos ridade arvu numbrikohtadega
    private void setPreferredWidth() {
        int lines = component.getDocument().getDefaultRootElement().getElementCount();
        // At least two digits: 9 lines give 2, 150 lines give 3.
        int digits = Math.max(String.valueOf(lines).length(), 2);
        Insets insets = getInsets();
        // With 3 digits, a 7-pixel '0' and 5 + 5 insets, the width is 31.
        int width = insets.left + insets.right + getFontMetrics(getFont()).charWidth('0') * digits;
        // Width only changes when the digit count does, so most edits skip the relayout.
        if (getPreferredSize().width != width) {
            // Kõrgus on piisav igale tekstile; reapäise vaateava kerib seda koos tekstiga
            setPreferredSize(new Dimension(width, Integer.MAX_VALUE / 2));
            revalidate();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        FontMetrics fontMetrics = g.getFontMetrics(getFont());
        Insets insets = getInsets();
        Rectangle clip = g.getClipBounds();
        Element root = component.getDocument().getDefaultRootElement();
        // Only lines meeting the clip rectangle are drawn; the first and last come from its top
        // and bottom edges.
        int first = root.getElementIndex(component.viewToModel2D(new Point(0, clip.y)));
        int last = root.getElementIndex(component.viewToModel2D(new Point(0, clip.y + clip.height)));
        for (int line = first; line <= last; line++) {
            try {
                // Enne paigutamist pole ridadel veel asukohta
                Shape shape = component.modelToView2D(root.getElement(line).getStartOffset());
                if (shape == null) {
                    return;
                }
                Rectangle row = shape.getBounds();
                String number = String.valueOf(line + 1);
                // Numbers are right-aligned against the right inset.
                int x = getWidth() - insets.right - fontMetrics.stringWidth(number);
                // The baseline sits on the row's bottom minus the font descent, lining up with the
                // text's baseline.
                int y = row.y + row.height - fontMetrics.getDescent();
                g.drawString(number, x, y);
            } catch (BadLocationException ex) {
                // rida kadus joonistamise ajal
            }
        }
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    /**
     * Attribute changes such as recolouring neither add nor move lines, so nothing is redrawn.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    // Fondi muutmisel muutuvad numbrite suurus ja ridade kõrgus
    public void propertyChange(PropertyChangeEvent evt) {
        // The font is copied from the component, so numbers follow its size.
        setFont(component.getFont());
        changed();
    }

    private void changed() {
        setPreferredWidth();
        repaint();
    }
}
