package classes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A thread that reads a stream to its end, collecting each line prefixed with type and ">", so a
 * process's output and error streams can be drained concurrently and read after join.
 */
class StreamReader extends Thread {

	// Loetav voog
    private InputStream input;
    // Kogutud väljund
    private String output;
    // Iga rea eesliide
    private String type;

    StreamReader( InputStream input, String type ) {
        this.input = input;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            InputStreamReader inStream = new InputStreamReader(input);
            BufferedReader bufferReader = new BufferedReader(inStream);

            String line = null;
            while ( (line = bufferReader.readLine()) != null) {
                // Lines "a" and "b" with type "ERROR" give "\nERROR>a\nERROR>b"; output stays null
                // if no line arrives.
                output = (output == null ? "" : output) + "\n" + type + ">" + line + "" ;
            }
        } catch (IOException io) {
        }
    }

    public String getOutput(){
        return output;
    }
}
