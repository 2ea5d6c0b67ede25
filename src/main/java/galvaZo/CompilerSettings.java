/*
 * Shows a modal-style Swing dialog, built on the Swing Application Framework, for editing compiler
 * options kept in a shared ParametersReader. The constructor loads the stored port, download mode,
 * warnings, status-message and show-settings values into radio buttons and checkboxes. Every
 * option control, plus each key release in the custom port field, triggers varChanged, which
 * rebuilds the command line in the text area. save copies the selections and the text area's
 * current command back into the settings object and closes the dialog, while close discards
 * everything.
 */
package galvaZo;

import classes.ParametersReader;

import org.jdesktop.application.Action;

/**
 * Kompilaatori seadete dialoog
 */
public class CompilerSettings extends javax.swing.JDialog {

    /**
     * Shared settings object that is read by the constructor and by initComponents, and written
     * only by save. It must be assigned before initComponents runs, because initComponents reads
     * the stored command from it.
     */
    public ParametersReader globalsettings;
    /**
     * Fetched once, when the dialog is constructed, through a static call. A compiler path changed
     * later is not seen until a new dialog is created.
     */
    private String compilerPath = ParametersReader.getCompilerPath();
    /**
     * Flag fragment that varChanged rebuilds from scratch on each call; it is only used inside
     * that method.
     */
    private String options = "";            // genereeritakse käsureapärameterid, mida kompilaatorile anda

    /** Creates new form CompilerSettings */
    public CompilerSettings(java.awt.Frame parent, ParametersReader globalsettings) {
        // The field initializers for compilerPath and options run right after this super call,
        // before the settings reference is stored.
        super(parent);
        this.globalsettings = globalsettings;
        // Must come after the settings assignment: it creates every widget and fills the command
        // box from globalsettings.getCommand().
        initComponents();
        // Selected exactly when the stored value parses as true; Boolean.parseBoolean gives false
        // for null or any text other than "true", ignoring case.
        notShow.setSelected(Boolean.parseBoolean(globalsettings.getShowSettings()));

        // Only the three exact strings usb, bth1 and portOther select a radio button. Any other
        // stored value leaves the port group with no selection, so varChanged then adds no -S
        // flag.
        String port = globalsettings.getPort();
        if (port.equals("usb"))
        {
            usb.setSelected(true);
        }
        else if (port.equals("bth1"))
        {
            bth1.setSelected(true);
        }
        else if (port.equals("portOther"))
        {
            portOther.setSelected(true);
            // The custom port text is restored only in the portOther case; otherwise the field
            // keeps its resource default.
            other.setText(globalsettings.getPortOther());
        }

        // Same exact-string matching as for the port. An unknown value leaves the download group
        // unselected, so varChanged adds no download flag.
        String download = globalsettings.getDownload();
        if (download.equals("downloadDownload"))
        {
            downloadDownload.setSelected(true);
        }
        else if (download.equals("downloadAndRun"))
        {
            downloadAndRun.setSelected(true);
        }
        else if (download.equals("downloadNo"))
        {
            downloadNo.setSelected(true);
        }

        // The constructor does not call varChanged, so the command box keeps the stored command
        // until the user changes some control.
        warnings.setSelected(Boolean.parseBoolean(globalsettings.getWarnings()));
        status.setSelected(Boolean.parseBoolean(globalsettings.getStatusMessages()));
        
    }

