package galvaZo;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Programmi info dialoog: nimi, versioon ja kirjeldus ressurssidest.
 */
public class AboutBox extends JDialog {

    public AboutBox(Frame parent) {
        super(parent);
        initComponents();
        // Enter in the dialog presses Close.
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeAboutBox() {
        dispose();
    }

    private void initComponents() {
        // Keys are looked up in AboutBox's resources; the Application.* keys give the name,
        // version and description.
        ResourceMap resourceMap = Application.getInstance(App.class).getContext().getResourceMap(AboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        // Modal: showing the dialog blocks until it is closed.
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        JLabel appTitleLabel = new JLabel(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(Font.BOLD, 16));
        JLabel versionLabel = new JLabel(resourceMap.getString("versionLabel.text")
                + " " + resourceMap.getString("Application.version")); // NOI18N
        JLabel appDescLabel = new JLabel(resourceMap.getString("Application.description")); // NOI18N

        closeButton = new JButton();
        // Text and handler come from the @Action method closeAboutBox by name; renaming the method
        // breaks this lookup.
        closeButton.setAction(Application.getInstance(App.class).getContext().getActionMap(AboutBox.class, this).get("closeAboutBox"));
        closeButton.setName("closeButton"); // NOI18N

        // One column with as many rows as needed, 8 pixels apart.
        JPanel panel = new JPanel(new GridLayout(0, 1, 0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(appTitleLabel);
        panel.add(versionLabel);
        panel.add(appDescLabel);
        panel.add(closeButton);
        add(panel);
        pack();
    }

    private JButton closeButton;
}
