package classes;

import java.awt.Color;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The document of every NXC pane. It colours the text as it changes: the keywords, API functions
 * and constants of ParametersReader's lists (whole words only), comments and strings, each in its
 * colour from the settings; other text keeps the default style. With auto-indent on, a line break
 * starts the new line with the indent of the line before.
 */
public class NXCStyledDoc extends DefaultStyledDocument {

    // Kommentaar (lõpetamata /* kestab teksti lõpuni), sõne (kuni rea lõpuni) või sõna
    private static final Pattern TOKENS = Pattern.compile(
            "(//[^\\n]*|/\\*(?s:.*?)(?:\\*/|\\z))|(\"(?:\\\\.|[^\"\\\\\\n])*\"?)|(#?\\w+)");

    // Sõnade loendid ja värvid on kõigil dokumentidel ühised
    private static HashSet keywords;
    private static HashSet apiFunctions;
    private static HashSet constants;
    private static Color keywordColor;
    private static Color apiFunctionColor;
    private static Color constantColor;
    private static Color commentsColor;
    private static Color quoteColor;
    private static boolean autoTab;

    public NXCStyledDoc() {
        // Only the first document loads the settings; later ones share the lists until
        // refreshWords runs again.
        if (keywords == null) {
            refreshWords();
        }
    }

    /**
     * Loads the word lists, the colours and the auto-indent flag again from disk. Text is
     * coloured anew when it next changes.
     */
    public static void refreshWords() {
        ParametersReader settings = new ParametersReader();
        keywords = settings.getKeywords();
        apiFunctions = settings.getApiFunctions();
        constants = settings.getConstants();
        // Värvid on salvestatud ARGB täisarvudena kümnendkujul
        keywordColor = new Color(Integer.parseInt(settings.getKeywordColor()));
        apiFunctionColor = new Color(Integer.parseInt(settings.getAPIFunctionColor()));
        constantColor = new Color(Integer.parseInt(settings.getConstantColor()));
        commentsColor = new Color(Integer.parseInt(settings.getCommentsColor()));
        quoteColor = new Color(Integer.parseInt(settings.getQuoteColor()));
        // Any value other than exactly "true" turns auto-indent off.
        autoTab = settings.getTabs().equals("true");
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        // Automaatne taane: uus rida saab eelmise rea tühikud ja tabulaatorid
        if (autoTab && str.equals("\n")) {
            Element line = getParagraphElement(offset);
            String before = getText(line.getStartOffset(), offset - line.getStartOffset());
            // Only text before the caret counts: from " \t  Wait(1);" with the caret at its end,
            // the insert becomes "\n \t  ".
            str += before.replaceAll("^([ \t]*).*$", "$1");
        }
        super.insertString(offset, str, a);
        // The span covers the added indent too, so the insert-start rule below applies to the
        // whole insert.
        colourText(offset, offset + str.length());
    }

    /**
     * Replacing text with the same text (as refreshScreen does) only colours it again: nothing
     * is removed or inserted, so the undo history gets no step for it.
     */
    @Override
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // With length 0 this always goes to super, so pure inserts still reach insertString and
        // its auto-indent.
        if (length > 0 && getText(offset, length).equals(text)) {
            // An equal start and end mean no insert, so only colours that differ are set.
            colourText(offset, offset);
        } else {
            super.replace(offset, length, text, attrs);
        }
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        super.remove(offset, length);
        colourText(offset, offset);
    }

    /**
     * Colours the whole text again, setting only what differs so that an edit brings few colour
     * changes. The part where an insert from start to end begins is always set: that change reaches
     * the document listeners after the undo history has taken in the insert, so the view's undo
     * button follows the very first keystroke too.
     */
    private void colourText(int start, int end) throws BadLocationException {
        // Every edit scans the whole text, since a change can open or close a block comment far
        // from the edit.
        String text = getText(0, getLength());
        Matcher matcher = TOKENS.matcher(text);
        int done = 0;
        while (matcher.find()) {
            Color colour = colourOf(matcher);
            if (colour != null) {
                // The gap before a coloured token goes back to the default style; uncoloured words
                // are part of the gap.
                paint(done, matcher.start(), null, start, end);
                paint(matcher.start(), matcher.end(), colour, start, end);
                done = matcher.end();
            }
        }
        paint(done, text.length(), null, start, end);
    }

    private Color colourOf(Matcher matcher) {
        // At a quote only the string alternative matches, so a "//" inside a string stays part of
        // the string.
        if (matcher.group(1) != null) {
            return commentsColor;
        }
        if (matcher.group(2) != null) {
            return quoteColor;
        }
        // The hash is part of the word, so a directive is looked up with its "#".
        String word = matcher.group(3);
        if (keywords.contains(word)) {
            return keywordColor;
        }
        if (apiFunctions.contains(word)) {
            return apiFunctionColor;
        }
        if (constants.contains(word)) {
            return constantColor;
        }
        return null;
    }

    // Lõik from..to saab värvi (null on vaikestiil)
    private void paint(int from, int to, Color colour, int start, int end) {
        int offset = from;
        while (offset < to) {
            Element run = getCharacterElement(offset);
            // A run ends where its attributes change, so each pass sets at most one run.
            int runEnd = Math.min(run.getEndOffset(), to);
            // Ainult lõigu enda värv: vaikestiil pärib värvi stiilist
            AttributeSet attributes = run.getAttributes();
            Object current = attributes.isDefined(StyleConstants.Foreground)
                    ? attributes.getAttribute(StyleConstants.Foreground) : null;
            // True for the run holding the insert's first character; it is set even when its
            // colour already matches.
            boolean inserted = start < end && offset <= start && start < runEnd;
            if (inserted || (colour == null ? current != null : !colour.equals(current))) {
                SimpleAttributeSet style = new SimpleAttributeSet();
                if (colour != null) {
                    StyleConstants.setForeground(style, colour);
                }
                // Replacing the attributes leaves the run with only the foreground, or with
                // nothing for the default style.
                setCharacterAttributes(offset, runEnd - offset, style, true);
            }
            offset = runEnd;
        }
    }
}