    /**
     * Kompileerimise käsurea genereerimine.
     * Kirjutatakse tekstiväljale nähtavasse kastikesse.
     * Aktsioon seotud pordi, allalaadimise, hoiatuste ja olekuteadete
     * valikutega ning muu pordi tekstivälja klahvivajutustega.
     */
    @Action
    public void varChanged()    // kompileerimise käsureaparameetrite kokkupanek
    {
        // Cleared first, so repeated calls do not pile up flags from earlier selections.
        options = "";

        // _port
        if (usb.isSelected())
        {
            // Each flag is prefixed with the literal "<>" separator, the same token that joins the
            // parts of the final command string.
            options += "<>-S=usb";
        }
        else if (bth1.isSelected())
        {
            options += "<>-S=bth1";
        }
        else if (portOther.isSelected())
        {
            // Uses the field text exactly as typed. An empty field gives the bare "-S=" flag.
            options += "<>-S=" + other.getText();
        }

        // _download
        if (downloadDownload.isSelected())
        {
            // Only two download choices emit a flag; downloadNo, or no selection at all, adds
            // nothing here.
            options += "<>-d";
        }
        else if (downloadAndRun.isSelected())
        {
            options += "<>-r";
        }

        // _warnings
        if (warnings.isSelected())
        {
            // Unlike the port and download groups, the warnings and status flags are always
            // emitted, with + or - according to the checkbox.
            options += "<>-w+";
        }
        else
        {
            options += "<>-w-";
        }

        // _status
        if (status.isSelected())
        {
            // Worked example: usb, downloadAndRun, warnings on and status off give options
            // "<>-S=usb<>-r<>-w+<>-sm-". The command is then compilerPath + "<><FILEPATH><>-T=NXT"
            // + that string + "<>-I=" + the includes folder.
            options += "<>-sm+";
        }
        else
        {
            options += "<>-sm-";
        }
                    
        // panna tekst tekstialasse
        String command = compilerPath + "<><FILEPATH><>-T=NXT" + options + "<>-I=" + globalsettings.getIncludesFolder();
        // Replaces the whole text area, so any hand edits made there are lost whenever an option
        // changes.
        resultCommand.setText(command);

    }

    /**
     * Bound to the cancel button by the action name "close"; renaming the method breaks that
     * binding.
     */
    @Action
    public void close()
    {
        // Discards all selections; the settings object is left untouched.
        dispose();
    }

    /**
     * Bound to the save button through the action map key "save", which must match the method
     * name.
     */
    @Action
    /**
     * Salvesta valitud kompilaatoriseaded. Lisaks sellele kirjutada üle kompileerimiskäsk.
     */
    public void save()
    {
        // salvestada checkboxi seisu
        if (notShow.isSelected()) globalsettings.setShowSettings("true");
        else globalsettings.setShowSettings("false");

        // _port
        if (usb.isSelected()) globalsettings.setPort("usb");
        else if (bth1.isSelected()) globalsettings.setPort("bth1");
        else if (portOther.isSelected())
        {
            // The custom port text is stored only when portOther is chosen. With no port selected,
            // neither setter is called and the old stored port stays.
            globalsettings.setPort("portOther");
            globalsettings.setPortOther(other.getText());
        }

        // _download
        if (downloadDownload.isSelected()) globalsettings.setDownload("downloadDownload");
        else if (downloadAndRun.isSelected()) globalsettings.setDownload("downloadAndRun");
        else if (downloadNo.isSelected()) globalsettings.setDownload("downloadNo");

        // _warnings
        if (warnings.isSelected()) globalsettings.setWarnings("true");
        else globalsettings.setWarnings("false");

        // _status
        if (status.isSelected()) globalsettings.setStatusMessages("true");
        else globalsettings.setStatusMessages("false");

        // _command
        globalsettings.setCommand(resultCommand.getText());

        // Closes only after every setter has run. Nothing here persists the settings beyond the
        // ParametersReader calls.
        dispose();
    }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The two ButtonGroups make the port radios and the download radios mutually exclusive
        // within each group.
        port = new javax.swing.ButtonGroup();
        download = new javax.swing.ButtonGroup();
        save = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        portName = new javax.swing.JLabel();
        usb = new javax.swing.JRadioButton();
        bth1 = new javax.swing.JRadioButton();
        portOther = new javax.swing.JRadioButton();
        other = new javax.swing.JTextField();
        commandsScroll = new javax.swing.JScrollPane();
        resultCommand = new javax.swing.JTextArea();
        compileCommandLabel = new javax.swing.JLabel();
        separatorLine = new javax.swing.JSeparator();
        downloadLabel = new javax.swing.JLabel();
        downloadDownload = new javax.swing.JRadioButton();
        downloadAndRun = new javax.swing.JRadioButton();
        downloadNo = new javax.swing.JRadioButton();
        warningsLabel = new javax.swing.JLabel();
        statusLabel = new javax.swing.JLabel();
        warnings = new javax.swing.JCheckBox();
        status = new javax.swing.JCheckBox();
        notShow = new javax.swing.JCheckBox();

