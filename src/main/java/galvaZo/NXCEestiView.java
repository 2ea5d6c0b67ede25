/*
 * Main window of a desktop editor for NXC source. It builds the Swing component tree, binds
 * framework actions to the toolbar buttons and menu items, and tracks the current file and whether
 * its text differs from what was last saved or loaded. Edits reach a document listener that raises
 * the modified flag and refreshes undo and redo enablement, and that flag is the bound property
 * that enables the save action. Opening, creating a file and exiting first ask about unsaved
 * changes with the same Jah/Ei/Loobu choice, and a file is read by a background LoadFileTask whose
 * success callback replaces the text, rebuilds the undo manager and clears the flag last. Running
 * saves first, then passes the file's absolute path with the configured command to a command
 * runner and shows any output in the console pane.
 */
package galvaZo;

import classes.CommandInfo;
import classes.CompoundUndoManager;
import classes.LoadNXCFileTask;
import classes.NXCEditorkit;
import classes.NXCFileFilter;
import classes.NXCStyledDoc;
import classes.ParametersReader;
import classes.RunNxcCommand;
import classes.SaveNXCFile;
import classes.TabLeft;
import classes.TabRight;
import classes.TextLineNumber;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.EventObject;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.EditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The application's main frame.
 */
public class NXCEestiView extends FrameView {

    /**
     * One settings reader serves the whole view: the editor font size, the compiler command and
     * the startup flag are read from it, and the same instance is handed to the editor settings
     * and compiler settings dialogs.
     */
    private ParametersReader settings = new ParametersReader();
    /**
     * Default name for a text the user has not named yet. save compares the current file's name
     * with it to decide whether Save As is needed, and newfile reuses it; as a relative path it
     * resolves against the working directory.
     */
    private String filename = "programm.nxc";
    /**
     * Current file. It starts as the unnamed default and is reassigned only in setFile, which also
     * updates the window title and fires a "file" property change.
     */
    private File file = new File(filename);
    /**
     * True once text has been inserted or removed since the last load, save or discard. It is the
     * bound property named in save's enabledProperty, so it must change only through setModified
     * for the save button and menu item to follow it.
     */
    private boolean modified = false;
    /**
     * Undo manager for the main editor. It is replaced by resetUndomanager whenever a new text is
     * put in place and is read by undo, redo and updateUndoRedoButtons, so it must exist before
     * the first document event reaches the listener.
     */
    CompoundUndoManager um;
    /**
     * Each text pane gets its own kit instance: this one for the main editor, the next for the
     * console output and the third for the template description pane.
     */
    public EditorKit EditorKit = new NXCEditorkit();
    public EditorKit ConsoleEditorKit = new NXCEditorkit();
    public EditorKit exampleEditorKit = new NXCEditorkit();
    /**
     * Root node of the templates tree, labelled Templaadid; it is built in initComponents and
     * passed to ParametersReader.getTemplates, whose returned model becomes treeModel.
     */
    private DefaultMutableTreeNode root;
    /**
     * Model behind the templates tree; the same object is given to the TemplatesEdit dialog.
     */
    private DefaultTreeModel treeModel;

