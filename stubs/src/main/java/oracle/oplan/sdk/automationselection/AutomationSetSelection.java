// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.sdk.automationselection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;

import oracle.opatch.system.automation.jaxb.Automation;
import oracle.opatch.system.automation.jaxb.Operation;

/** Chooses the automation files of a patch. */
public abstract class AutomationSetSelection {
    protected abstract BigInteger getAutomationHash();

    protected abstract String getConfigRootVersion();

    public abstract List<URL> selectAutomationSetForPatches();

    public void addAutomationMap(HashMap<Automation, URL> autoMap, Automation auto, Operation operation,
        URL automationFile, File autoDir) {
        autoMap.put(auto, automationFile);
        saveSelectedAutomation(automationFile, autoDir);
    }

    /** Copies the selected automation file into the directory. */
    protected void saveSelectedAutomation(URL automationFile, File autoDir) {
        if (autoDir == null)
            return;
        String name = new File(automationFile.getPath()).getName();
        try (InputStream in = automationFile.openStream()) {
            Files.copy(in, new File(autoDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
