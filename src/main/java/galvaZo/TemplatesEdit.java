/*
 * Lets the user edit a tree of templates held in a DefaultTreeModel that the caller supplies, so
 * every change lands in the caller's own model. A mouse click on the tree stores the clicked node
 * in the node field and loads its CommandInfo into the template and description panes. save and
 * SaveAs then act on that stored node, while delete reads the current selection. Each change that
 * goes through rebuilds the view and writes the whole tree with ParametersReader.writeTemplates.
 * The buttons reach these methods through the application framework's action map, which finds them
 * by their @Action method names.
 */
package galvaZo;

import classes.CommandInfo;
import classes.NXCEditorkit;
import classes.ParametersReader;

import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.EditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.application.Action;

/**
 * mallide puu muutmise dialoog: mallide lisamine, muutmine ja kustutamine
 */

public class TemplatesEdit extends JDialog {

  /**
   * Owner window passed to the super constructor and used as the parent of every message dialog
   * shown here.
   */
  private Frame parent;
  private DefaultTreeModel treeModel;
  /**
   * Node last picked by a mouse click or by delete; save and SaveAs act on it rather than on the
   * live selection, and it is null until the first click and again after a delete.
   */
  private DefaultMutableTreeNode node;
  /**
   * Each text pane gets its own editor kit instance; both are installed on their panes in
   * initComponents.
   */
  private EditorKit templateEditor = new NXCEditorkit();
  private EditorKit descriptionEditor = new NXCEditorkit();

  public TemplatesEdit(Frame parent, DefaultTreeModel treeModel) {
    super(parent);
    this.treeModel = treeModel;
    this.parent = parent;
    // treeModel must be assigned before this call, because initComponents builds the JTree from
    // it.
    initComponents();
  }

  @Action
  public void close() {
    // Bound to the close button through the action map; DISPOSE_ON_CLOSE makes the window's close
    // box end the dialog the same way.
    dispose();
  }

  /**
   * salvestamine valitud elemendi järgi
   */
  @Action
  public void SaveAs() {
    // With no node picked, nothing is inserted and only an information dialog is shown.
    if (node != null) {
      DefaultMutableTreeNode subroot =
              (DefaultMutableTreeNode) node.getParent();
      // Leaf case: the new CommandInfo goes in as a sibling right after the picked node, e.g. a
      // leaf at index 2 under its parent puts the new node at index 3; it is inserted on the node
      // directly, not through the model, so the reload below is what makes the tree show it.
      if (node.isLeaf()) {
        // Prints the insert position to standard output.
        System.out.println(subroot.getIndex(node) + 1);
        subroot.insert(new DefaultMutableTreeNode(new CommandInfo(
                template.getText(), description.getText())),
                subroot.getIndex(node) + 1);
      } else if (node.getParent().getParent() == null) {
        // Parent is the root, so the picked node is a top-level chapter: the new chapter is
        // inserted after it and given two levels of placeholder nodes below it, each holding a
        // CommandInfo built from the text "null".
        DefaultMutableTreeNode newSubroot =
                new DefaultMutableTreeNode(new CommandInfo(
                template.getText(), description.getText()));
        treeModel.insertNodeInto(newSubroot, subroot,
                subroot.getIndex(node) + 1);
        DefaultMutableTreeNode empty =
                new DefaultMutableTreeNode(new CommandInfo(
                "null", "null"));
        treeModel.insertNodeInto(empty, newSubroot, 0);
        DefaultMutableTreeNode empty2 =
                new DefaultMutableTreeNode(new CommandInfo(
                "null", "null"));
        treeModel.insertNodeInto(empty2, empty, 0);
      } else {
        // Any other inner node: the new node gets one placeholder child, so isLeaf() is false for
        // it and a later SaveAs on it takes a non-leaf branch instead of the leaf branch.
        DefaultMutableTreeNode newSubroot =
                new DefaultMutableTreeNode(new CommandInfo(
                template.getText(), description.getText()));
        treeModel.insertNodeInto(newSubroot, subroot,
                subroot.getIndex(node) + 1);
        DefaultMutableTreeNode empty =
                new DefaultMutableTreeNode(new CommandInfo(
                "null", "null"));
        treeModel.insertNodeInto(empty, newSubroot, 0);
      }
      // reload rebuilds the view from the root, which covers the leaf branch's direct insert; the
      // whole model is then written out.
      treeModel.reload();
      ParametersReader.writeTemplates(treeModel);
    } else {
      // A single button is offered and its result is ignored.
      Object[] options = {"Olgu"};
      JOptionPane.showOptionDialog(parent,
              "Palun valige peatükk või mall, mille järele soovite uut elementi lisada!",
              "",
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.INFORMATION_MESSAGE,
              null,
              options,
              options[0]);
    }
  }

