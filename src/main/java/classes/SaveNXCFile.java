package classes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

// Teksti salvestamine faili
public class SaveNXCFile {

    /**
     * Writes the text to the file, replacing what was there. A failure is logged and false is
     * returned.
     */
    public static boolean save(File file, String text) {
        try {
            // FileWriter truncates an existing file and writes with the platform default encoding.
            FileWriter out = new FileWriter(file);
            out.write(text);
            out.close();
            return true;
        } catch (IOException ex) {
            // The record has no message, only the exception.
            Logger.getLogger(SaveNXCFile.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
}
