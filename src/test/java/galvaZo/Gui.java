package galvaZo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Testide abi: komponentide otsimine nime järgi, töö sündmuste lõimes ja dialoogidele vastamine.
 */
public class Gui {

    /**
     * Blocks until call has run on the event dispatch thread; calling this from that thread makes
     * invokeAndWait throw an Error. Whatever call throws reaches the caller inside an
     * InvocationTargetException.
     */
    public static <T> T edt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return result.get();
    }

    public static void edt(Runnable run) throws Exception {
        SwingUtilities.invokeAndWait(run);
    }

    // Otsib komponenti ka menüüde seest
    @SuppressWarnings("unchecked")
    public static <T extends Component> T search(Container container, Predicate<Component> wanted) {
        // A JMenu keeps its items in its popup, so getMenuComponents reaches the items of a closed
        // menu.
        Component[] children = container instanceof JMenu
                ? ((JMenu) container).getMenuComponents() : container.getComponents();
        // Depth-first, and the first match wins; null if nothing matches.
        for (Component child : children) {
            if (wanted.test(child)) {
                return (T) child;
            }
            if (child instanceof Container) {
                T found = search((Container) child, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends Component> T find(Container container, String name) {
        return search(container, child -> name.equals(child.getName()));
    }

    public static AbstractButton button(Container container, String text) {
        return search(container, child -> child instanceof AbstractButton
                && text.equals(((AbstractButton) child).getText()));
    }

    /**
     * Only showing modal dialogs count, so a button with the same text in the main window is never
     * clicked.
     */
    private static boolean modal(Window window) {
        return window.isShowing() && window instanceof Dialog && ((Dialog) window).isModal();
    }

    // Klõpsab nuppu, mis ilmub mõnes modaalses dialoogis
    public static void answer(String text) throws Exception {
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                AbstractButton button = modal(window) ? button(window, text) : null;
                if (button != null) {
                    button.doClick();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Chooses the file in the next file chooser; a question about unsaved changes before it is
     * answered "Ei". With allFiles the chooser's accept-all filter is taken; a null file cancels
     * the chooser.
     */
    public static void choose(File file, boolean allFiles) throws Exception {
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (!modal(window)) {
                    continue;
                }
                JFileChooser chooser = search(window, child -> child instanceof JFileChooser);
                if (chooser != null) {
                    if (file == null) {
                        chooser.cancelSelection();
                        return true;
                    }
                    // The filter goes first, because setFileFilter drops a selected file the new
                    // filter does not accept.
                    if (allFiles) {
                        chooser.setFileFilter(chooser.getAcceptAllFileFilter());
                    }
                    chooser.setSelectedFile(file);
                    chooser.approveSelection();
                    return true;
                }
                // A modal dialog without a chooser gets "Ei" clicked, and polling continues until
                // the chooser appears.
                AbstractButton no = button(window, "Ei");
                if (no != null) {
                    no.doClick();
                }
            }
            return false;
        });
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms for up to 20 s, checking once before the first sleep.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (edt(condition)) {
                return;
            }
        }
        throw new AssertionError("Ootus aegus");
    }
}