        // Closing the window through its frame disposes it just like cancel, without saving.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Resource lookups for titles, texts and fonts are keyed by the strings used below, such
        // as "save.text", in the resource bundle for CompilerSettings.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(galvaZo.App.class).getContext().getResourceMap(CompilerSettings.class);
        setTitle(resourceMap.getString("Kompilaatori seaded.title")); // NOI18N
        setFocusTraversalPolicyProvider(true);
        setName("Kompilaatori seaded"); // NOI18N
        setResizable(false);

        // Actions are looked up by method name on this instance. Wiring "varChanged" to every
        // option control keeps the command box in step with the selections.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(galvaZo.App.class).getContext().getActionMap(CompilerSettings.class, this);
        save.setAction(actionMap.get("save")); // NOI18N
        save.setText(resourceMap.getString("save.text")); // NOI18N
        save.setName("save"); // NOI18N

        cancel.setAction(actionMap.get("close")); // NOI18N
        cancel.setText(resourceMap.getString("cancel.text")); // NOI18N
        cancel.setName("cancel"); // NOI18N

        portName.setText(resourceMap.getString("portName.text")); // NOI18N
        portName.setName("portName"); // NOI18N

        usb.setAction(actionMap.get("varChanged")); // NOI18N
        port.add(usb);
        usb.setText(resourceMap.getString("usb.text")); // NOI18N
        usb.setName("usb"); // NOI18N

        bth1.setAction(actionMap.get("varChanged")); // NOI18N
        port.add(bth1);
        bth1.setText(resourceMap.getString("bth1.text")); // NOI18N
        bth1.setName("bth1"); // NOI18N

        portOther.setAction(actionMap.get("varChanged")); // NOI18N
        port.add(portOther);
        portOther.setText(resourceMap.getString("portOther.text")); // NOI18N
        portOther.setName("portOther"); // NOI18N

