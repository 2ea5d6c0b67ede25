package galvaZo;

import static org.junit.Assert.assertEquals;

import classes.CommandInfo;
import classes.ParametersReader;

import java.awt.event.MouseEvent;

import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The templates tree read from NXC_mallid.txt, and TemplatesEdit writing it back.
 */
public class TemplatesEditTest {

    /**
     * Parses the file anew on each call, so the assertions see what TemplatesEdit wrote to disk.
     */
    private static DefaultMutableTreeNode read() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new CommandInfo("Templaadid", "Templaadid"));
        return (DefaultMutableTreeNode) ParametersReader.getTemplates(new DefaultTreeModel(root), root, null).getRoot();
    }

    /**
     * Follows child indexes down from root. An empty path gives root, and an index out of range
     * throws.
     */
    private static DefaultMutableTreeNode node(DefaultMutableTreeNode root, int... path) {
        DefaultMutableTreeNode node = root;
        for (int i : path) {
            node = (DefaultMutableTreeNode) node.getChildAt(i);
        }
        return node;
    }

    // Valib puus elemendi ja klõpsab sellel, nagu hiirega
    private static void pick(JTree tree, DefaultMutableTreeNode node) {
        tree.setSelectionPath(new TreePath(node.getPath()));
        // The node comes from the selection set above. The click itself has count 1, no modifiers,
        // and is at (1,1).
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    @Test
    public void readsThreeLevels() {
        DefaultMutableTreeNode root = read();
        DefaultMutableTreeNode chapter = node(root, 1);
        assertEquals("Mootorid", chapter.toString());
        DefaultMutableTreeNode subchapter = node(chapter, 0);
        assertEquals("Liikumine", subchapter.toString());
        CommandInfo leaf = (CommandInfo) node(subchapter, 0).getUserObject();
        assertEquals("OnFwd(OUT_AC, 75);", leaf.toString());
        assertEquals("Käivitab mootorid A ja C edasi võimsusega 75.", leaf.getDescription());
        // "\=" on reavahetus malli sees
        assertEquals("task main()\n{\n   \n}", node(root, 0, 0, 0).toString());
    }

    @Test
    public void addAndDeleteAreWrittenBack() throws Exception {
        DefaultMutableTreeNode root = read();
        DefaultTreeModel model = new DefaultTreeModel(root);
        TemplatesEdit dialog = Gui.edt(() -> new TemplatesEdit(null, model));
        JTree tree = Gui.find(dialog.getContentPane(), "editTree");
        Gui.edt(() -> {
            pick(tree, node(root, 1, 0, 2));
            ((JTextPane) Gui.find(dialog.getContentPane(), "template")).setText("Coast(OUT_AC);\nWait(100);");
            ((JTextPane) Gui.find(dialog.getContentPane(), "description")).setText("Peatab mootorid vabalt.");
            Gui.button(dialog.getContentPane(), "Lisa valitu järele").doClick();
        });
        // It was added after index 2, so the new leaf is read back at index 3.
        CommandInfo added = (CommandInfo) node(read(), 1, 0, 3).getUserObject();
        assertEquals("Coast(OUT_AC);\nWait(100);", added.toString());
        assertEquals("Peatab mootorid vabalt.", added.getDescription());
        // Counted after the add, so leaves - 1 is the file's leaf count from before the add.
        int leaves = node(read(), 1, 0).getChildCount();

        Gui.edt(() -> pick(tree, node(root, 1, 0, 3)));
        // invokeLater is used because Kustuta waits on a confirmation dialog that answer must
        // click.
        SwingUtilities.invokeLater(() -> Gui.button(dialog.getContentPane(), "Kustuta").doClick());
        Gui.answer("Jah");
        Gui.waitFor(() -> node(read(), 1, 0).getChildCount() == leaves - 1);
        // Removing index 3 moves the leaf formerly at index 4 to index 3.
        assertEquals("Float(OUT_AC);", node(read(), 1, 0, 3).toString());
    }
}
