package galvaZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import classes.ParametersReader;
import classes.RunNxcCommand;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command that CompilerSettings builds, run through RunNxcCommand with Debian's nbc.
 */
public class CompilerSettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String command(boolean messages) throws Exception {
        ParametersReader settings = new ParametersReader();
        // No owner window.
        CompilerSettings dialog = Gui.edt(() -> new CompilerSettings(null, settings));
        Gui.edt(() -> {
            for (String name : new String[] {"warnings", "status"}) {
                AbstractButton box = Gui.find(dialog.getContentPane(), name);
                // Clicking only when the state differs leaves both boxes at messages, whatever the
                // stored settings were.
                if (box.isSelected() != messages) {
                    box.doClick();
                }
            }
            // iga valik paneb käsu uuesti kokku
            ((AbstractButton) Gui.find(dialog.getContentPane(), "usb")).doClick();
            ((AbstractButton) Gui.find(dialog.getContentPane(), "downloadNo")).doClick();
            // The command is read back from the settings after saving.
            Gui.button(dialog.getContentPane(), "Salvesta").doClick();
        });
        return settings.getCommand();
    }

    private File program(String text) throws Exception {
        File file = folder.newFile("robot.nxc");
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void builtCommandCompilesAndReportsErrors() throws Exception {
        String command = command(true);
        // Parts are joined by "<>"; the USB target and include path must appear, the include path
        // last.
        assertTrue(command.contains("<>-S=usb<>") && command.endsWith("<>-I=NXC_Andmed/includes/"));
        // Uses the functions of the included file; a clean build with messages on reports
        // "Finished".
        File good = program("#include \"nxcEesti.nxc\" \n \ntask main() {\n   PuuteAndur(IN_1);\n"
                + "   Edasi(OUT_AC, 75);\n   until (Andur(IN_1) == 1);\n   Peata(OUT_AC);\n   Wait(100);\n}\n");
        String output = new RunNxcCommand().runCommand(command, good.getAbsolutePath());
        assertTrue(output, output.contains("Finished"));
        assertFalse(output, output.contains("Error") || output.contains("null"));

        Files.write(good.toPath(), "task main() {\n   Edasi(OUT_AC, 75)\n   Oota(100);\n}\n".getBytes());
        output = new RunNxcCommand().runCommand(command, good.getAbsolutePath());
        assertTrue(output, output.contains("ERROR>") && output.contains("line 2"));
    }

    @Test
    public void cleanCompileWithoutMessagesGivesNull() throws Exception {
        String command = command(false);
        // With warnings and status off (-w-, -sm-) a clean build prints nothing, so runCommand
        // returns null.
        assertTrue(command.contains("<>-w-<>-sm-<>"));
        File good = program("task main() {\n   OnFwd(OUT_A, 75);\n}\n");
        assertNull(new RunNxcCommand().runCommand(command, good.getAbsolutePath()));
        // An empty command gives the prompt to set the compiler settings instead of running.
        assertEquals("Palun määrake kompilaatori seaded.", new RunNxcCommand().runCommand("", good.getAbsolutePath()));
    }
}