    /**
     * Builds the window in a fixed order: look and feel, components, shortcuts, undo manager and
     * styling, window size, status bar timers, task monitor, listeners, and last the startup
     * settings dialog and the exit check. Anything that touches a component can run only after
     * initComponents has created it.
     */
    public NXCEestiView(SingleFrameApplication app) {
        super(app);

        // The cross-platform look and feel is set before any component exists, so every component
        // built in initComponents uses it. If it cannot be set, the error is logged and the
        // default look and feel stays in place.
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Creates every component field used below; the accelerators, timers and listeners that
        // follow would otherwise be set on null fields.
        initComponents();


        //siin defineerime menüüdele otseteed.
        selectAll.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        // Each accelerator uses the toolkit's menu shortcut modifier, so the same letter works
        // with the platform's usual command key. Only the key binding is added; each item keeps
        // the action it was given in initComponents.
        openExisting.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        createNewFile.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        saveMe.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        cutOption.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        copyOption.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        pasteOption.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        closeApp.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        menuUndo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        menuRedo.setAccelerator(KeyStroke.getKeyStroke(
                KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));

        // The undo manager is created before refreshScreen and before the document listener, whose
        // handlers call updateUndoRedoButtons and would read a null um otherwise. refreshScreen
        // runs before that listener is attached, so the first restyle does not mark the file
        // modified.
        resetUndomanager();//undoretaskmanager määrake
        refreshScreen();//värvid määrake
        // Called for its side effects: the title shows the default name and listeners hear of the
        // file, while the field keeps the same object.
        setFile(file);//määrake, et loodav fail oleks programm.nxc

        // The frame is sized to the whole screen resolution reported by the toolkit.
        getFrame().setSize(Toolkit.getDefaultToolkit().getScreenSize()); // reguleerime peamise vaate suuruse

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // Both status bar values come from the view's resource map and are unboxed to int here, so
        // the keys StatusBar.messageTimeout and StatusBar.busyAnimationRate must be present in the
        // resources.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        // One-shot timer that blanks the status message once messageTimeout milliseconds have
        // passed since the last message arrived.
        messageTimer = new Timer(messageTimeout, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads one frame per key, StatusBar.busyIcons[0] through StatusBar.busyIcons[14], since
        // the array holds 15 entries; the timer below cycles through exactly these.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Advances the frame and wraps at the array length; with 15 icons the index runs
                // 0, 1, ..., 14, and then (14 + 1) % 15 = 0 starts the cycle again.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        // Between tasks the label shows the idle icon and the progress bar is hidden; the task
        // monitor listener below switches between this state and the busy one.
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        progressBar.setVisible(false);

        // tegumite olekut näidatakse olekuribal animatsiooni ja edenemisribaga
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // The monitor follows the framework's current task, such as the LoadFileTask returned by
        // open, and reports its life cycle as property changes that drive the status bar.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // On "started" the animation restarts from frame 0 only if it is not already
                // running, and the bar shows indeterminate progress until a "progress" value
                // arrives.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    String text = (String) (evt.getNewValue());
                    statusMessageLabel.setText((text == null) ? "" : text);
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // A "progress" value switches the bar from indeterminate to a definite value;
                    // task progress is a percentage from 0 to 100.
                    int value = (Integer) (evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });

        // teksti muutmisel märgime faili muudetuks
        textPane.getDocument().addDocumentListener(new DocumentListener() {

            // Värvi muutus ei muuda faili sisu, seega fail ei muutu muudetuks
            public void changedUpdate(DocumentEvent e) {
                updateUndoRedoButtons();
            }

            // Typing, pasting, undo, redo and setText all insert or remove text, so each reaches
            // these handlers and raises the flag. Callers that replace the whole text must
            // therefore clear the flag after setText, as newfile and LoadFileTask do.
            public void insertUpdate(DocumentEvent e) {
                setModified(true);
                updateUndoRedoButtons();
            }

            public void removeUpdate(DocumentEvent e) {
                setModified(true);
                updateUndoRedoButtons();
            }

            public void actionPerformed(DocumentEvent e) {
                setModified(true);
                updateUndoRedoButtons();
            }
        });
        // The listener runs whenever the main window regains focus, for example after a settings
        // dialog is closed, so settings changed there are applied without a restart.
        getFrame().addWindowFocusListener(new WindowFocusListener() {//peamise akna fookuse kuulaja

            public void windowGainedFocus(WindowEvent e) {//kui fookus on saadud, määrake seadetest fondi suurus
                // The font size is read from settings each time; the family given here replaces
                // the one chosen in initComponents.
                textPane.setFont(new Font("Arial", Font.PLAIN, settings.getFont()));
                refreshScreen();//värvi määramiseks
            }

            public void windowLostFocus(WindowEvent e) {
            }
        });
        // The compiler settings dialog opens at startup unless the stored flag parses as true. Any
        // other value, including a missing one, counts as false. It opens from the event queue,
        // after App.startup has shown the main window, so that it stands above it.
        if (!Boolean.parseBoolean(settings.getShowSettings())) {//kui seadete lipp pole tõene, kuvame kompilaatori seaded
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    compilerSettings();
                }
            });
        }
        // The application asks this listener before it exits, including through the quit menu item
        // and the quit offered by resetSettings.
        getApplication().addExitListener(new ConfirmExit());//sulgemise kinnitus
    }

    /**
     * For an unnamed text this is the relative default file, which need not exist on disk.
     */
    public File getFile() {
        return file;
    }

    /**
     * A new manager is built each time a new text is put in place, and the buttons are refreshed
     * at once because no document event may follow to do it.
     */
    public void resetUndomanager() {//paigutab undoretaskmanageri kohalikku muutujasse.
        um = new CompoundUndoManager(textPane);
        updateUndoRedoButtons();//nuppude oleku uuendamiseks
    }

    public void refreshScreen() {//uuendab ja seadistab teksti, samuti määrake teksti ridade numbrid.
        // The word lists are reloaded before the text is replaced, so the restyling below uses the
        // current lists.
        NXCStyledDoc.refreshWords();
        // The caret offset is saved because replacing the selection moves the caret to the end of
        // the inserted text. The text keeps its length, so the saved offset stays valid: a caret
        // at 42 in a 300-character text goes back to 42 instead of staying at 300.
        int currentCaret = textPane.getCaretPosition();//asukoht selles, kus asub kursor
        String text = textPane.getText();//teksti sisu
        textPane.selectAll();//valige kogu tekst
        // Replacing the whole text with itself makes the editor kit style every word again, so
        // words reloaded by refreshWords get their new colours. The document only recolours the
        // unchanged text, and a colour change leaves the file unmodified.
        textPane.replaceSelection(text);//asendab valitud teksti sama tekstiga

        textPane.setCaretPosition(currentCaret);//nihutab kursori tagasi algsesse asendisse

        // A new line number header is built and replaces the previous row header on every refresh,
        // so only one is ever attached. The new header starts at its top, so it is moved level with
        // the scrolled text at once.
        TextLineNumber tln = new TextLineNumber(textPane);//lisa ridade numbrid
        editorScroll.setRowHeaderView(tln);
        editorScroll.getRowHeader().setViewPosition(new Point(0, editorScroll.getViewport().getViewPosition().y));
    }

    /**
     * Changes the current file, shows it in the title, and notifies property listeners with the
     * old and new values.
     */
    private void setFile(File file) {//määrab akna pealkirjaks faili nime
        File oldValue = this.file;
        this.file = file;
        String appId = getResourceMap().getString("Application.id");
        // The title is the file's name, then " - ", then the resource Application.id; for a file
        // named robot.nxc it begins with "robot.nxc - ".
        getFrame().setTitle(file.getName() + " - " + appId);
        firePropertyChange("file", oldValue, this.file);
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * The only method that assigns the flag. Firing "modified" lets the framework enable or
     * disable the save action bound to it.
     */
    private void setModified(boolean modified) {
        boolean oldValue = this.modified;
        this.modified = modified;
        firePropertyChange("modified", oldValue, this.modified);
    }

    /**
     * Returns a task for the framework to run in the background, or null when nothing should be
     * loaded: after Loobu, a closed dialog, a cancelled chooser, or a Jah whose save did not
     * happen.
     */
    @Action
    public Task open() throws IOException {
        // Stays null on each path that ends without an approved file.
        LoadFileTask task = null;

        if (isModified()) {
            String confirmExitText = "Failis " + getFile().getName() + " tehtud muudatused on salvestamata. Kas soovite salvestada?";
            Object[] options = {"Jah", "Ei", "Loobu"};
            // Choices map to indexes: 0 is Jah, 1 is Ei, 2 is Loobu, and -1 means the dialog was
            // closed. Only 0 and 1 go on to the chooser.
            int confirmOption = JOptionPane.showOptionDialog(getFrame(), confirmExitText, "Sulgemise kinnitus ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            if (confirmOption == 0) {
                // The save runs before the chooser is shown. If the current file still has the
                // default name, this opens the Save As dialog first, and nothing is opened when it
                // was not saved.
                save();
                if (isModified()) {
                    return null;
                }
            }
            if (confirmOption == 1 || confirmOption == 0) {
                if (confirmOption != 2) {
                    JFileChooser fc = createFileChooser();
                    fc.setDialogTitle("Ava nxc");
                    // After Ei the text stays marked modified until a load succeeds, so cancelling
                    // the chooser keeps the unsaved text and its flag.
                    int option = fc.showDialog(getFrame(), "Ava");
                    if (JFileChooser.APPROVE_OPTION == option) {
                        // The task only reads the file; the text, the current file and the flag
                        // change in its succeeded method once the read is done.
                        task = new LoadFileTask(fc.getSelectedFile());
                        resetUndomanager();
                    }
                }
            }
        } else {
            // With no unsaved changes the chooser opens straight away.
            JFileChooser fc = createFileChooser();
            fc.setDialogTitle("Ava nxc");
            int option = fc.showDialog(getFrame(), "Ava");
            if (JFileChooser.APPROVE_OPTION == option) {
                task = new LoadFileTask(fc.getSelectedFile());
                resetUndomanager();
            }
        }

        return task;
    }

    /**
     * Replaces the text with a starting template that includes nxcEesti.nxc, gives it the default
     * name and starts a new undo history. With unsaved changes nothing happens unless
     * saveConfirmation allows the text to be discarded.
     */
    @Action
    public void newfile() throws IOException {
        if (isModified()) {
            if (saveConfirmation()) {
                // The default name makes the next save go through Save As.
                setFile(new File(filename));
                textPane.setText("#include \"nxcEesti.nxc\" \n \n");
                resetUndomanager();
                // Cleared only after setText, because the replacement's document events set the
                // flag again; the same order is used in the branch below.
                setModified(false);
            }
        } else {
            setFile(new File(filename));
            textPane.setText("#include \"nxcEesti.nxc\" \n \n");
            resetUndomanager();
            setModified(false);

        }
    }

    /**
     * Selects the whole text of the editor, the template description and the console at once; each
     * pane keeps its own selection.
     */
    @Action
    public void selectAll() throws IOException {
        textPane.selectAll();
        example.selectAll();
        consoleText.selectAll();
    }

    @Action
    public void undo() throws IOException {
        // Undo and redo change the document, so the listener also marks the file modified; undoing
        // back to the saved text does not clear the flag.
        um.undo();
        updateUndoRedoButtons();
    }

    @Action
    public void redo() throws IOException {
        um.redo();
        updateUndoRedoButtons();
    }
    /*
     * Uuendab "undo" ja "redo" nuppude ning menüüvalikute lubatust vastavalt sellele,
     * kas tagasivõtmine või uuesti tegemine on võimalik.
     */

    public void updateUndoRedoButtons() {
        // The menu item and the toolbar button are set together so the two show the same state.
        if (um.canRedo()) {
            menuRedo.setEnabled(true);
            redoButton.setEnabled(true);
        } else {
            menuRedo.setEnabled(false);
            redoButton.setEnabled(false);
        }
        if (um.canUndo()) {
            menuUndo.setEnabled(true);
            undoButton.setEnabled(true);
        } else {
            menuUndo.setEnabled(false);
            undoButton.setEnabled(false);
        }
    }

    /**
     * The five editor-file actions differ only in the path they take from ParametersReader; each
     * returns openEditorFile's task, or null, for the framework to run.
     */
    @Action
    public Task openApi() throws IOException {
        return openEditorFile(new File(ParametersReader.getNxcEestifile()));
    }

    @Action
    public Task openTemplates() throws IOException {
        return openEditorFile(new File(ParametersReader.getTemplatesfile()));
    }

    @Action
    public Task openKeywords() throws IOException {
        return openEditorFile(new File(ParametersReader.getKeywordsfile()));
    }

    @Action
    public Task openConstants() throws IOException {
        return openEditorFile(new File(ParametersReader.getConstantsfile()));
    }

    @Action
    public Task openNxcApi() throws IOException {
        return openEditorFile(new File(ParametersReader.getApifile()));
    }
    /*
     * 
     *Avab redaktori seadistusfaile, et neid saaks muuta.
     */

    public Task openEditorFile(File file) throws IOException {
        // Returns null when the user keeps unsaved changes through saveConfirmation; otherwise a
        // task that reads the given file into the editor.
        LoadFileTask task = null;
        String msg;
        // A missing file is reported to the user together with its path.
        if (!file.exists()) {
            msg = "Järgnevat faili ei leitud: " + file;
            JOptionPane.showMessageDialog(getFrame(), msg, msg, JOptionPane.ERROR_MESSAGE);
        }
        // When saveConfirmation returns true it has already rebuilt the undo manager and cleared
        // the flag.
        if (isModified()) {
            if (saveConfirmation()) {
                task = new LoadFileTask(file);
                resetUndomanager();
                setModified(false);
            }
        } else {
            task = new LoadFileTask(file);
            resetUndomanager();
            setModified(false);
        }
        return task;
    }

    /**
     * Enabled only while the modified flag is true, so the toolbar and menu save controls are
     * disabled after each save or load. runNxc, open and the confirmation dialogs call it
     * directly, where that enablement does not apply, and a named file is then written even when
     * unchanged.
     */
    @Action(enabledProperty = "modified")
    public void save() throws IOException {
        // The default name "programm.nxc" marks a file that was never given a name by the user, so
        // saving it goes through the Save As dialog instead of writing to the working directory.
        // The file stays modified when Save As is cancelled or the write fails, which is how the
        // callers below tell that nothing was saved.
        if (file.getName().equals(filename)) {
            saveAs();
        } else if (SaveNXCFile.save(file, textPane.getText())) {
            setModified(false);
        }
    }

    /**
     * Asks for a name each time, pre-filled with the current file, and then writes the text to it.
     * Cancelling leaves both the file and the flag as they were.
     */
    @Action
    public void saveAs() throws IOException {
        JFileChooser fc = createFileChooser();
        fc.setDialogType(JFileChooser.SAVE_DIALOG);
        fc.setDialogTitle("Salvesta nxc");
        // For an unnamed text the pre-filled name is programm.nxc.
        fc.setSelectedFile(file);
        int option = fc.showDialog(getFrame(), "Salvesta");
        if (JFileChooser.APPROVE_OPTION == option) {
            // A filter built from the selected filter's description decides whether the typed name
            // already matches.
            FileFilter filter = new NXCFileFilter(fc.getFileFilter().getDescription());
            File selected = fc.getSelectedFile();
            // If the chosen name does not pass the selected filter, the filter description is
            // appended as the extension. For example, "robot" with the "nxc" filter becomes
            // "robot.nxc". When the "Kõik failid" filter is chosen, the name is kept as typed.
            if (!filter.accept(fc.getSelectedFile()) && !fc.getFileFilter().getDescription().equals("Kõik failid")) {
                selected = new File(selected.getAbsolutePath() + "." + fc.getFileFilter().getDescription());
            }
            // The file field and the title switch to the chosen name before the write, so a failed
            // write leaves the text modified under the new name.
            setFile(selected);
            if (SaveNXCFile.save(file, textPane.getText())) {
                setModified(false);
            }
        }
    }

    /**
     * The label texts are put into UIManager before the chooser is constructed, because the
     * chooser's UI reads them when it is installed. They are global defaults, so every chooser
     * created later shows them too.
     */
    private JFileChooser createFileChooser() {
        UIManager.put("FileChooser.cancelButtonText", "Loobu");
        UIManager.put("FileChooser.lookInLabelText", "Kaust:");
        UIManager.put("FileChooser.filesOfTypeLabelText", "Faili tüüp:");
        UIManager.put("FileChooser.fileNameLabelText", "Faili nimi:");
        UIManager.put("FileChooser.acceptAllFileFilterText", "Kõik failid");

        JFileChooser fc = new JFileChooser();
        // The nxc filter is selected at the start; the accept-all filter, labelled Kõik failid by
        // the key above, stays available in the list.
        fc.setFileFilter(new NXCFileFilter("nxc"));
        return fc;
    }

    @Action
    public void showAboutBox() {
        // The dialog is created on first use, placed over the main frame and kept, so later calls
        // show the same instance.
        if (aboutBox == null) {
            JFrame mainFrame = App.getApplication().getMainFrame();
            aboutBox = new AboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        App.getApplication().show(aboutBox);
    }

    
    /**
     * Created once like the about box; it receives the same model that backs the templates tree.
     */
    @Action
    public void showTemplatesEdit() {
        if (templatesEdit == null) {
            JFrame mainFrame = App.getApplication().getMainFrame();
            templatesEdit = new TemplatesEdit(mainFrame,treeModel);
            templatesEdit.setLocationRelativeTo(mainFrame);
        }
        App.getApplication().show(templatesEdit);
    }

    @Action
    public void changeFont() {
        if (settingspane == null) {
            JFrame mainFrame = App.getApplication().getMainFrame();
            // Built once with the shared settings reader; the font size from settings is applied
            // to the editor again whenever the main window regains focus.
            settingspane = new EditorSettings(getFrame(), settings);
            settingspane.setLocationRelativeTo(mainFrame);
        }
        App.getApplication().show(settingspane);
    }

    /**
     * Called from the constructor through invokeLater as well as from the menu.
     */
    @Action
    public final void compilerSettings() {
        if (compilerSettings == null) {
            compilerSettings = new CompilerSettings(getFrame(), settings);
            // The dialog is created once and placed at the fixed screen position 400, 200; it is
            // then shown with setVisible rather than through the framework's show.
            compilerSettings.setLocation(400, 200);
        }
        compilerSettings.setVisible(true);
    }

    @Action
    public final void showTemplates() {
        // Each call flips the panel's visibility, so the toolbar button and the header button both
        // act as a toggle.
        if (templatesView.isVisible()) {
            templatesView.setVisible(false);
        } else {
            templatesView.setVisible(true);
        }
        mainSplit.resetToPreferredSizes();
        // The main split is laid out again with 75 percent for the editor side; for a split about
        // 1000 pixels wide the divider lands near 750, leaving the rest to the templates.
        mainSplit.setDividerLocation(0.75);

        tempatesSplit.resetToPreferredSizes();
        // Inside the templates panel the tree gets 75 percent of the height and the description
        // the rest.
        tempatesSplit.setDividerLocation(0.75);
    }

    @Action
    public final void showConsole() {
        if (consoleView.isVisible()) {
            consoleView.setVisible(false);
        } else {
            consoleView.setVisible(true);
        }
        editorCompilerSplit.resetToPreferredSizes();
        // The editor keeps 60 percent of the height above the console; in an 800-pixel split that
        // is about 480 pixels.
        editorCompilerSplit.setDividerLocation(0.6);
    }

    @Action
    public final void showHelp() {
        try {
            // The manual path comes from ParametersReader and is handed to the desktop, which
            // opens it with the platform's default program for that file type.
            File help = new File(ParametersReader.getManualfile());
            // Desktop.open fails with an IllegalArgumentException when the manual file is missing,
            // with an IOException when it cannot be opened, and with an
            // UnsupportedOperationException when the platform has no desktop. Each shows a message.
            Desktop.getDesktop().open(help);
        } catch (IOException | IllegalArgumentException | UnsupportedOperationException ex) {
            String msg = "Juhendit ei õnnestunud avada: " + ParametersReader.getManualfile();
            JOptionPane.showMessageDialog(getFrame(), msg, msg, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Restores the default settings by copying the backup folder over the data folder, both
     * relative to the working directory, once the user confirms. The copied values take effect
     * only after a restart, so the user is offered to quit.
     */
    @Action
    public final void resetSettings() {
        File srcFolder = new File("./NXC_Andmed/VARU");
        File destFolder = new File("./NXC_Andmed");
        // Without the backup folder only a notice is shown and nothing is copied.
        if (!srcFolder.exists()) {
            Object[] options = {"Olgu"};
            JOptionPane.showOptionDialog(getFrame(), "Kausta "+srcFolder.getAbsolutePath()+" ei leitud!", "", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        } else {
            Object[] options = {"Jah", "Loobu"};
            int option = JOptionPane.showOptionDialog(getFrame(), "Oled kindel, et soovid kõik muudatused kustutada ja tahad taastada programmi paigaldamise olukorra?", "Algseadete taastamise kinnitus ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            // Only Jah (0) copies; Loobu and a closed dialog do nothing.
            if (option == 0) {
                try {
                    ParametersReader.copyFolder(srcFolder, destFolder);
                    // The same Jah/Loobu options are reused: 0 quits, any other answer keeps the
                    // application running with the old values loaded.
                    int close = JOptionPane.showOptionDialog(getFrame(), "Programmi algseaded on taastatud. Muudatuste nägemiseks peate rakenduse taaskäivitama. Kas soovid programmi sulgeda? ", "", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                    if (close == 0) {
                        // The framework's exit asks ConfirmExit about unsaved changes first.
                        getApplication().exit();
                    } 
                } catch (IOException ex) {
                    // A failed copy is only logged; no message reaches the user.
                    Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    @Action
    public void runNxc() throws IOException {
        // Saving first means the compiler always runs on the file as it is on disk. An unnamed
        // file goes through Save As first, and nothing is compiled when it was not saved.
        save();
        // Both checks are needed: the flag stays set when the save did not happen, and an
        // unmodified unnamed text skips the write entirely when Save As is cancelled, so
        // programm.nxc may not exist.
        if (isModified() || !file.exists()) {
            return;
        }
        // The command from settings is run with the file's absolute path.
        String output = new RunNxcCommand().runCommand(settings.getCommand(), file.getAbsolutePath());
        // A null result leaves the console untouched; any other result replaces the console text.
        if (output != null) {
            consoleView.setVisible(true);
            editorCompilerSplit.resetToPreferredSizes();
            // The console is shown even if it was hidden, and the split is reset to half the
            // height, about 400 of 800 pixels.
            editorCompilerSplit.setDividerLocation(0.5);
            consoleText.setText(output);
        }
    }

    /**
     * Builds all components, binds each toolbar button and menu item to an action from the
     * framework's action map, applies names, texts, fonts and icons from the resource map, and
     * lays out the nested split panes: templates to the right of the editor, the console under the
     * editor, and the tree above the description.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        toolbar = new JToolBar();
        openButton = new JButton();
        newFileButton = new JButton();
        saveButton = new JButton();
        selectAllButton = new JButton();
        cutButton = new JButton();
        copyButton = new JButton();
        pasteButton = new JButton();
        undoButton = new JButton();
        redoButton = new JButton();
        // The tab buttons run TabLeft and TabRight actions directly instead of actions from the
        // action map.
        leftTabButton = new JButton(new TabLeft());
        rightTabButton = new JButton(new TabRight());
        templatesButton = new JButton();
        runButton = new JButton();
        terminalButton = new JButton();
        mainSplit = new JSplitPane();
        templatesView = new JPanel();
        // The templates panel and the console panel start hidden; showTemplates, showConsole and
        // runNxc make them visible.
        templatesView.setVisible(false);
        hideTemplates = new JButton();
        TemplaadidHeader = new JLabel();
        tempatesSplit = new JSplitPane();
        TemplatesScroll = new JScrollPane();
        root = new DefaultMutableTreeNode(new CommandInfo("Templaadid", "Templaadid"));
        // The model is filled from ParametersReader before the JTree is built on it, so the tree
        // shows the templates from its first paint.
        treeModel = ParametersReader.getTemplates(new DefaultTreeModel(root), root, getFrame());
        templatestree = new JTree(treeModel);
        // An ImageIcon without an image replaces the renderer's leaf icon, so leaf rows show no
        // leaf image.
        ImageIcon leafIcon = new ImageIcon();
        if (leafIcon != null) {
            DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
            renderer.setLeafIcon(leafIcon);
            templatestree.setCellRenderer(renderer);
        }
        infoPanel = new JPanel();
        infoScroll = new JScrollPane();
        example = new JTextPane();
        infoName = new JLabel();
        editorCompilerSplit = new JSplitPane();
        consoleView = new JPanel();
        consoleView.setVisible(false);
        consoleHeader = new JPanel();
        hideConsole = new JButton();
        consoleName = new JLabel();
        consoleScroll = new JScrollPane();
        consoleText = new JTextPane();
        editorScroll = new JScrollPane();
        textPane = new JTextPane();

        KeyStroke tabKey = KeyStroke.getKeyStroke("TAB");
        textPane.getInputMap().put(tabKey, new TabRight());

        menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        openExisting = new JMenuItem();
        createNewFile = new JMenuItem();
        saveMe = new JMenuItem();
        saveWithName = new JMenuItem();
        closeApp = new JMenuItem();
        editMenu = new JMenu();
        selectAll = new JMenuItem();
        cutOption = new JMenuItem();
        copyOption = new JMenuItem();
        pasteOption = new JMenuItem();
        menuUndo = new JMenuItem();
        menuRedo = new JMenuItem();
        // The menu items wrap the same TabLeft and TabRight action types as the toolbar buttons;
        // the texts set here are replaced later by the resource texts, and their accelerators are
        // set further down.
        tabLeft = new JMenuItem(new TabLeft());
        tabLeft.setText("Joonda vasakule");
        tabRight = new JMenuItem(new TabRight());
        tabRight.setText("Joonda tabRight");
        settingsMenu = new JMenu();
        compilerOptions = new JMenuItem();
        textOptions = new JMenuItem();
        menuTemplates = new JMenuItem();
        editorFiles = new JMenu();
        NXCEestiApiFile = new JMenuItem();
        templatesFile = new JMenuItem();
        keywordsFile = new JMenuItem();
        constantsFile = new JMenuItem();
        NXCAPIFile = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenuItem = new JMenuItem();
        manualOption = new JMenuItem();
        resetSettings = new JMenuItem();
        statusPanel = new JPanel();
        JSeparator statusPanelSeparator = new JSeparator();
        statusMessageLabel = new JLabel();
        statusAnimationLabel = new JLabel();
        progressBar = new JProgressBar();

        mainPanel.setAutoscrolls(true);
        mainPanel.setMinimumSize(new Dimension(800, 700));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new Dimension(800, 700));

        toolbar.setFloatable(false);
        toolbar.setAlignmentX(0.0F);
        toolbar.setAutoscrolls(true);
        toolbar.setMaximumSize(new Dimension(10000, 33));
        toolbar.setMinimumSize(new Dimension(33, 33));
        toolbar.setName("toolbar"); // NOI18N
        toolbar.setPreferredSize(new Dimension(400, 33));

        // The action map holds one action per @Action method of this class, bound to this instance
        // and found by method name. cut, copy, paste and quit are not declared here; they are
        // found through the map's parent chain, which the application framework supplies.
        ActionMap actionMap = Application.getInstance(App.class).getContext().getActionMap(NXCEestiView.class, this);
        openButton.setAction(actionMap.get("open"));
        // Texts, fonts, colours and icons come from this class's resource bundle, keyed by
        // component name plus property, as in ava.icon.
        ResourceMap resourceMap = Application.getInstance(App.class).getContext().getResourceMap(NXCEestiView.class);
        openButton.setBackground(resourceMap.getColor("ava.background")); // NOI18N
        openButton.setFont(resourceMap.getFont("ava.font")); // NOI18N
        openButton.setIcon(resourceMap.getIcon("ava.icon")); // NOI18N
        openButton.setText(resourceMap.getString("ava.text")); // NOI18N
        openButton.setFocusable(false);
        openButton.setHorizontalTextPosition(SwingConstants.CENTER);
        openButton.setName("ava"); // NOI18N
        openButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(openButton);

        newFileButton.setAction(actionMap.get("newfile"));
        newFileButton.setIcon(resourceMap.getIcon("newFileButton.icon")); // NOI18N
        newFileButton.setText(resourceMap.getString("newFileButton.text")); // NOI18N
        newFileButton.setFocusable(false);
        newFileButton.setHorizontalTextPosition(SwingConstants.CENTER);
        newFileButton.setName("newFileButton"); // NOI18N
        newFileButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(newFileButton);

        // saveButton and saveMe share the save action, so both follow its enabled state from the
        // modified flag.
        saveButton.setAction(actionMap.get("save"));
        saveButton.setIcon(resourceMap.getIcon("save.icon"));
        saveButton.setText(resourceMap.getString("saveButton.text")); // NOI18N
        saveButton.setFocusable(false);
        saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveButton.setName("saveButton"); // NOI18N
        saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(saveButton);
        saveButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("jButton2.AccessibleContext.accessibleDescription")); // NOI18N

        selectAllButton.setAction(actionMap.get("selectAll"));
        selectAllButton.setIcon(resourceMap.getIcon("selectAllButton.icon")); // NOI18N
        selectAllButton.setText(resourceMap.getString("selectAllButton.text")); // NOI18N
        selectAllButton.setToolTipText(resourceMap.getString("selectAllButton.toolTipText")); // NOI18N
        selectAllButton.setFocusable(false);
        selectAllButton.setHorizontalTextPosition(SwingConstants.CENTER);
        selectAllButton.setName("selectAllButton"); // NOI18N
        selectAllButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(selectAllButton);

        cutButton.setAction(actionMap.get("cut"));
        cutButton.setIcon(resourceMap.getIcon("cut.icon"));
        cutButton.setText(resourceMap.getString("cutButton.text")); // NOI18N
        cutButton.setToolTipText(resourceMap.getString("cutButton.toolTipText")); // NOI18N
        cutButton.setFocusable(false);
        cutButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cutButton.setName("cutButton"); // NOI18N
        cutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(cutButton);
        cutButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("jButton3.AccessibleContext.accessibleDescription")); // NOI18N

        copyButton.setAction(actionMap.get("copy"));
        copyButton.setIcon(resourceMap.getIcon("copyButton.icon")); // NOI18N
        copyButton.setText(resourceMap.getString("copyButton.text")); // NOI18N
        copyButton.setToolTipText(resourceMap.getString("copyButton.toolTipText")); // NOI18N
        copyButton.setFocusable(false);
        copyButton.setHorizontalTextPosition(SwingConstants.CENTER);
        copyButton.setName("copyButton"); // NOI18N
        copyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(copyButton);
        copyButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("jButton4.AccessibleContext.accessibleDescription")); // NOI18N

        pasteButton.setAction(actionMap.get("paste"));
        pasteButton.setIcon(resourceMap.getIcon("pasteButton.icon")); // NOI18N
        pasteButton.setText(resourceMap.getString("pasteButton.text")); // NOI18N
        pasteButton.setToolTipText(resourceMap.getString("pasteButton.toolTipText")); // NOI18N
        pasteButton.setFocusable(false);
        pasteButton.setHorizontalTextPosition(SwingConstants.CENTER);
        pasteButton.setName("pasteButton"); // NOI18N
        pasteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(pasteButton);
        pasteButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("jButton5.AccessibleContext.accessibleDescription")); // NOI18N

        // The toolbar undo and redo buttons share their actions with the menu items, and
        // updateUndoRedoButtons enables or disables both.
        undoButton.setAction(actionMap.get("undo"));
        undoButton.setIcon(resourceMap.getIcon("undoButton.icon")); // NOI18N
        undoButton.setText(resourceMap.getString("undoButton.text")); // NOI18N
        undoButton.setFocusable(false);
        undoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        undoButton.setName("undoButton"); // NOI18N
        undoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(undoButton);
        undoButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("undoButton.AccessibleContext.accessibleDescription")); // NOI18N

        redoButton.setAction(actionMap.get("redo"));
        redoButton.setIcon(resourceMap.getIcon("redoButton.icon")); // NOI18N
        redoButton.setText(resourceMap.getString("redoButton.text")); // NOI18N
        redoButton.setFocusable(false);
        redoButton.setHorizontalTextPosition(SwingConstants.CENTER);
        redoButton.setName("redoButton"); // NOI18N
        redoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(redoButton);
        redoButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("redoButton.AccessibleContext.accessibleDescription")); // NOI18N

        leftTabButton.setIcon(resourceMap.getIcon("leftTabButton.icon")); // NOI18N
        leftTabButton.setText(resourceMap.getString("leftTabButton.text")); // NOI18N
        leftTabButton.setToolTipText(resourceMap.getString("leftTabButton.toolTipText")); // NOI18N
        leftTabButton.setFocusable(false);
        leftTabButton.setHorizontalTextPosition(SwingConstants.CENTER);
        leftTabButton.setName("leftTabButton"); // NOI18N
        leftTabButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(leftTabButton);

        rightTabButton.setIcon(resourceMap.getIcon("rightTabButton.icon")); // NOI18N
        rightTabButton.setText(resourceMap.getString("rightTabButton.text")); // NOI18N
        rightTabButton.setToolTipText(resourceMap.getString("rightTabButton.toolTipText")); // NOI18N
        rightTabButton.setFocusable(false);
        rightTabButton.setHorizontalTextPosition(SwingConstants.CENTER);
        rightTabButton.setName("rightTabButton"); // NOI18N
        rightTabButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(rightTabButton);

        templatesButton.setAction(actionMap.get("showTemplates"));
        templatesButton.setIcon(resourceMap.getIcon("templatesButton.icon")); // NOI18N
        templatesButton.setText(resourceMap.getString("templatesButton.text")); // NOI18N
        templatesButton.setToolTipText(resourceMap.getString("templatesButton.toolTipText")); // NOI18N
        templatesButton.setFocusable(false);
        templatesButton.setHorizontalTextPosition(SwingConstants.CENTER);
        templatesButton.setName("templatesButton"); // NOI18N
        templatesButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(templatesButton);

        runButton.setAction(actionMap.get("runNxc"));
        runButton.setIcon(resourceMap.getIcon("runButton.icon")); // NOI18N
        runButton.setText(resourceMap.getString("runButton.text")); // NOI18N
        runButton.setFocusable(false);
        runButton.setHorizontalTextPosition(SwingConstants.CENTER);
        runButton.setName("runButton"); // NOI18N
        runButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(runButton);
        runButton.getAccessibleContext().setAccessibleDescription(resourceMap.getString("jButton6.AccessibleContext.accessibleDescription")); // NOI18N

        terminalButton.setAction(actionMap.get("showConsole"));
        terminalButton.setIcon(resourceMap.getIcon("terminalButton.icon")); // NOI18N
        terminalButton.setText(resourceMap.getString("terminalButton.text")); // NOI18N
        terminalButton.setToolTipText(resourceMap.getString("terminalButton.toolTipText")); // NOI18N
        terminalButton.setFocusable(false);
        terminalButton.setHorizontalTextPosition(SwingConstants.CENTER);
        terminalButton.setName("terminalButton"); // NOI18N
        terminalButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbar.add(terminalButton);

        // The divider starts at 485 pixels and extra width is shared equally; showTemplates later
        // replaces this with a proportional position.
        mainSplit.setDividerLocation(485);
        mainSplit.setDividerSize(4);
        mainSplit.setResizeWeight(0.5);
        mainSplit.setAutoscrolls(true);
        mainSplit.setContinuousLayout(true);
        mainSplit.setDoubleBuffered(true);
        mainSplit.setFocusTraversalPolicyProvider(true);
        mainSplit.setLastDividerLocation(0);
        mainSplit.setMaximumSize(new Dimension(100, 100));
        mainSplit.setName("mainSplit"); // NOI18N
        mainSplit.setPreferredSize(new Dimension(680, 643));

        templatesView.setAutoscrolls(true);
        templatesView.setMaximumSize(new Dimension(150, 32767));
        templatesView.setMinimumSize(new Dimension(100, 100));
        templatesView.setName("templatesView"); // NOI18N
        templatesView.setPreferredSize(new Dimension(150, 298));

        // The small header button runs the same toggle as the toolbar button, so a click on it
        // hides the panel.
        hideTemplates.setAction(actionMap.get("showTemplates"));
        hideTemplates.setIcon(resourceMap.getIcon("hideTemplates.icon")); // NOI18N
        hideTemplates.setText(resourceMap.getString("hideTemplates.text")); // NOI18N
        hideTemplates.setMargin(new Insets(1, 1, 1, 1));
        hideTemplates.setName("hideTemplates"); // NOI18N
        hideTemplates.setPreferredSize(new Dimension(20, 20));

        TemplaadidHeader.setFont(resourceMap.getFont("TemplaadidHeader.font")); // NOI18N
        TemplaadidHeader.setText(resourceMap.getString("TemplaadidHeader.text")); // NOI18N
        TemplaadidHeader.setName("TemplaadidHeader"); // NOI18N

        // Vertical split with the tree on top and the description below; 75 percent of any extra
        // height goes to the tree.
        tempatesSplit.setDividerLocation(300);
        tempatesSplit.setDividerSize(4);
        tempatesSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        tempatesSplit.setResizeWeight(0.75);
        tempatesSplit.setAutoscrolls(true);
        tempatesSplit.setContinuousLayout(true);
        tempatesSplit.setDoubleBuffered(true);
        tempatesSplit.setLastDividerLocation(200);
        tempatesSplit.setMaximumSize(new Dimension(100, 100));
        tempatesSplit.setMinimumSize(new Dimension(25, 400));
        tempatesSplit.setName("tempatesSplit"); // NOI18N
        tempatesSplit.setPreferredSize(new Dimension(204, 400));

        TemplatesScroll.setAutoscrolls(true);
        TemplatesScroll.setName("TemplatesScroll"); // NOI18N

        templatestree.setAutoscrolls(true);
        // A hand cursor, single-click toggling and a listener on each click let the tree work like
        // a clickable list: one click opens a group and shows the selected entry's description.
        templatestree.setCursor(new Cursor(Cursor.HAND_CURSOR));
        templatestree.setDoubleBuffered(true);
        templatestree.setDragEnabled(true);
        templatestree.setExpandsSelectedPaths(false);
        templatestree.setLargeModel(true);
        templatestree.setName("templatestree"); // NOI18N
        templatestree.setShowsRootHandles(true);
        templatestree.setToggleClickCount(1);
        templatestree.setVerifyInputWhenFocusTarget(false);
        templatestree.setVisibleRowCount(2);

        // Clicks arrive after the tree has updated its selection on the press, so showExample
        // reads the node just clicked.
        templatestree.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                showExample(evt);
            }
        });
        TemplatesScroll.setViewportView(templatestree);

        tempatesSplit.setLeftComponent(TemplatesScroll);

        infoPanel.setAutoscrolls(true);
        infoPanel.setFocusCycleRoot(true);
        infoPanel.setName("infoPanel"); // NOI18N
        infoPanel.setPreferredSize(new Dimension(178, 10));
        infoScroll.setAutoscrolls(true);
        infoScroll.setName("infoScroll"); // NOI18N
        infoScroll.setPreferredSize(new Dimension(202, 100));
        // The description pane uses its own instance of the same kit type as the editor.
        example.setEditorKit(exampleEditorKit);
        example.setToolTipText(resourceMap.getString("example.toolTipText")); // NOI18N
        example.setAlignmentX(0.0F);
        example.setDoubleBuffered(true);
        example.setDragEnabled(true);
        example.setFocusTraversalPolicyProvider(true);
        example.setMinimumSize(new Dimension(6, 0));
        example.setName("example"); // NOI18N
        example.setPreferredSize(new Dimension(200, 20));
        infoScroll.setViewportView(example);

        infoName.setFont(resourceMap.getFont("infoName.font")); // NOI18N
        infoName.setText(resourceMap.getString("infoName.text")); // NOI18N
        infoName.setName("infoName"); // NOI18N

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(infoPanelLayout.createSequentialGroup()
                .add(infoName)
                .addContainerGap(220, Short.MAX_VALUE))
            .add(GroupLayout.TRAILING, infoScroll, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
        );
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(infoPanelLayout.createSequentialGroup()
                .add(infoName)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(infoScroll, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE))
        );

        tempatesSplit.setRightComponent(infoPanel);

        GroupLayout templatesViewLayout = new GroupLayout(templatesView);
        templatesView.setLayout(templatesViewLayout);
        templatesViewLayout.setHorizontalGroup(
            templatesViewLayout.createParallelGroup(GroupLayout.LEADING)
            .add(templatesViewLayout.createSequentialGroup()
                .add(TemplaadidHeader)
                .addPreferredGap(LayoutStyle.RELATED, 238, Short.MAX_VALUE)
                .add(hideTemplates, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .add(GroupLayout.TRAILING, tempatesSplit, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
        );
        templatesViewLayout.setVerticalGroup(
            templatesViewLayout.createParallelGroup(GroupLayout.LEADING)
            .add(templatesViewLayout.createSequentialGroup()
                .add(templatesViewLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(hideTemplates, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(TemplaadidHeader))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tempatesSplit, GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE))
        );

        // The proportional location replaces the 300-pixel one set above.
        tempatesSplit.setDividerLocation(.75);

        // The templates panel goes on the right of the main split, while the editor and the
        // console stack on the left.
        mainSplit.setRightComponent(templatesView);

        editorCompilerSplit.setDividerSize(4);
        editorCompilerSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        editorCompilerSplit.setContinuousLayout(true);
        editorCompilerSplit.setMinimumSize(new Dimension(0, 0));
        editorCompilerSplit.setName("editorCompilerSplit"); // NOI18N
        editorCompilerSplit.setPreferredSize(new Dimension(0, 0));

        consoleView.setMinimumSize(new Dimension(100, 100));
        consoleView.setName("consoleView"); // NOI18N
        consoleView.setPreferredSize(new Dimension(398, 100));

        consoleHeader.setAlignmentX(0.0F);
        consoleHeader.setAlignmentY(0.0F);
        consoleHeader.setName("consoleHeader"); // NOI18N

        // The header button runs the same console toggle as the toolbar's terminal button.
        hideConsole.setAction(actionMap.get("showConsole"));
        hideConsole.setFont(resourceMap.getFont("hideConsole.font")); // NOI18N
        hideConsole.setIcon(resourceMap.getIcon("hideConsole.icon")); // NOI18N
        hideConsole.setText(resourceMap.getString("hideConsole.text")); // NOI18N
        hideConsole.setAlignmentY(0.0F);
        hideConsole.setDefaultCapable(false);
        hideConsole.setFocusable(false);
        hideConsole.setIconTextGap(0);
        hideConsole.setMargin(new Insets(1, 1, 1, 1));
        hideConsole.setMaximumSize(new Dimension(20, 20));
        hideConsole.setMinimumSize(new Dimension(20, 20));
        hideConsole.setName("hideConsole"); // NOI18N
        hideConsole.setPreferredSize(new Dimension(20, 20));
        hideConsole.setRequestFocusEnabled(false);

        consoleName.setFont(resourceMap.getFont("consoleName.font")); // NOI18N
        consoleName.setText(resourceMap.getString("consoleName.text")); // NOI18N
        consoleName.setIconTextGap(0);
        consoleName.setName("consoleName"); // NOI18N

        GroupLayout consoleHeaderLayout = new GroupLayout(consoleHeader);
        consoleHeader.setLayout(consoleHeaderLayout);
        consoleHeaderLayout.setHorizontalGroup(
            consoleHeaderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(consoleHeaderLayout.createSequentialGroup()
                .add(consoleName)
                .addPreferredGap(LayoutStyle.RELATED, 351, Short.MAX_VALUE)
                .add(hideConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        consoleHeaderLayout.setVerticalGroup(
            consoleHeaderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(consoleName)
            .add(hideConsole, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        hideConsole.getAccessibleContext().setAccessibleName(resourceMap.getString("jButton9.AccessibleContext.accessibleName")); // NOI18N

        consoleScroll.setName("consoleScroll"); // NOI18N

        // Console output is shown through its own kit instance.
        consoleText.setEditorKit(ConsoleEditorKit);
        consoleText.setName("consoleText"); // NOI18N
        consoleScroll.setViewportView(consoleText);

        GroupLayout consoleViewLayout = new GroupLayout(consoleView);
        consoleView.setLayout(consoleViewLayout);
        consoleViewLayout.setHorizontalGroup(
            consoleViewLayout.createParallelGroup(GroupLayout.LEADING)
            .add(consoleHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, consoleScroll, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );
        consoleViewLayout.setVerticalGroup(
            consoleViewLayout.createParallelGroup(GroupLayout.LEADING)
            .add(consoleViewLayout.createSequentialGroup()
                .add(consoleHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(consoleScroll, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE))
        );

        editorCompilerSplit.setRightComponent(consoleView);

        editorScroll.setName("editorScroll"); // NOI18N

        // The content type and the starting text come from resources, the NXC kit is installed
        // next, and the font size comes from settings.
        textPane.setContentType(resourceMap.getString("textPane.contentType")); // NOI18N
        textPane.setEditorKit(EditorKit);
        textPane.setFont(new Font("Courier New", Font.PLAIN, settings.getFont()));
        // No listener sees this text: the document listener is added in the constructor after
        // initComponents returns.
        textPane.setText(resourceMap.getString("textPane.text")); // NOI18N
        textPane.setAlignmentX(5.0F);
        textPane.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        textPane.setDragEnabled(true);
        textPane.setInheritsPopupMenu(true);
        textPane.setName("textPane"); // NOI18N
        textPane.setPreferredSize(new Dimension(6, 300));
        editorScroll.setViewportView(textPane);

        editorCompilerSplit.setLeftComponent(editorScroll);

        mainSplit.setLeftComponent(editorCompilerSplit);

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, mainSplit, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .add(toolbar, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .add(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(mainSplit, GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE))
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        openExisting.setAction(actionMap.get("open"));
        openExisting.setText(resourceMap.getString("openExisting.text")); // NOI18N
        openExisting.setName("openExisting"); // NOI18N
        fileMenu.add(openExisting);

        createNewFile.setAction(actionMap.get("newfile"));
        createNewFile.setText(resourceMap.getString("createNewFile.text")); // NOI18N
        createNewFile.setName("createNewFile"); // NOI18N
        fileMenu.add(createNewFile);

        saveMe.setAction(actionMap.get("save"));
        saveMe.setText(resourceMap.getString("saveMe.text")); // NOI18N
        saveMe.setName("saveMe"); // NOI18N
        fileMenu.add(saveMe);

        saveWithName.setAction(actionMap.get("saveAs"));
        saveWithName.setText(resourceMap.getString("saveWithName.text")); // NOI18N
        saveWithName.setName("saveWithName"); // NOI18N
        fileMenu.add(saveWithName);

        // quit is the framework's exit action, which consults ConfirmExit before closing.
        closeApp.setAction(actionMap.get("quit"));
        closeApp.setText(resourceMap.getString("closeApp.text")); // NOI18N
        closeApp.setName("closeApp"); // NOI18N
        fileMenu.add(closeApp);

        menuBar.add(fileMenu);

        editMenu.setText(resourceMap.getString("editMenu.text")); // NOI18N
        editMenu.setName("editMenu"); // NOI18N

        selectAll.setAction(actionMap.get("selectAll"));
        selectAll.setText(resourceMap.getString("selectAll.text")); // NOI18N
        selectAll.setName("selectAll"); // NOI18N
        editMenu.add(selectAll);

        cutOption.setAction(actionMap.get("cut"));
        cutOption.setText(resourceMap.getString("cutOption.text")); // NOI18N
        cutOption.setToolTipText(resourceMap.getString("cutOption.toolTipText")); // NOI18N
        cutOption.setName("cutOption"); // NOI18N
        editMenu.add(cutOption);

        copyOption.setAction(actionMap.get("copy"));
        copyOption.setText(resourceMap.getString("copyOption.text")); // NOI18N
        copyOption.setToolTipText(resourceMap.getString("copyOption.toolTipText")); // NOI18N
        copyOption.setName("copyOption"); // NOI18N
        editMenu.add(copyOption);

        pasteOption.setAction(actionMap.get("paste"));
        pasteOption.setText(resourceMap.getString("pasteOption.text")); // NOI18N
        pasteOption.setToolTipText(resourceMap.getString("pasteOption.toolTipText")); // NOI18N
        pasteOption.setName("pasteOption"); // NOI18N
        editMenu.add(pasteOption);

        menuUndo.setAction(actionMap.get("undo"));
        menuUndo.setText(resourceMap.getString("menuUndo.text")); // NOI18N
        menuUndo.setName("menuUndo"); // NOI18N
        editMenu.add(menuUndo);

        menuRedo.setAction(actionMap.get("redo"));
        menuRedo.setText(resourceMap.getString("menuRedo.text")); // NOI18N
        menuRedo.setName("menuRedo"); // NOI18N
        editMenu.add(menuRedo);
        // Shift+Tab and Tab are shown as accelerators of the alignment items; Tab without
        // modifiers is also mapped in the editor's input map above.
        tabLeft.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        tabLeft.setIcon(resourceMap.getIcon("tabLeft.icon")); // NOI18N
        tabLeft.setText(resourceMap.getString("tabLeft.text")); // NOI18N
        tabLeft.setName("tabLeft"); // NOI18N
        editMenu.add(tabLeft);

        tabRight.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        tabRight.setText(resourceMap.getString("tabRight.text")); // NOI18N
        tabRight.setName("tabRight"); // NOI18N
        editMenu.add(tabRight);

        menuBar.add(editMenu);

        settingsMenu.setText(resourceMap.getString("settingsMenu.text")); // NOI18N
        settingsMenu.setName("settingsMenu"); // NOI18N

        compilerOptions.setAction(actionMap.get("compilerSettings"));
        compilerOptions.setText(resourceMap.getString("compilerOptions.text")); // NOI18N
        compilerOptions.setToolTipText(resourceMap.getString("compilerOptions.toolTipText")); // NOI18N
        compilerOptions.setName("compilerOptions"); // NOI18N
        settingsMenu.add(compilerOptions);

        textOptions.setAction(actionMap.get("changeFont"));
        textOptions.setText(resourceMap.getString("textOptions.text")); // NOI18N
        textOptions.setToolTipText(resourceMap.getString("textOptions.toolTipText")); // NOI18N
        textOptions.setName("textOptions"); // NOI18N
        settingsMenu.add(textOptions);

        menuTemplates.setAction(actionMap.get("showTemplatesEdit"));
        menuTemplates.setText(resourceMap.getString("menuTemplates.text")); // NOI18N
        menuTemplates.setName("menuTemplates"); // NOI18N
        settingsMenu.add(menuTemplates);

        editorFiles.setText(resourceMap.getString("editorFiles.text")); // NOI18N
        editorFiles.setToolTipText(resourceMap.getString("editorFiles.toolTipText")); // NOI18N
        editorFiles.setName("editorFiles"); // NOI18N

        // Each item in the editor-files submenu opens one configuration file in the main editor
        // through openEditorFile.
        NXCEestiApiFile.setAction(actionMap.get("openApi"));
        NXCEestiApiFile.setText(resourceMap.getString("NXCEestiApiFile.text")); // NOI18N
        NXCEestiApiFile.setName("NXCEestiApiFile"); // NOI18N
        editorFiles.add(NXCEestiApiFile);

        templatesFile.setAction(actionMap.get("openTemplates"));
        templatesFile.setText(resourceMap.getString("templatesFile.text")); // NOI18N
        templatesFile.setToolTipText(resourceMap.getString("templatesFile.toolTipText")); // NOI18N
        templatesFile.setName("templatesFile"); // NOI18N
        editorFiles.add(templatesFile);

        keywordsFile.setAction(actionMap.get("openKeywords"));
        keywordsFile.setText(resourceMap.getString("keywordsFile.text")); // NOI18N
        keywordsFile.setName("keywordsFile"); // NOI18N
        editorFiles.add(keywordsFile);

        constantsFile.setAction(actionMap.get("openConstants"));
        constantsFile.setText(resourceMap.getString("constantsFile.text")); // NOI18N
        constantsFile.setName("constantsFile"); // NOI18N
        editorFiles.add(constantsFile);

        NXCAPIFile.setAction(actionMap.get("openNxcApi"));
        NXCAPIFile.setText(resourceMap.getString("NXCAPIFile.text")); // NOI18N
        NXCAPIFile.setName("NXCAPIFile"); // NOI18N
        editorFiles.add(NXCAPIFile);

        settingsMenu.add(editorFiles);

        menuBar.add(settingsMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox"));
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        manualOption.setAction(actionMap.get("showHelp"));
        manualOption.setText(resourceMap.getString("manualOption.text")); // NOI18N
        manualOption.setName("manualOption"); // NOI18N
        helpMenu.add(manualOption);

        resetSettings.setAction(actionMap.get("resetSettings"));
        resetSettings.setText(resourceMap.getString("resetSettings.text")); // NOI18N
        resetSettings.setToolTipText(resourceMap.getString("resetSettings.toolTipText")); // NOI18N
        resetSettings.setName("resetSettings"); // NOI18N
        helpMenu.add(resetSettings);

        menuBar.add(helpMenu);

        statusPanel.setName("statusPanel"); // NOI18N

        statusPanelSeparator.setName("statusPanelSeparator"); // NOI18N

        statusMessageLabel.setName("statusMessageLabel"); // NOI18N

        statusAnimationLabel.setHorizontalAlignment(SwingConstants.LEFT);
        statusAnimationLabel.setName("statusAnimationLabel"); // NOI18N

        progressBar.setName("progressBar"); // NOI18N

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelSeparator, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
            .add(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statusMessageLabel)
                .addPreferredGap(LayoutStyle.RELATED, 630, Short.MAX_VALUE)
                .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(statusAnimationLabel)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(statusPanelLayout.createSequentialGroup()
                .add(statusPanelSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(statusPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(statusMessageLabel)
                    .add(statusAnimationLabel)
                    .add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(3, 3, 3))
        );

        // Handing the finished panels to FrameView is the last step, so the frame receives
        // complete components.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }

    /**
     * Shows the description of the clicked template in the example pane. When nothing is selected,
     * the pane is left as it is.
     */
    private void showExample(MouseEvent evt) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) templatestree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }

        Object nodeInfo = node.getUserObject();

        // Every node, the root included, must carry a CommandInfo; any other user object would
        // make this cast throw.
        CommandInfo command = (CommandInfo) nodeInfo;
        example.setText(command.getDescription());
        // Moving the caret to 0 scrolls a long description back to its start.
        example.setCaretPosition(0);
    }
    // Variables declaration - do not modify
    private JMenuItem NXCAPIFile;
    private JMenuItem NXCEestiApiFile;
    private JLabel TemplaadidHeader;
    private JScrollPane TemplatesScroll;
    private JMenuItem closeApp;
    private JMenuItem compilerOptions;
    private JPanel consoleHeader;
    private JLabel consoleName;
    private JScrollPane consoleScroll;
    /**
     * Receives compiler output from runNxc.
     */
    private JTextPane consoleText;
    private JPanel consoleView;
    private JMenuItem constantsFile;
    private JButton copyButton;
    private JMenuItem copyOption;
    private JMenuItem createNewFile;
    private JButton cutButton;
    private JMenuItem cutOption;
    private JMenu editMenu;
    private JSplitPane editorCompilerSplit;
    private JMenu editorFiles;
    private JScrollPane editorScroll;
    /**
     * Shows the description of the selected template.
     */
    private JTextPane example;
    private JButton hideConsole;
    private JButton hideTemplates;
    private JLabel infoName;
    private JPanel infoPanel;
    private JScrollPane infoScroll;
    private JMenuItem keywordsFile;
    private JButton leftTabButton;
    private JPanel mainPanel;
    private JSplitPane mainSplit;
    private JMenuItem manualOption;
    private JMenuBar menuBar;
    private JMenuItem menuRedo;
    private JMenuItem menuTemplates;
    private JMenuItem menuUndo;
    private JButton newFileButton;
    private JButton openButton;
    private JMenuItem openExisting;
    private JButton pasteButton;
    private JMenuItem pasteOption;
    private JProgressBar progressBar;
    private JButton redoButton;
    private JMenuItem resetSettings;
    private JButton rightTabButton;
    private JButton runButton;
    private JButton saveButton;
    private JMenuItem saveMe;
    private JMenuItem saveWithName;
    private JMenuItem selectAll;
    private JButton selectAllButton;
    private JMenu settingsMenu;
    private JLabel statusAnimationLabel;
    private JLabel statusMessageLabel;
    private JPanel statusPanel;
    private JMenuItem tabLeft;
    private JMenuItem tabRight;
    private JSplitPane tempatesSplit;
    private JButton templatesButton;
    private JMenuItem templatesFile;
    private JPanel templatesView;
    private JTree templatestree;
    private JButton terminalButton;
    private JMenuItem textOptions;
    private JTextPane textPane;
    private JToolBar toolbar;
    private JButton undoButton;
    // End of variables declaration
    private final Timer messageTimer;
    /**
     * Cycles the busy animation at busyAnimationRate milliseconds per frame while a task runs.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Holds 15 frames; the constructor's loading loop and the modulo in the timer both depend on
     * this length.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Index of the frame on screen; set back to 0 when a task starts.
     */
    private int busyIconIndex = 0;
    /**
     * The four dialogs are null until first requested and then kept for reuse.
     */
    private JDialog aboutBox;
    private JDialog templatesEdit;
    private JDialog settingspane;
    private JDialog compilerSettings;

    /**
     * Asks whether to save unsaved changes. It returns true when the caller may discard the
     * current text, which happens after "Jah" (saved) or "Ei" (discard), and it clears the undo
     * history and the modified flag in both cases. It returns false for "Loobu", when the dialog
     * is closed (-1), or when the save did not happen.
     */
    public boolean saveConfirmation() throws IOException {
        String confirmExitText = "Failis " + getFile().getName() + " tehtud muudatused on salvestamata. Kas soovite salvestada?";
        Object[] options = {"Jah", "Ei", "Loobu"};
        int option = JOptionPane.showOptionDialog(getFrame(), confirmExitText, " ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // 0 is Jah and 1 is Ei; 2 (Loobu) and -1 (dialog closed) fall through to the last branch.
        if (option == 0) {
            // If the file still has the default name, save opens Save As. When that dialog is
            // cancelled or the write fails, the text stays.
            save();
            if (isModified()) {
                return false;
            }
            resetUndomanager();
            setModified(false);
            return true;
        } else if (option == 1) {
            // Ei discards the changes. The caller then replaces the text and has to clear the flag
            // once more, since the replacement fires document events.
            resetUndomanager();
            setModified(false);
            return true;
        } else {
            return false;
        }
    }

    // küsib enne rakenduse sulgemist salvestamata muudatuste kohta kinnitust
    private class ConfirmExit implements Application.ExitListener {

        /**
         * The application framework calls this before exiting. Returning false keeps the
         * application open: "Loobu", closing the dialog, or "Jah" when the save did not happen.
         */
        public boolean canExit(EventObject e) {
            // Starts false so that any answer other than the handled ones keeps the application
            // open.
            boolean result = false;
            if (isModified()) {
                String confirmExitText = "Failis " + getFile().getName() + " tehtud muudatused on salvestamata. Kas soovite salvestada?";
                Object[] options = {"Jah", "Ei", "Loobu"};
                int option = JOptionPane.showOptionDialog(getFrame(), confirmExitText, "Sulgemise kinnitus ", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (option == 0) {
                    try {
                        // The exit goes ahead only when the text was saved.
                        save();
                    } catch (IOException ex) {
                        Logger.getLogger(NXCEestiView.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    result = !isModified();
                } else {
                    if (option == 1) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            } else {
                // Without unsaved changes the application exits without asking.
                result = true;
            }
            return result;
        }

        /**
         * Nothing needs to be released once the exit is confirmed.
         */
        public void willExit(EventObject event) {
        }
    }

    /**
     * Background load bound to this view: the inherited task reads the file, and the overrides
     * below apply the result on the event thread.
     */
    private class LoadFileTask extends LoadNXCFileTask {

        LoadFileTask(File file) {
            super(NXCEestiView.this.getApplication(), file);
        }

        /**
         * Runs on the event thread after a successful read. The order matters: setText fires
         * document events that set the modified flag, so the flag is cleared last, the undo
         * manager is rebuilt once the text is in place, and the caret moves to the top of the new
         * text.
         */
        @Override
        protected void succeeded(String fileContents) {
            NXCEestiView.this.setFile(getFile());
            textPane.setText(fileContents);
            resetUndomanager();
            textPane.setCaretPosition(0);
            NXCEestiView.this.setModified(false);
        }

        /**
         * On a failed read only a message is shown; the text, the current file and the flag stay
         * as they were.
         */
        protected void failed(Throwable e) {
            String msg = "Faili laadimisel tekkis tõrge!";
            JOptionPane.showMessageDialog(getFrame(), msg, msg, JOptionPane.ERROR_MESSAGE);
        }
    }
}