  /**
   * muudatuste salvestamine
   */
  @Action
  public void save() {
    if (node != null) {
      // Replaces the picked node's CommandInfo in place with the pane texts; its position and
      // children stay as they were.
      node.setUserObject(new CommandInfo(template.getText(),
              description.getText()));
      treeModel.reload();
      ParametersReader.writeTemplates(treeModel);
    } else {
      Object[] options = {"Olgu"};
      JOptionPane.showOptionDialog(parent,
              "Palun valige muudetav element!",
              "",
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.INFORMATION_MESSAGE,
              null,
              options,
              options[0]);
    }
  }

  /**
   * valitud objekti kustutamine, küsib enne seda üle
   */
  @Action
  public void delete() {
    // Unlike save and SaveAs, delete reads the current tree selection and stores it in node.
    node = (DefaultMutableTreeNode) editTree.getLastSelectedPathComponent();
    if (node == null) {
      return;
    }
    // kinnituse küsimine
    Object[] options = {"Jah", "Loobu"};
    // showOptionDialog returns the index of the chosen button, so the first button gives 0, which
    // equals YES_OPTION; the second button gives 1 and closing the dialog gives CLOSED_OPTION, and
    // both leave the tree untouched.
    int opinion =
            JOptionPane.showOptionDialog(parent,
            "Olete kindel, et Soovite valitud elemendi kustutada",
            "Malli kustutamise kinnitus",
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null,
            options,
            options[0]);
    // kui on nõus siis teeb ära
    if (opinion == JOptionPane.YES_OPTION) {
      // removeNodeFromParent takes the node's whole subtree with it and notifies the view; the
      // panes are cleared and node reset to null so save and SaveAs cannot act on the removed
      // node.
      treeModel.removeNodeFromParent(node);
      template.setText("");
      description.setText("");
      ParametersReader.writeTemplates(treeModel);
      node = null;
    }
  }

  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    deleteButton = new javax.swing.JButton();
    addButton = new javax.swing.JButton();
    changeButton = new javax.swing.JButton();
    closeButton = new javax.swing.JButton();
    temolateSplit = new javax.swing.JSplitPane();
    treeScroll = new javax.swing.JScrollPane();
    // The tree shares the caller's model, so edits here show up wherever that model is used.
    editTree = new javax.swing.JTree(treeModel);
    // Leaves get an ImageIcon built with no image in place of the default leaf icon.
    ImageIcon leafIcon = new javax.swing.ImageIcon();
    if (leafIcon != null) {
      DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
      renderer.setLeafIcon(leafIcon);
      editTree.setCellRenderer(renderer);
    }
    descriptionSplit = new javax.swing.JSplitPane();
    contentPane = new javax.swing.JPanel();
    templateLabel = new javax.swing.JLabel();
    jScrollPane2 = new javax.swing.JScrollPane();
    template = new javax.swing.JTextPane();
    descriptionPane = new javax.swing.JPanel();
    jLabel1 = new javax.swing.JLabel();
    jScrollPane3 = new javax.swing.JScrollPane();
    description = new javax.swing.JTextPane();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    // Title, background colour, label fonts and button texts are read from this class's resource
    // map.
    org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(galvaZo.App.class).getContext().getResourceMap(TemplatesEdit.class);
    setTitle(resourceMap.getString("Form.title")); // NOI18N
    setBackground(resourceMap.getColor("Form.background")); // NOI18N
    setName("templatesEdit"); // NOI18N

    // The framework builds this map from the @Action methods keyed by method name, so each key
    // below must match a method name exactly, including the capital S of SaveAs.
    ActionMap actionMap = org.jdesktop.application.Application.getInstance(galvaZo.App.class).getContext().getActionMap(TemplatesEdit.class, this);
    deleteButton.setAction(actionMap.get("delete")); // NOI18N
    // setText after setAction replaces the text the action supplied with the resource text.
    deleteButton.setText(resourceMap.getString("deleteButton.text")); // NOI18N
    deleteButton.setName("deleteButton"); // NOI18N

    addButton.setAction(actionMap.get("SaveAs")); // NOI18N
    addButton.setText(resourceMap.getString("addButton.text")); // NOI18N
    addButton.setName("addButton"); // NOI18N

    changeButton.setAction(actionMap.get("save")); // NOI18N
    changeButton.setText(resourceMap.getString("changeButton.text")); // NOI18N
    changeButton.setName("changeButton"); // NOI18N

