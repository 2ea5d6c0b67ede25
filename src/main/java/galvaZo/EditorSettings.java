/*
 * Shows a dialog for the editor's font size, five syntax colours and the autoTab checkbox, backed
 * by the shared ParametersReader passed to the constructor. The constructor builds the widgets,
 * then reads each stored colour string, parses it to an int and keeps it in a matching int field,
 * painting a swatch field with it. Each colour button opens a modal JColorChooser and changes only
 * that field and its swatch. Nothing reaches the ParametersReader until savesettings writes the
 * slider value, all five colours and the checkbox state together and disposes the dialog.
 * closesettings and the window's close box dispose it without writing.
 */
package galvaZo;

import classes.ParametersReader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import org.jdesktop.application.Action;

/**
 * A JDialog owned by the frame given to the constructor. Its only state besides the widgets is the
 * five colour ints, which act as an unsaved working copy between opening and saving.
 */
public class EditorSettings extends javax.swing.JDialog {
     Frame parent;
     /**
      * Read in the constructor and in initComponents for the current values, and written only in
      * savesettings. The dialog holds the same object the caller passed in, so the caller sees
      * saved changes on it.
      */
     public ParametersReader globalsettings; // kasutusel globaalseid suuruseid sisaldav fail
     /**
      * Each colour field holds a packed ARGB int as returned by Color.getRGB. For example, opaque
      * white is 0xFFFFFFFF, which is -1 as a Java int, because the alpha byte sets the sign bit.
      */
     public int commentsColorValue; // kasutusel värvi muutmisel
     public int keywordsColorValue;
     public int constantColorValue;
     public int functionColorValue;
     public int stringsColorValue;

