/*
 * Provides a styled editor kit whose documents are NXCStyledDoc instances and whose view factory
 * maps each element name to a standard Swing view. Paragraphs are drawn by a ParagraphView
 * subclass that falls back to fixed 20-pixel tab stops when the paragraph has no TabSet.
 */
package classes;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TabSet;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

// Kasutaja poolt sisestatud teksti genereerimine klaviatuurilt
public class NXCEditorkit extends StyledEditorKit {

    @Override
    public Document createDefaultDocument() {
          // Every caller receives its own NXCStyledDoc, so no text is shared or carried over.
          return new NXCStyledDoc();
    }

    @Override
    public ViewFactory getViewFactory() {
      // A new factory is returned on each call; it holds no state, so separate instances behave
      // the same.
      return new NXCViewFactory();
    }

    static class NXCViewFactory implements ViewFactory{
        @Override
        public View create(Element elem) {
          String elName = elem.getName();
          if (elName != null) {
              if (elName.equals(AbstractDocument.ContentElementName)) {
                return new LabelView(elem);
              }
              else if (elName.equals(AbstractDocument.ParagraphElementName)) {
                  return new NewNXCParagraphView(elem);
              }
              else if (elName.equals(AbstractDocument.SectionElementName)) {
                  return new BoxView(elem, View.Y_AXIS);
              }
              else if (elName.equals(StyleConstants.ComponentElementName)) {
                  return new ComponentView(elem);
              }
              else if (elName.equals(StyleConstants.IconElementName)) {
                  return new IconView(elem);
              }
          }

          // A null or unrecognised element name still gets a LabelView, so every element is given
          // a view.
          return new LabelView(elem);
      }
  }

    static class NewNXCParagraphView extends ParagraphView {

        public NewNXCParagraphView(Element elem) {
            super(elem);
        }

        @Override
        public float nextTabStop(float x, int tabOffset) {
            TabSet tabs = getTabSet();
            // With tab base 0, x = 45 gives 45/20 = 2, plus 1, times 20 = 60; x = 40 also gives
            // 60, so a position exactly on a stop moves to the next one.
            if (tabs == null) {
                // a tab every 20 pixels from the tab base.
                return getTabBase() + ((((int) (x - getTabBase())) / 20 + 1) * 20);
            }
            // When the paragraph has a TabSet, its stops are used through the standard lookup.
            return super.nextTabStop(x, tabOffset);
        }
    }
    
}
