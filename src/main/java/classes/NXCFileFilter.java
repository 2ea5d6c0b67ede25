package classes;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// Failivaliku filter laiendi järgi
public class NXCFileFilter extends FileFilter {

    private String extension;

    public NXCFileFilter(String extension) {
        this.extension = extension;
    }

    // Kaustad jäävad nähtavaks, et nende vahel saaks liikuda
    @Override
    public boolean accept(File file) {
        // With extension "nxc", "robot.nxc" is shown but "robotnxc" is not; the match is
        // case-sensitive, so "ROBOT.NXC" is hidden.
        return file.isDirectory() || file.getName().endsWith("." + extension);
    }

    /**
     * The description is the extension itself, since saveAs appends it to a name that lacks it.
     */
    @Override
    public String getDescription() {
        return extension;
    }
}
