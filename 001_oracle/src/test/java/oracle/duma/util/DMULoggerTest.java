package oracle.duma.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DMULoggerTest
{
  @Test
  void writesCodedMessagesWithTheirTextToTheLogFile(@TempDir Path dir) throws Exception
  {
    DMULogger logger = DMULogger.getLogger(DMULoggerTest.class.getName());
    assertTrue(logger.checkLogDir(dir.resolve("log").toString()));
    logger.setLogFilePath(dir.resolve("log").toString());
    logger.setLogFileLevel(Level.FINE);

    logger.logMessage(Level.INFO, "DMU-20001", 4);
    logger.logMessage(Level.SEVERE, "DMU-40005", LogMessageType.ABORT, "Scan", "2 seconds");
    logger.logMessage(Level.FINEST, "DMU-20023");

    List<File> files = LogUtil.getInstance().getLogFiles();
    assertEquals(1, files.size());
    String log = new String(Files.readAllBytes(files.get(0).toPath()), Charset.defaultCharset());
    assertTrue(log.contains("DMU-20001: 4 threads are started to scan the tables."), log);
    assertTrue(log.contains("[ABORT] DMU-40005: Scan elapsed 2 seconds."), log);
    assertFalse(log.contains("DMU-20023"), "below the file level");
    assertEquals(files.get(0).length(), LogUtil.getInstance().getLogFileSize());
  }
}
