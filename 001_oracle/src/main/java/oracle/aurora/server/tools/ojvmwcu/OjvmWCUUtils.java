package oracle.aurora.server.tools.ojvmwcu;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This Class contains some utility functions
 */
public class OjvmWCUUtils {

    /**
     * Function to write contents (each entry in separate line) to file
     * @param fileName String with Filename
     * @param input Array that needs to be written to file
     * @param inpPar OjvmWCUInputParameters
     * @return true if sujccessfully written to file, else throws exception
     * @throws OjvmWCUException 
     */
    public static Boolean writeToFile(String fileName, ArrayList<String> input, OjvmWCUInputParameters inpPar) throws OjvmWCUException {
        // Any existing file is overwritten. Each entry is followed by the platform line separator,
        // and an empty list gives an empty file. This never returns false: IOException is rethrown
        // as error 6.
        try {
            FileWriter thisFileWriter = new FileWriter(fileName);
            BufferedWriter bufferedFileWriter = new BufferedWriter(thisFileWriter);
            for (int i = 0; i < input.size(); i++) {
                bufferedFileWriter.write(input.get(i));
                bufferedFileWriter.newLine();
            }
            bufferedFileWriter.close();
        } catch (IOException ioe) {
            throw new OjvmWCUException(6, "Exception writting file " + fileName, inpPar, ioe);
        }
        return true;
    }
}