    closeButton.setAction(actionMap.get("close")); // NOI18N
    closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
    closeButton.setName("closeButton"); // NOI18N
    closeButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        closeButtonActionPerformed(evt);
      }
    });

    temolateSplit.setDividerLocation(200);
    temolateSplit.setName("temolateSplit"); // NOI18N

    treeScroll.setName("treeScroll"); // NOI18N

    editTree.setDragEnabled(true);
    editTree.setName("editTree"); // NOI18N
    // The root is hidden, so the top visible nodes are its children, which SaveAs treats as
    // chapters.
    editTree.setRootVisible(false);
    editTree.setShowsRootHandles(true);
    // Only mouse clicks, not selection events, load a node into the panes and set node.
    editTree.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        editTreeMouseClicked(evt);
      }
    });
    treeScroll.setViewportView(editTree);

    temolateSplit.setLeftComponent(treeScroll);

    descriptionSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
    descriptionSplit.setName("descriptionSplit"); // NOI18N

    contentPane.setName("contentPane"); // NOI18N

    templateLabel.setFont(resourceMap.getFont("templateLabel.font")); // NOI18N
    templateLabel.setText(resourceMap.getString("templateLabel.text")); // NOI18N
    templateLabel.setName("templateLabel"); // NOI18N

    jScrollPane2.setName("jScrollPane2"); // NOI18N

    template.setEditorKit(templateEditor);
    template.setName("template"); // NOI18N
    jScrollPane2.setViewportView(template);

    javax.swing.GroupLayout contentPaneLayout = new javax.swing.GroupLayout(contentPane);
    contentPane.setLayout(contentPaneLayout);
    contentPaneLayout.setHorizontalGroup(
      contentPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(contentPaneLayout.createSequentialGroup()
        .addComponent(templateLabel)
        .addContainerGap(379, Short.MAX_VALUE))
      .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
    );
    contentPaneLayout.setVerticalGroup(
      contentPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(contentPaneLayout.createSequentialGroup()
        .addComponent(templateLabel)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
    );

    descriptionSplit.setTopComponent(contentPane);

    descriptionPane.setName("descriptionPane"); // NOI18N

    jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
    jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
    jLabel1.setName("jLabel1"); // NOI18N

    jScrollPane3.setName("jScrollPane3"); // NOI18N

    description.setEditorKit(descriptionEditor);
    description.setName("description"); // NOI18N
    jScrollPane3.setViewportView(description);

    javax.swing.GroupLayout descriptionPaneLayout = new javax.swing.GroupLayout(descriptionPane);
    descriptionPane.setLayout(descriptionPaneLayout);
    descriptionPaneLayout.setHorizontalGroup(
      descriptionPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(descriptionPaneLayout.createSequentialGroup()
        .addComponent(jLabel1)
        .addContainerGap(353, Short.MAX_VALUE))
      .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
    );
    descriptionPaneLayout.setVerticalGroup(
      descriptionPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(descriptionPaneLayout.createSequentialGroup()
        .addComponent(jLabel1)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE))
    );

    descriptionSplit.setRightComponent(descriptionPane);

    temolateSplit.setRightComponent(descriptionSplit);

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addComponent(deleteButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(addButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(changeButton)
            .addGap(70, 70, 70)
            .addComponent(closeButton))
          .addComponent(temolateSplit, javax.swing.GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(temolateSplit, javax.swing.GroupLayout.DEFAULT_SIZE, 365, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(closeButton)
          .addComponent(changeButton)
          .addComponent(addButton)
          .addComponent(deleteButton))
        .addContainerGap())
    );

    // Sizes the dialog to the layouts' preferred sizes, such as the 610 by 365 split pane plus
    // gaps and the button row.
    pack();
  }// </editor-fold>

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void editTreeMouseClicked(java.awt.event.MouseEvent evt) {
      // getLastSelectedPathComponent returns null when nothing is selected, and then the panes
      // keep their current text.
      node =
              (DefaultMutableTreeNode) editTree.getLastSelectedPathComponent();
      if (node == null) {
        return;
      }
      Object nodeInfo = node.getUserObject();
      // Every node's user object must be a CommandInfo or this cast throws ClassCastException; the
      // template pane shows the command's toString().
      CommandInfo command = (CommandInfo) nodeInfo;
      template.setText(command.toString());
      // Moving the caret to 0 scrolls each pane back to the top after new text is set.
      template.setCaretPosition(0);
      description.setText(command.getDescription());
      description.setCaretPosition(0);
    }
  /**
   * Components created in initComponents; the constructor runs it before any action method can use
   * them.
   */
  private javax.swing.JButton addButton;
  private javax.swing.JButton changeButton;
  private javax.swing.JButton closeButton;
  private javax.swing.JPanel contentPane;
  private javax.swing.JButton deleteButton;
  private javax.swing.JTextPane description;
  private javax.swing.JPanel descriptionPane;
  private javax.swing.JSplitPane descriptionSplit;
  private javax.swing.JTree editTree;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JSplitPane temolateSplit;
  private javax.swing.JTextPane template;
  private javax.swing.JLabel templateLabel;
  private javax.swing.JScrollPane treeScroll;
}
