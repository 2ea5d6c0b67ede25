package galvaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The editor as a user starts it, through App and its main window.
 */
public class NXCEestiViewTest {

    /**
     * One application is launched for the whole class, so tests share the frame, its text and its
     * title.
     */
    private static JFrame frame;
    private static String title;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        // launch returns before the window is built, so the frame is awaited by its title.
        Application.launch(App.class, new String[0]);
        Gui.waitFor(() -> {
            for (Frame shown : Frame.getFrames()) {
                if (shown.isShowing() && shown.getTitle().startsWith("programm.nxc")) {
                    frame = (JFrame) shown;
                }
            }
            return frame != null;
        });
        // Kept from startup because later tests save under other names and change the title.
        title = frame.getTitle();
    }

    private static void click(String name) {
        // invokeLater rather than invokeAndWait: the click may open a modal dialog, which would
        // block the test thread before it can answer.
        SwingUtilities.invokeLater(() -> ((AbstractButton) Gui.find(frame.getRootPane(), name)).doClick());
    }

    @Test
    public void startShowsMainWindowWithTexts() throws Exception {
        assertEquals("programm.nxc - NXCEesti", title);
        Gui.edt(() -> {
            JMenuBar menuBar = frame.getJMenuBar();
            for (int i = 0; i < menuBar.getMenuCount(); i++) {
                assertMenuTexts(menuBar.getMenu(i));
            }
            JToolBar toolbar = Gui.find(frame.getRootPane(), "toolbar");
            // Every toolbar child is cast to a button, so any other component there fails the
            // test.
            for (Component button : toolbar.getComponents()) {
                assertFalse(((AbstractButton) button).getText().isEmpty());
            }
        });
    }

    private static void assertMenuTexts(JMenu menu) {
        assertFalse(menu.getText().isEmpty());
        for (Component item : menu.getMenuComponents()) {
            if (item instanceof JMenu) {
                assertMenuTexts((JMenu) item);
            } else if (item instanceof AbstractButton) {
                assertFalse(((AbstractButton) item).getText().isEmpty());
            }
        }
    }

    @Test
    public void aboutBoxOpensAndCloses() throws Exception {
        click("aboutMenuItem");
        Gui.answer("Sulge");
        Gui.waitFor(() -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof AboutBox && window.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void savedFileComesBackThroughOpen() throws Exception {
        JTextPane textPane = Gui.find(frame.getRootPane(), "textPane");
        Gui.edt(() -> textPane.setText("task main() {\n   OnFwd(OUT_A, 75);\n}\n"));
        // nimi ilma laiendita saab valitud filtri laiendi
        click("saveWithName");
        Gui.choose(new File(folder.getRoot(), "robot"), false);
        File saved = new File(folder.getRoot(), "robot.nxc");
        Gui.waitFor(() -> frame.getTitle().startsWith("robot.nxc"));
        assertEquals("task main() {\n   OnFwd(OUT_A, 75);\n}\n", new String(Files.readAllBytes(saved.toPath())));

        // filtriga "Kõik failid" jääb nimi nagu kirjutatud
        click("saveWithName");
        Gui.choose(new File(folder.getRoot(), "robot.txt"), true);
        Gui.waitFor(() -> frame.getTitle().startsWith("robot.txt"));
        assertTrue(new File(folder.getRoot(), "robot.txt").exists());

        Gui.edt(() -> textPane.setText("muu tekst"));
        click("openExisting");
        // Any unsaved-changes question before the chooser is answered "Ei", so "muu tekst" is
        // dropped.
        Gui.choose(saved, false);
        Gui.waitFor(() -> frame.getTitle().startsWith("robot.nxc - "));
        assertEquals("task main() {\n   OnFwd(OUT_A, 75);\n}\n", Gui.edt(() -> textPane.getText()));
        // avatud faili ei saa tagasi võtta eelmiseks tekstiks
        assertFalse(Gui.edt(() -> Gui.find(frame.getRootPane(), "undoButton").isEnabled()));
    }

    @Test
    public void unsavedTextStaysWhenSavingDoesNotHappen() throws Exception {
        JTextPane textPane = Gui.find(frame.getRootPane(), "textPane");
        NXCEestiView view = (NXCEestiView) App.getApplication().getMainView();
        // uus nimeta fail
        Gui.edt(() -> textPane.setText("vana"));
        click("createNewFile");
        Gui.answer("Ei");
        Gui.edt(() -> textPane.setText("task main() {\n}\n"));

        // "Jah", siis loobutakse salvestamisest
        click("createNewFile");
        // Each "Jah" asks for a save first; cancelling that chooser must also cancel the new file,
        // the open and the close.
        Gui.answer("Jah");
        Gui.choose(null, false);
        click("openExisting");
        Gui.answer("Jah");
        Gui.choose(null, false);
        click("closeApp");
        Gui.answer("Jah");
        Gui.choose(null, false);
        // Waits until events queued by the clicks have run before asserting.
        Gui.edt(() -> { });
        assertTrue(frame.isShowing());
        assertEquals("task main() {\n}\n", Gui.edt(() -> textPane.getText()));
        assertTrue(Gui.edt(() -> view.isModified()));

        // kirjutamine ebaõnnestub: kausta pole enam
        File gone = folder.newFolder("kaust");
        click("saveWithName");
        Gui.choose(new File(gone, "robot.nxc"), false);
        Gui.waitFor(() -> !view.isModified());
        // The file goes first because a directory that still holds it cannot be deleted. Once both
        // are gone, the save to the same path has nowhere to write.
        new File(gone, "robot.nxc").delete();
        gone.delete();
        Gui.edt(() -> textPane.setText("task main() {\n   Wait(1);\n}\n"));
        click("saveMe");
        Gui.edt(() -> { });
        // A failed write must leave the text marked modified.
        assertTrue(Gui.edt(() -> view.isModified()));
    }

    @Test
    public void focusGainLeavesSavedFileUnmodified() throws Exception {
        JTextPane textPane = Gui.find(frame.getRootPane(), "textPane");
        NXCEestiView view = (NXCEestiView) App.getApplication().getMainView();
        Gui.edt(() -> textPane.setFont(new Font("Courier New", Font.PLAIN, 12)));
        Gui.edt(() -> textPane.setText("task main() {\n   Off(OUT_A);\n}\n"));
        click("saveWithName");
        Gui.choose(new File(folder.getRoot(), "fookus.nxc"), false);
        Gui.waitFor(() -> !view.isModified());
        // aken saab fookuse: font ja värvid loetakse seadetest uuesti
        Gui.edt(() -> {
            // The listeners are called directly, so the test does not rely on the window system
            // granting focus.
            for (WindowFocusListener listener : frame.getWindowFocusListeners()) {
                listener.windowGainedFocus(new WindowEvent(frame, WindowEvent.WINDOW_GAINED_FOCUS));
            }
        });
        assertFalse(Gui.edt(() -> view.isModified()));
    }

    @Test
    public void refreshKeepsLineNumbersLevelWithScrolledText() throws Exception {
        JTextPane textPane = Gui.find(frame.getRootPane(), "textPane");
        JScrollPane editorScroll = Gui.find(frame.getRootPane(), "editorScroll");
        StringBuilder text = new StringBuilder();
        // 60 lines, so the text is taller than the viewport and can scroll to y=50.
        for (int line = 1; line <= 60; line++) {
            text.append("rida ").append(line).append('\n');
        }
        Gui.edt(() -> textPane.setText(text.toString()));
        // kerime alla, kursor jääb nähtavale reale
        Gui.edt(() -> {
            editorScroll.getViewport().setViewPosition(new Point(0, 50));
            // The caret is placed mid-viewport, so keeping it visible does not scroll away from
            // 50.
            textPane.setCaretPosition(textPane.viewToModel2D(
                    new Point(0, 50 + editorScroll.getViewport().getHeight() / 2)));
        });
        Gui.edt(() -> ((NXCEestiView) App.getApplication().getMainView()).refreshScreen());
        assertEquals(50, (int) Gui.edt(() -> editorScroll.getViewport().getViewPosition().y));
        // The row header holding the line numbers must end at the same y as the text.
        assertEquals(50, (int) Gui.edt(() -> editorScroll.getRowHeader().getViewPosition().y));
    }

    @Test
    public void resetCopiesBackup() throws Exception {
        // This is a relative path, so the test needs NXC_Andmed in the working directory. It
        // alters the real file so that the copy from VARU can be seen.
        Files.write(Paths.get("NXC_Andmed/nxc_marksonad.txt"), "muudetud\n".getBytes());
        click("resetSettings");
        Gui.answer("Jah");
        // teine küsimus pakub programmi sulgemist: jätame lahti
        Gui.answer("Loobu");
        assertEquals(new String(Files.readAllBytes(Paths.get("NXC_Andmed/VARU/nxc_marksonad.txt"))),
                new String(Files.readAllBytes(Paths.get("NXC_Andmed/nxc_marksonad.txt"))));

        // sulgemine küsib enne salvestamata muudatuste kohta
        JTextPane textPane = Gui.find(frame.getRootPane(), "textPane");
        Gui.edt(() -> textPane.setText("salvestamata"));
        click("resetSettings");
        Gui.answer("Jah");
        // With unsaved text the close offer is accepted here. "Loobu" to the unsaved-changes
        // question must then keep the window and the text.
        Gui.answer("Jah");
        Gui.answer("Loobu");
        Gui.edt(() -> { });
        assertTrue(frame.isShowing());
        assertEquals("salvestamata", Gui.edt(() -> textPane.getText()));
    }
}
