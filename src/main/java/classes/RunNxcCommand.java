package classes;

public class RunNxcCommand {

    /**
     * The command is a list of arguments joined by "<>", and any argument that is exactly
     * "<FILEPATH>" is replaced by filename. For example, "nbc<>-S=usb<><FILEPATH>" runs nbc with
     * two arguments.
     */
    public String runCommand(String command, String filename){
        String result = "\n";
        String parameter;
        if (command.equals("")) {
            return "Palun määrake kompilaatori seaded.";
        }
        //parsime ette antud parameetrid
        String[] commandParameters = command.split("<>");
        for(int i=0; i<commandParameters.length; i++){
            parameter = commandParameters[i];
            if(parameter.equals("<FILEPATH>")){
                parameter = filename;
            }
            commandParameters[i] = parameter;
        }

        //käivitame Terminalis käsu
        try{
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(commandParameters);
            // Both streams are drained on separate threads so the process cannot block on a full
            // pipe buffer while waitFor waits.
            StreamReader errorReader = new StreamReader(process.getErrorStream(), "ERROR");
            StreamReader outputReader = new StreamReader(process.getInputStream(), "");
            errorReader.start();
            outputReader.start();
            process.waitFor();

            //ootame, kuni väljundi lugejad on lõpetanud
            errorReader.join();
            outputReader.join();
            if(outputReader.getOutput() == null && errorReader.getOutput() == null) {
                // When there is no output at all, the result is null.
                result = null;
            } else {
                // A stream that printed nothing adds nothing, not the text "null".
                if (outputReader.getOutput() != null) {
                    result += outputReader.getOutput() + "\n";
                }
                if (errorReader.getOutput() != null) {
                    result += errorReader.getOutput() + "\n";
                }
            }
        }
        catch (Exception exception){
            result += exception.toString() + "\n";
        }
        return result;
    }
}