     /**
      * Reads the autoTab flag and the five colours from globalsettings and wires one chooser
      * listener per colour button. Each colour goes through the same three steps: parse the stored
      * string, paint the swatch, add a listener that updates the int field and the swatch.
      */
     public EditorSettings(Frame parent, ParametersReader globalsettings) {
        super(parent);
        this.parent = parent; // peaakna parameeter
        // This must run before initComponents, which reads globalsettings.getFont() through this
        // field. If the two lines were swapped, that read would hit a null field.
        this.globalsettings = globalsettings; // globaalsete suuruste salvestus
        initComponents(); // initsialiseerime komponendid
        // Only the exact string "true" ticks the box. Any other value, including "True" or
        // "false", leaves it at the JCheckBox default of unchecked, and saving then writes
        // "false".
        if (globalsettings.getTabs().equals("true")) {
            autoTab.setSelected(true); // auto-taanet kasutame
        }
        // Integer.parseInt accepts a leading minus sign, so the negative values that getRGB
        // produces round-trip. For example, "-16776961" parses back to opaque blue. A stored
        // string that is not a decimal integer makes parseInt throw NumberFormatException out of
        // the constructor, so the dialog is never built.
        commentsColorValue = Integer.parseInt(globalsettings.getCommentsColor());
        // new Color(int) uses only the low 24 bits and forces alpha to 255. A stored value with
        // any alpha byte still paints as an opaque swatch.
        commentssample.setBackground(new Color(commentsColorValue));
        commentsColor.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // värvi muutmise sündmusekuular
                JFrame frame = new JFrame();
                // The chooser starts from the current field value, so reopening it shows the last
                // unsaved pick rather than the stored colour. A fresh JFrame is used as the owner
                // on every click and disposed when the chooser closes.
                Color newColor = JColorChooser.showDialog(frame, "Vali kommentaaride v\u00e4rv",
                        new Color(commentsColorValue));
                frame.dispose();
                // JColorChooser.showDialog returns null when the user cancels or closes the
                // chooser, so this check keeps the previous colour in both the field and the
                // swatch.
                if (newColor != null) {
                    commentssample.setBackground(newColor);
                    // The field stores getRGB, which includes the alpha byte. For example, picking
                    // pure blue stores 0xFF0000FF, that is -16776961, and savesettings later
                    // writes it as that decimal string.
                    commentsColorValue = newColor.getRGB();
                }
            }
        });
        // The keyword colour follows the same parse, paint and listen pattern as the comments
        // colour, with its own field, swatch and chooser title.
        keywordsColorValue = Integer.parseInt(globalsettings.getKeywordColor());
        keywordsample.setBackground(new Color(keywordsColorValue));
        keywordsColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The modal chooser blocks this handler until it closes, so the frame is disposed
                // only after the pick is made or cancelled.
                JFrame frame = new JFrame();
                Color newColor = JColorChooser.showDialog(frame, "Vali m\u00e4rks\u00f5nade v\u00e4rv",
                        new Color(keywordsColorValue));
                frame.dispose();
                // A cancelled chooser returns null here too, so the keyword colour and its swatch
                // stay as they were.
                if (newColor != null) {
                    keywordsample.setBackground(newColor);
                    keywordsColorValue = newColor.getRGB();
                }
            }
        });
        // The constant colour uses the same pattern, driven by getConstantColor and saved through
        // setConstantColor.
        constantColorValue = Integer.parseInt(globalsettings.getConstantColor());
        constantssample.setBackground(new Color(constantColorValue));
        constantsColor.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                JFrame frame = new JFrame();
                Color newColor = JColorChooser.showDialog(frame, "Vali konstantide v\u00e4rv",
                        new Color(constantColorValue));
                frame.dispose();
                if (newColor != null) {
                    constantssample.setBackground(newColor);
                    constantColorValue = newColor.getRGB();
                }
            }
        });
        // The function colour pairs getAPIFunctionColor with the functionssample swatch and
        // functionColorValue.
        functionColorValue = Integer.parseInt(globalsettings.getAPIFunctionColor());
        functionssample.setBackground(new Color(functionColorValue));
        functionsColor.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                JFrame frame = new JFrame();
                Color newColor = JColorChooser.showDialog(frame, "Vali standardfunktsioonide v\u00e4rv",
                        new Color(functionColorValue));
                frame.dispose();
                if (newColor != null) {
                    functionssample.setBackground(newColor);
                    functionColorValue = newColor.getRGB();
                }
            }
        });
        // The strings colour is read from getQuoteColor and written back with setQuoteColor, so
        // the UI name and the settings name differ.
        stringsColorValue = Integer.parseInt(globalsettings.getQuoteColor());
        stringssample.setBackground(new Color(stringsColorValue));
        stringsColor.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                JFrame frame = new JFrame();
                Color newColor = JColorChooser.showDialog(frame, "Vali s\u00f5nede v\u00e4rv",
                        new Color(stringsColorValue));
                frame.dispose();
                if (newColor != null) {
                    stringssample.setBackground(newColor);
                    stringsColorValue = newColor.getRGB();
                }
            }
        });
    }
    /**
     * Bound to closeButton through the application action map by the name "closesettings".
     * Renaming the method would unbind the button. It disposes the dialog and discards every
     * unsaved pick, slider move and checkbox change.
     */
    @Action
    public void closesettings() {
        dispose();
    }
    /**
     * Bound to saveButton by the name "savesettings". It writes every setting whether or not it
     * changed, so untouched colours are rewritten from their parsed ints.
     */
    @Action
    public void savesettings() {
        // The saved size is the slider's value, not the originally stored size. A stored size
        // outside 6..46 is therefore saved clamped into that range.
        globalsettings.setFont(slider.getValue()); // salvestamine, viimasena väljumine
        // värvide salvestamine rgb
        globalsettings.setCommentsColor(Integer.toString(commentsColorValue));
        globalsettings.setKeywordColor(Integer.toString(keywordsColorValue));
        globalsettings.setQuoteColor(Integer.toString(stringsColorValue));
        globalsettings.setAPIFunctionColor(Integer.toString(functionColorValue));
        globalsettings.setConstantColor(Integer.toString(constantColorValue));
        // The flag is always written as the literal "true" or "false", matching the exact
        // comparison in the constructor.
        if (autoTab.isSelected()) {
            globalsettings.setTabs("true");
        } else {
            globalsettings.setTabs("false");
        }
        // Dispose comes last so every setter above has run before the dialog goes away.
        dispose();
    }

    /**
     * Creates and lays out every widget. It depends on globalsettings already being assigned, and
     * it runs before the constructor adds the colour listeners and paints the swatches.
     */
    private void initComponents() {
        closeButton = new javax.swing.JButton();
        slider = new javax.swing.JSlider();
        // setValue runs while the slider still has JSlider's default 0..100 range. The later
        // setMaximum(46) and setMinimum(6) then pull the value into range. For example, a stored
        // 50 ends as 46, and a stored 3 ends as 6.
        slider.setValue(globalsettings.getFont());
        changeSizeLabel = new javax.swing.JLabel();
        examplePanel = new javax.swing.JPanel();
        example = new javax.swing.JLabel();
        saveButton = new javax.swing.JButton();
        suurus = new javax.swing.JLabel();
        commentsLabel = new javax.swing.JLabel();
        keywordsLabel = new javax.swing.JLabel();
        functionsLabel = new javax.swing.JLabel();
        constantsLabel = new javax.swing.JLabel();
        stringsLabel = new javax.swing.JLabel();
        commentsColor = new javax.swing.JButton();
        keywordsColor = new javax.swing.JButton();
        functionsColor = new javax.swing.JButton();
        constantsColor = new javax.swing.JButton();
        stringsColor = new javax.swing.JButton();
        commentssample = new javax.swing.JTextField();
        keywordsample = new javax.swing.JTextField();
        functionssample = new javax.swing.JTextField();
        constantssample = new javax.swing.JTextField();
        stringssample = new javax.swing.JTextField();
        autTabLabel = new javax.swing.JLabel();
        autoTab = new javax.swing.JCheckBox();

        // Closing with the window's close box disposes the dialog just as closesettings does, so
        // nothing is saved.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Strings and fonts come from the Swing Application Framework resource map for this class,
        // keyed by "component.property". Changing a key here means the matching resource entry
        // must change with it.
        org.jdesktop.application.ResourceMap resourceMap =
                org.jdesktop.application.Application.getInstance(App.class).
                        getContext().getResourceMap(EditorSettings.class);
        setTitle(resourceMap.getString("Form.title"));
        setName("Form"); // NOI18N
        setResizable(false);

        // The action map builds actions from this instance's @Action methods, so the buttons call
        // closesettings and savesettings on this dialog.
        org.jdesktop.application.ApplicationActionMap actionMap =
                org.jdesktop.application.Application.getInstance(App.class).
                        getContext().getActionMap(EditorSettings.class, this);
        closeButton.setAction(actionMap.get("closesettings"));
        // setText after setAction replaces the text the action supplied with the resource string.
        closeButton.setText(resourceMap.getString("closeButton.text"));
        closeButton.setName("closeButton"); // NOI18N

        // Sizes from 6 to 46 are the only values the slider can produce, and so the only values
        // savesettings can write.
        slider.setMaximum(46);
        slider.setMinimum(6);
        slider.setMaximumSize(new java.awt.Dimension(200, 23));
        slider.setName("slider");
        slider.setPreferredSize(new java.awt.Dimension(20, 23));
        // The listener is attached after the value and range are set. The initial value and the
        // clamping fire no sliderChanged, so suurus keeps its resource text until the slider
        // moves.
        slider.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderChanged(evt);
            }
        });

        changeSizeLabel.setFont(resourceMap.getFont("changeSizeLabel.font")); // NOI18N
        changeSizeLabel.setText(resourceMap.getString("changeSizeLabel.text")); // NOI18N
        changeSizeLabel.setName("changeSizeLabel"); // NOI18N

        examplePanel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        examplePanel.setMaximumSize(new java.awt.Dimension(200, 32767));
        examplePanel.setName("examplePanel"); // NOI18N
        examplePanel.setPreferredSize(new java.awt.Dimension(200, 106));
        // The preview starts from the stored size directly, not from the slider. After clamping,
        // the two differ until the slider is first moved.
        example.setFont(new Font("Arial", Font.PLAIN, globalsettings.getFont())); // NOI18N
        example.setText(resourceMap.getString("example.text")); // NOI18N
        example.setHorizontalTextPosition(SwingConstants.CENTER);
        example.setName("example"); // NOI18N

        // Inside the bordered preview panel, the example label gets a fixed 174-pixel width and a
        // trailing gap of at least 38 pixels that absorbs any extra width.
        javax.swing.GroupLayout examplePanelLayout = new javax.swing.GroupLayout(examplePanel);
        examplePanel.setLayout(examplePanelLayout);
        examplePanelLayout.setHorizontalGroup(
                examplePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(examplePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(example, javax.swing.GroupLayout.PREFERRED_SIZE, 174, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(38, Short.MAX_VALUE))
        );
        examplePanelLayout.setVerticalGroup(
                examplePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(examplePanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(example, javax.swing.GroupLayout.DEFAULT_SIZE, 82, Short.MAX_VALUE)
                                .addContainerGap())
        );

        // Bound by the name "savesettings", which must match the @Action method name above.
        saveButton.setAction(actionMap.get("savesettings"));
        saveButton.setText(resourceMap.getString("saveButton.text")); // NOI18N
        saveButton.setName("saveButton"); // NOI18N

        suurus.setFont(resourceMap.getFont("suurus.font")); // NOI18N
        suurus.setText(resourceMap.getString("suurus.text")); // NOI18N
        suurus.setName("suurus"); // NOI18N

        commentsLabel.setText(resourceMap.getString("commentsLabel.text")); // NOI18N
        commentsLabel.setName("commentsLabel"); // NOI18N

        keywordsLabel.setText(resourceMap.getString("keywordsLabel.text")); // NOI18N
        keywordsLabel.setName("keywordsLabel"); // NOI18N

        functionsLabel.setText(resourceMap.getString("functionsLabel.text")); // NOI18N
        functionsLabel.setName("functionsLabel"); // NOI18N

        constantsLabel.setText(resourceMap.getString("constantsLabel.text")); // NOI18N
        constantsLabel.setName("constantsLabel"); // NOI18N

        stringsLabel.setText(resourceMap.getString("stringsLabel.text")); // NOI18N
        stringsLabel.setName("stringsLabel"); // NOI18N

        commentsColor.setText(resourceMap.getString("commentsColor.text")); // NOI18N
        commentsColor.setName("commentsColor"); // NOI18N

        keywordsColor.setText(resourceMap.getString("keywordsColor.text")); // NOI18N
        keywordsColor.setName("keywordsColor"); // NOI18N

        functionsColor.setText(resourceMap.getString("functionsColor.text")); // NOI18N
        functionsColor.setName("functionsColor"); // NOI18N

        constantsColor.setText(resourceMap.getString("constantsColor.text")); // NOI18N
        constantsColor.setName("constantsColor"); // NOI18N

        stringsColor.setText(resourceMap.getString("stringsColor.text")); // NOI18N
        stringsColor.setName("stringsColor"); // NOI18N

        commentssample.setText(resourceMap.getString("commentssample.text")); // NOI18N
        // The swatches cannot take focus, so the user cannot type into them. Their background
        // colour is the only thing that changes.
        commentssample.setFocusable(false);
        commentssample.setMinimumSize(new java.awt.Dimension(20, 20));
        commentssample.setName("commentssample"); // NOI18N
        commentssample.setPreferredSize(new java.awt.Dimension(20, 20));

        keywordsample.setText(resourceMap.getString("keywordsample.text")); // NOI18N
        keywordsample.setFocusable(false);
        keywordsample.setMinimumSize(new java.awt.Dimension(20, 20));
        keywordsample.setName("keywordsample"); // NOI18N
        keywordsample.setPreferredSize(new java.awt.Dimension(20, 20));

        functionssample.setText(resourceMap.getString("functionssample.text")); // NOI18N
        functionssample.setFocusable(false);
        functionssample.setMinimumSize(new java.awt.Dimension(20, 20));
        functionssample.setName("functionssample"); // NOI18N
        functionssample.setPreferredSize(new java.awt.Dimension(20, 20));
        // functionssample is the only swatch that also turns off request-focus. The others rely on
        // setFocusable(false) alone.
        functionssample.setRequestFocusEnabled(false);

        constantssample.setText(resourceMap.getString("constantssample.text")); // NOI18N
        constantssample.setFocusable(false);
        // Unlike the comments, keywords and functions swatches, constantssample and stringssample
        // get no minimum size, only a preferred 20 by 20.
        constantssample.setName("constantssample"); // NOI18N
        constantssample.setPreferredSize(new java.awt.Dimension(20, 20));

        stringssample.setText(resourceMap.getString("stringssample.text")); // NOI18N
        stringssample.setFocusable(false);
        stringssample.setName("stringssample"); // NOI18N
        stringssample.setPreferredSize(new java.awt.Dimension(20, 20));

        autTabLabel.setText(resourceMap.getString("autTabLabel.text")); // NOI18N
        autTabLabel.setName("autTabLabel"); // NOI18N

        autoTab.setText(resourceMap.getString("autoTab.text")); // NOI18N
        autoTab.setName("autoTab"); // NOI18N

        // The dialog's content pane uses GroupLayout. The components must all be created above,
        // because the groups hold direct references to them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, a column of labels is followed by a stretchable gap of at least 50 pixels,
        // then the swatch column, then the button column. The slider and preview share that width,
        // with suurus held at 18 pixels to their right, and save and close align to the trailing
        // edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(saveButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(closeButton))
                                        .addComponent(changeSizeLabel, javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addComponent(autTabLabel)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(autoTab))
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(stringsLabel)
                                                                        .addComponent(constantsLabel)
                                                                        .addComponent(functionsLabel)
                                                                        .addComponent(keywordsLabel)
                                                                        .addComponent(commentsLabel))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 50, Short.MAX_VALUE)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(stringssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(constantssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(functionssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(keywordsample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(commentssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                        .addComponent(commentsColor)
                                                                        .addComponent(keywordsColor)
                                                                        .addComponent(functionsColor)
                                                                        .addComponent(constantsColor)
                                                                        .addComponent(stringsColor)))
                                                        .addComponent(slider, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
                                                        .addComponent(examplePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(suurus, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        // Vertically, suurus is pushed 42 pixels down so it sits beside the slider rather than the
        // heading. The colour rows are baseline-aligned triples of button, swatch and label. A
        // stretchable gap of at least 32 pixels keeps save and close at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(42, 42, 42)
                                                .addComponent(suurus, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(changeSizeLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(slider, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(examplePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(commentsColor)
                                                        .addComponent(commentssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(commentsLabel))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(keywordsColor)
                                                        .addComponent(keywordsample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(keywordsLabel))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(functionsColor)
                                                        .addComponent(functionssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(functionsLabel))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(constantsColor)
                                                        .addComponent(constantssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(constantsLabel))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(stringsColor)
                                                        .addComponent(stringssample, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(stringsLabel))))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(autTabLabel)
                                        .addComponent(autoTab))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(closeButton)
                                        .addComponent(saveButton))
                                .addContainerGap())
        );
        // pack sizes the non-resizable dialog to the layout's preferred sizes, so it must run
        // after both layout groups are set.
        pack();
    }
    /**
     * Runs on every slider change and updates only the size readout and the preview font. Nothing
     * is written to globalsettings until savesettings.
     */
    private void sliderChanged(ChangeEvent evt) {
        int value = slider.getValue();
        // Concatenating with an empty string turns the int into its decimal text. For example, 12
        // becomes "12".
        suurus.setText(value+"");
        // The preview uses a fixed face and shows only the size, not the colours.
        example.setFont(new Font("Arial", Font.PLAIN, value));
    }
    /**
     * Components are created in initComponents. The colour buttons and swatches are used again by
     * the constructor's listeners, and slider and autoTab by savesettings.
     */
    private javax.swing.JLabel autTabLabel;
    private javax.swing.JCheckBox autoTab;
    private javax.swing.JLabel changeSizeLabel;
    private javax.swing.JButton closeButton;
    private javax.swing.JButton commentsColor;
    private javax.swing.JLabel commentsLabel;
    /**
     * The five sample text fields serve only as colour swatches. The constructor and the chooser
     * listeners set their backgrounds from the matching int fields.
     */
    private javax.swing.JTextField commentssample;
    private javax.swing.JButton constantsColor;
    private javax.swing.JLabel constantsLabel;
    private javax.swing.JTextField constantssample;
    private javax.swing.JLabel example;
    private javax.swing.JPanel examplePanel;
    private javax.swing.JButton functionsColor;
    private javax.swing.JLabel functionsLabel;
    private javax.swing.JTextField functionssample;
    private javax.swing.JButton keywordsColor;
    private javax.swing.JLabel keywordsLabel;
    private javax.swing.JTextField keywordsample;
    private javax.swing.JButton saveButton;
    private javax.swing.JSlider slider;
    private javax.swing.JButton stringsColor;
    private javax.swing.JLabel stringsLabel;
    private javax.swing.JTextField stringssample;
    /**
     * suurus shows the slider's current value as text, set in sliderChanged.
     */
    private javax.swing.JLabel suurus;
}