        other.setText(resourceMap.getString("other.text")); // NOI18N
        other.setName("other"); // NOI18N
        // Radio actions do not fire while typing, so the key listener rebuilds the command on each
        // key release in the custom port field.
        other.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                otherKeyReleased(evt);
            }
        });

        commandsScroll.setName("commandsScroll"); // NOI18N

        resultCommand.setColumns(20);
        resultCommand.setFont(resourceMap.getFont("resultCommand.font")); // NOI18N
        resultCommand.setLineWrap(true);
        resultCommand.setRows(2);
        // Starts from the saved command rather than one generated from the current options. The
        // text area stays editable, so save can store hand edits.
        resultCommand.setText(globalsettings.getCommand());
        resultCommand.setName("resultCommand"); // NOI18N
        commandsScroll.setViewportView(resultCommand);

        compileCommandLabel.setText(resourceMap.getString("compileCommandLabel.text")); // NOI18N
        compileCommandLabel.setName("compileCommandLabel"); // NOI18N

        separatorLine.setName("separatorLine"); // NOI18N
        separatorLine.setPreferredSize(new java.awt.Dimension(50, 3));

        downloadLabel.setText(resourceMap.getString("downloadLabel.text")); // NOI18N
        downloadLabel.setName("downloadLabel"); // NOI18N

        downloadDownload.setAction(actionMap.get("varChanged")); // NOI18N
        download.add(downloadDownload);
        downloadDownload.setText(resourceMap.getString("downloadDownload.text")); // NOI18N
        downloadDownload.setName("downloadDownload"); // NOI18N

        downloadAndRun.setAction(actionMap.get("varChanged")); // NOI18N
        download.add(downloadAndRun);
        downloadAndRun.setText(resourceMap.getString("downloadAndRun.text")); // NOI18N
        downloadAndRun.setName("downloadAndRun"); // NOI18N

        downloadNo.setAction(actionMap.get("varChanged")); // NOI18N
        download.add(downloadNo);
        downloadNo.setText(resourceMap.getString("downloadNo.text")); // NOI18N
        downloadNo.setName("downloadNo"); // NOI18N

        warningsLabel.setText(resourceMap.getString("warningsLabel.text")); // NOI18N
        warningsLabel.setName("warningsLabel"); // NOI18N

        statusLabel.setText(resourceMap.getString("statusLabel.text")); // NOI18N
        statusLabel.setName("statusLabel"); // NOI18N

        warnings.setAction(actionMap.get("varChanged")); // NOI18N
        warnings.setText(resourceMap.getString("warnings.text")); // NOI18N
        warnings.setName("warnings"); // NOI18N

        status.setAction(actionMap.get("varChanged")); // NOI18N
        status.setText(resourceMap.getString("status.text")); // NOI18N
        status.setName("status"); // NOI18N

        // Has no action, so toggling it does not rebuild the command; it only affects what save
        // writes to setShowSettings.
        notShow.setText(resourceMap.getString("notShow.text")); // NOI18N
        notShow.setName("notShow"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal layout: a right-aligned label column next to the option column, then the
        // button row, the command box and the separator, which stretch to the dialog width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(statusLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(warningsLabel, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(portName, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(downloadLabel, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(warnings)
                            .addComponent(status)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(portOther)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(other, javax.swing.GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE))
                            .addComponent(downloadNo)
                            .addComponent(downloadDownload)
                            .addComponent(usb)
                            .addComponent(downloadAndRun)
                            .addComponent(bth1))
                        .addGap(59, 59, 59))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(notShow)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 163, Short.MAX_VALUE)
                        .addComponent(save)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel))
                    .addComponent(commandsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(compileCommandLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 373, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(separatorLine, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE))
                .addGap(14, 14, 14))
        );
        // Vertical layout stacks port, download, warnings and status rows, then the separator, the
        // command label and box, and finally the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(portName)
                    .addComponent(usb))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bth1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(portOther)
                    .addComponent(other, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(downloadLabel)
                    .addComponent(downloadDownload))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadAndRun)
                .addGap(3, 3, 3)
                .addComponent(downloadNo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(warningsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(warnings))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(statusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(status))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(separatorLine, javax.swing.GroupLayout.DEFAULT_SIZE, 12, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(compileCommandLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commandsScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel)
                    .addComponent(save)
                    .addComponent(notShow))
                .addContainerGap())
        );

        // Sizes the dialog to the preferred sizes set above. It cannot be resized, because
        // setResizable(false) was called earlier.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Called on every key release in the custom port field. The key event itself is ignored, and
     * only the rebuild matters.
     */
    private void otherKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_otherKeyReleased
        varChanged();
    }//GEN-LAST:event_otherKeyReleased


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButton bth1;
    private javax.swing.JButton cancel;
    private javax.swing.JScrollPane commandsScroll;
    private javax.swing.JLabel compileCommandLabel;
    /**
     * Groups the three download radios. At most one is selected, and none is selected if the
     * stored value was unknown.
     */
    private javax.swing.ButtonGroup download;
    private javax.swing.JRadioButton downloadAndRun;
    private javax.swing.JRadioButton downloadDownload;
    private javax.swing.JLabel downloadLabel;
    private javax.swing.JRadioButton downloadNo;
    /**
     * Checkbox whose state save writes as "true" or "false" through setShowSettings.
     */
    private javax.swing.JCheckBox notShow;
    /**
     * Free-text port name; it is used in the command and saved only while portOther is selected.
     */
    private javax.swing.JTextField other;
    private javax.swing.ButtonGroup port;
    private javax.swing.JLabel portName;
    private javax.swing.JRadioButton portOther;
    /**
     * Holds the generated or hand-edited command; its text at save time becomes the stored
     * command.
     */
    private javax.swing.JTextArea resultCommand;
    private javax.swing.JButton save;
    private javax.swing.JSeparator separatorLine;
    private javax.swing.JCheckBox status;
    private javax.swing.JLabel statusLabel;
    private javax.swing.JRadioButton usb;
    private javax.swing.JCheckBox warnings;
    private javax.swing.JLabel warningsLabel;
    // End of variables declaration//GEN-END:variables

}
