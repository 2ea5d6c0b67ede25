/*
 * Holds the application settings in a properties file and builds the paths of data files from the
 * process's working directory. Keyword, API-function and constant sets are filled from text files
 * the first time their getter finds them empty. The templates file is parsed into a three-level
 * tree of chapters, subchapters and leaves, and writeTemplates writes such a tree back with the
 * same markers, using StringsParser to escape and unescape line breaks. Each setter stores the new
 * value and rewrites the whole settings file at once.
 */
package classes;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ParametersReader {
    
    private Properties settings;
    /**
     * A relative path, so it is resolved against the current working directory of the process, not
     * against the directory field.
     */
    private static String settingsfail = "./NXC_Andmed/settings.properties";
    private static String manualfail = "NXC_Andmed/juhend.pdf";
    private static String includesFolder = "NXC_Andmed/includes/";
    private static String keywordsfile = "NXC_Andmed/nxc_marksonad.txt";
    private static String apifile = "NXC_Andmed/nxc_api.txt";
    private static String constantsfile = "NXC_Andmed/nxc_konstandid.txt";
    private static String templates = "/NXC_Andmed/NXC_mallid.txt";
    /**
     * Backslashes become forward slashes so that the paths built below use one separator style;
     * for example "C:\work" becomes "C:/work".
     */
    private static String directory = System.getProperty("user.dir").replaceAll("\\\\", "/"); //Programmi jooksutamise kaust

    /**
     * Raw sets of String lines; a line repeated in a source file is stored once.
     */
    private HashSet keywords;
    private HashSet apiFunctions;
    private HashSet constants;

    public static String getKeywordsfile() {
        return directory + "/" + keywordsfile;
    }

    public static String getApifile() {
        return directory + "/" + apifile;
    }

    public static String getManualfile() {
        return directory + "/" + manualfail;
    }

    public static String getConstantsfile() {
        return directory + "/" + constantsfile;
    }

    public static String getTemplatesfile() {
        return directory + "/" + templates;
    }

    public static String getNxcEestifile(){
        return directory + "/" + includesFolder + "nxcEesti.nxc";
    }

    public HashSet getKeywords(){
        // Loading happens only while the set is empty, so if the file is missing or has no lines,
        // every call tries to read it again.
        if (keywords.isEmpty())
            readKeywords();
        return keywords;
    }

    public HashSet getApiFunctions(){
        if (apiFunctions.isEmpty())
            readApiFunctions();
        return apiFunctions;
    }

    public HashSet getConstants(){
        if (constants.isEmpty())
            readConstants();
        return constants;
    }

    public ParametersReader(){
        settings = new Properties();
        keywords = new HashSet();
        apiFunctions = new HashSet();
        constants = new HashSet();
        readsettings();
    }

    public void readKeywords(){
        try {
            // Each line is added whole, spaces included. On an IOException the error is logged and
            // any lines already read stay in the set.
            DataInputStream in = new DataInputStream(new FileInputStream(getKeywordsfile()));
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strline;
            while ((strline = br.readLine()) != null)
                keywords.add(strline);
            in.close();
        }catch (IOException ex) {
            Logger.getLogger(ParametersReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void readApiFunctions(){
        String[] rida;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(getApifile()));
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strline;
            while ((strline = br.readLine()) != null){
                // Only the text before the first "(" is kept: "OnFwd(outputs, pwr)" becomes
                // "OnFwd". A line without "(" is kept whole, and an empty line adds an empty
                // string.
                rida = strline.split("\\(");
                apiFunctions.add(rida[0]);
            }
            in.close();
        }catch (IOException ex) {
            Logger.getLogger(ParametersReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void readConstants(){
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(getConstantsfile()));
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strline;
            while ((strline = br.readLine()) != null)
                constants.add(strline);
            in.close();
        }catch (IOException ex) {
            // The message also goes to standard output, in addition to the log.
            System.out.println(ex.getMessage());
            Logger.getLogger(ParametersReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Appends nodes to the given model and returns that same model. If the file is missing, an
     * error dialog is shown first; opening the file then throws, the exception is logged, and the
     * model is returned without new nodes.
     */
    public static DefaultTreeModel getTemplates(DefaultTreeModel treeModel, DefaultMutableTreeNode root, Frame frame) {
        // templates already begins with "/", so it is joined to directory with no extra separator.
        String templatesfile = directory + templates;
        File file = new File(templatesfile);
        if (!file.exists()) {   // Fail ei eksisteeri
            String msg = "Järgnevat faili ei leitud: " + templatesfile;
            JOptionPane.showMessageDialog(frame, msg, msg, JOptionPane.ERROR_MESSAGE);
        }
        // The nodes start as empty placeholders. A subchapter line that comes before any chapter
        // line is attached to a node that is not in the tree, and a leaf that comes before any
        // subchapter is attached the same way.
        DefaultMutableTreeNode subroot = new DefaultMutableTreeNode();
        DefaultMutableTreeNode subsubroot = new DefaultMutableTreeNode();
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode();
        String[] exampleParts;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(templatesfile));
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strline;
            while ((strline = br.readLine()) != null) {
                // Tühjad read jäetakse vahele
                if (!strline.equals("")) {
                    // Splitting on the marker: "<peatykk>Motors<info>Text" gives ["",
                    // "Motors<info>Text"]. A length above 1 means the marker was present, so the
                    // text after it becomes the node.
                    String [] topic = strline.split("<peatykk>");
                    String [] subTopic = strline.split("<alampeatykk>");
                    if(topic.length > 1){
                        // With exactly two parts, the first is the template and the second is the
                        // description. With any other count only part 0 is used and the
                        // description is empty, so text after a second <info> is dropped.
                        exampleParts = topic[1].split("<info>");
                        if (exampleParts.length == 2)
                            subroot = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), StringsParser.templateparser(exampleParts[1])));
                        else
                            subroot = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), ""));
                        // Each chapter is added after the existing children of root, which keeps
                        // the order of the file.
                        treeModel.insertNodeInto(subroot, root, treeModel.getChildCount(root));
                    }
                    else if(subTopic.length > 1) {
                        exampleParts = subTopic[1].split("<info>");
                        if (exampleParts.length == 2)
                            subsubroot = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), StringsParser.templateparser(exampleParts[1])));
                        else
                            subsubroot = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), ""));
                        // A subchapter goes under the most recent chapter line.
                        treeModel.insertNodeInto(subsubroot, subroot, treeModel.getChildCount(subroot));
                    }
                    else {
                        exampleParts = strline.split("<info>");
                        if (exampleParts.length == 2)
                            leaf = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), StringsParser.templateparser(exampleParts[1])));
                        else
                            leaf = new DefaultMutableTreeNode(new CommandInfo(StringsParser.templateparser(
                                    exampleParts[0]), ""));
                        // A leaf goes under the most recent subchapter through add(), not
                        // insertNodeInto, so the model fires no insertion event for it.
                        subsubroot.add(leaf);
                    }
                }
            }
            in.close();
        }catch (IOException ex) {
            Logger.getLogger(ParametersReader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return treeModel;
    }

    /**
     * Returns the relative folder, without the working-directory prefix that the static path
     * getters add.
     */
    public String getIncludesFolder() {
        return includesFolder;
    }

    public static String getCompilerPath() {
        // The compiler path is chosen by os.name: Linux, Mac OS (X) or any Windows version. Any
        // other OS leaves compiler empty, and the result is just the working directory.
        String osName = System.getProperty("os.name");
        String compiler = "";
        if (osName.equals("Linux")) {
            compiler = "/NXC_Andmed/NBC/LINUX/nbc";
        } else if (osName.equals("Mac OS")
                ||osName.equals("Mac OS X")
                ){
            compiler = "/NXC_Andmed/NBC/MAC/nbc";
        }
        // Checked separately, after the Linux and Mac checks; a name such as "Windows 10" matches
        // by prefix.
        if (osName.startsWith("Windows")) {
            compiler = "/NXC_Andmed/NBC/WIN/nbc.exe";
        }
        return directory + compiler;
    }

  //Seded

    public void setSettings(String showSettings) {
        // Writes the same "showSettings" key as setShowSettings.
        settings.setProperty("showSettings", showSettings);
        // Persists every current property, not only the one just changed.
        write();
    }

    public int getFont(){
        // Defaults to 14 when the key is absent. A stored value that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(settings.getProperty("font", "14"));
    }

    public void setFont(int font){
        settings.setProperty("font",Integer.toString(font));
        write();
    }

    public String getAPIFunctionColor(){
        // Colours are kept as strings; "0" is returned when the key is absent.
        return settings.getProperty("APIFunctionColor","0");
    }

    public void setAPIFunctionColor(String APIFunctionColor){
        settings.setProperty("APIFunctionColor",APIFunctionColor);
        write();
    }

    public String getConstantColor(){
        return settings.getProperty("ConstantColor","0");
    }

    public void setConstantColor(String ConstantColor){
        settings.setProperty("ConstantColor",ConstantColor);
        write();
    }

    public String getCommand(){
        return settings.getProperty("command","");
    }

    public void setCommand(String command){
        settings.setProperty("command",command);
        write();
    }

    public String getCommentsColor(){
        return settings.getProperty("commentsColor","0");
    }

    public void setCommentsColor(String commentsColor){
        settings.setProperty("commentsColor",commentsColor);
        write();
    }

    public String getDownload(){
        // Flags are stored as the strings "true" or "false", and this one defaults to "true".
        return settings.getProperty("download","true");
    }

    public void setDownload(String download){
        settings.setProperty("download",download);
        write();
    }

    public String getErrorsColor(){
        return settings.getProperty("errorsColor","0");
    }

    public void setErrorsColor(String errorsColor){
        settings.setProperty("errorsColor",errorsColor);
        write();
    }

    public String getKeywordColor() {
        return settings.getProperty("keywordColor","0");
    }

    public void setKeywordColor(String keywordColor){
        settings.setProperty("keywordColor",keywordColor);
        write();
    }

    public String getPort(){
        // Defaults to an empty string, while portOther below defaults to "usb".
        return settings.getProperty("port","");
    }

    public void setPort(String port){
        settings.setProperty("port",port);
        write();
    }

    public String getPortOther(){
        return settings.getProperty("portOther","usb");
    }

    public void setPortOther(String port){
        settings.setProperty("portOther",port);
        write();
    }

    public String getQuoteColor(){
        return settings.getProperty("quoteColor","0");
    }

    public void setQuoteColor(String quoteColor){
        settings.setProperty("quoteColor",quoteColor);
        write();
    }

    public String getShowSettings() {
        // Defaults to "false", unlike the other flags here, which default to "true".
        return settings.getProperty("showSettings", "false");
    }

    public void setShowSettings(String showSettings){
        settings.setProperty("showSettings",showSettings);
        write();
    }

    public String getStatusMessages(){
        return settings.getProperty("statusMessages","true");
    }

    public void setStatusMessages(String status){
        settings.setProperty("statusMessages",status);
        write();
    }

    public String getWarnings(){
        return settings.getProperty("warnings","true");
    }

    public void setWarnings(String warnings){
        settings.setProperty("warnings",warnings);
        write();
    }

    public String getTabs(){
        return settings.getProperty("tabs","true");
    }

    public void setTabs(String tabs){
        settings.setProperty("tabs",tabs);
        write();
    }

    //Properties settings.properties faili lugemine
    public void readsettings(){
        // A missing or unreadable file is ignored, which leaves settings empty, so every getter
        // returns its default until a setter writes the file.
        try (FileInputStream in = new FileInputStream(settingsfail)) {
            settings.load(in);
        }
        catch(IOException ex){
       }
    }

    //Sätete faili kirjutamine
    public void write(){
        // Write failures are ignored silently. The stream is closed after each write.
        try (FileOutputStream out = new FileOutputStream(settingsfail)) {
            // store rewrites the entire file from the in-memory properties each time.
            settings.store(out,null);
        }
        catch(IOException ex){
        }
    }

    /**
     * Copies recursively. A directory is created with mkdir before its entries are copied, and
     * each entry is handled by calling copyFolder again, so nested folders are created parent
     * first.
     */
    public static void copyFolder(File source, File destination)
            throws IOException {
        if (source.isDirectory()) {
            if (!destination.exists()) {
                destination.mkdir();
            }
            String[] files = source.list();
            for (String file : files) {
                File srcFile = new File(source, file);
                File destFile = new File(destination, file);
                copyFolder(srcFile, destFile);
            }
        } else {
            InputStream in = new FileInputStream(source);
            // An existing destination file is overwritten.
            OutputStream out = new FileOutputStream(destination);

            byte[] buffer = new byte[1024];

            int length;

            // Faili kopeerimine
            while ((length = in.read(buffer)) > 0) {
                // Only the number of bytes actually read is written, so the last partial buffer
                // does not add stale bytes.
                out.write(buffer, 0, length);
            }

            in.close();
            out.close();
        }
    }

    /**
     * Walks exactly three levels under the root; any deeper nodes are not written. Every visited
     * node's user object is cast to CommandInfo.
     */
    public static void writeTemplates(DefaultTreeModel treeModel) {
        String templatesContent = "";

        DefaultMutableTreeNode subroot;
        DefaultMutableTreeNode subsubroot;
        DefaultMutableTreeNode leaf;

        int rootElements = treeModel.getChildCount(treeModel.getRoot());
        int subElements;
        int subsubElements;

        CommandInfo command;

        for (int i = 0; i < rootElements; i++) {
            subroot = (DefaultMutableTreeNode)treeModel.getChild(treeModel.getRoot(), i);
            command = (CommandInfo)subroot.getUserObject();
            // toString() of the CommandInfo is written as the template text, and getDescription()
            // is written as the text after <info>.
            templatesContent += makeRootRow(command.toString(), command.getDescription());
            subElements = treeModel.getChildCount(subroot);
            for (int j = 0; j < subElements; j++) {
                subsubroot = (DefaultMutableTreeNode)treeModel.getChild(subroot, j);
                command = (CommandInfo)subsubroot.getUserObject();
                templatesContent += makeSubRootRow(command.toString(), command.getDescription());
                subsubElements = treeModel.getChildCount(subsubroot);
                for (int k = 0; k < subsubElements; k++) {
                    leaf = (DefaultMutableTreeNode)treeModel.getChild(subsubroot, k);
                    command = (CommandInfo)leaf.getUserObject();
                    templatesContent += makeLeafRow(command.toString(), command.getDescription());
                }
            }
        }
        // The file is replaced with content built in the same marker format that getTemplates
        // reads.
        File templatesfile = new File(ParametersReader.getTemplatesfile());
        SaveNXCFile.save(templatesfile, templatesContent);
    }

    private static String makeRootRow(String template, String description) {
        // replaceLineends turns each newline into "\=", so every node fits on one line.
        // getTemplates turns "\=" back into a newline: "a\nb" is saved as "a\=b" and read back as
        // "a\nb".
        return "<peatykk>" + StringsParser.replaceLineends(template)
                + "<info>" + StringsParser.replaceLineends(description) + "\n";
    }

    private static String makeSubRootRow(String template, String description) {
        return "<alampeatykk>" + StringsParser.replaceLineends(template)
                + "<info>" + StringsParser.replaceLineends(description) + "\n";
    }

    private static String makeLeafRow(String template, String description) {
        // A leaf row has no marker, so getTemplates handles it in its final branch.
        return StringsParser.replaceLineends(template) + "<info>"
                + StringsParser.replaceLineends(description) + "\n";
    }

}
