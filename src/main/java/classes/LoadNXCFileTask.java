package classes;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

/**
 * Reads a whole file as text in the background; the subclass handles succeeded and failed.
 */
public class LoadNXCFileTask extends Task<String, Void> {

    private final File file;

    public LoadNXCFileTask(Application application, File file) {
        super(application);
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    // Faili kogu sisu loetakse tekstina
    @Override
    protected String doInBackground() throws IOException {
        // Bytes are decoded with the platform default charset, and the whole file is held in
        // memory at once.
        return new String(Files.readAllBytes(file.toPath()));
    }
}
