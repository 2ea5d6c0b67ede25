package galvaZo;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Programmi käivitusklass.
 */
public class App extends SingleFrameApplication {

    // Käivitamisel näidatakse peaakent
    @Override
    protected void startup() {
        show(new NXCEestiView(this));
    }

    public static App getApplication() {
        return Application.getInstance(App.class);
    }

    public static void main(String[] args) {
        // launch creates the App instance and calls startup on the event dispatch thread.
        launch(App.class, args);
    }
}
