package oracle.javatools.formatter.java;

import java.util.ListResourceBundle;

/**
 * Base (English) property bundle for the Java formatter; the keys are those of the locale variants.
 */
public class JavaFormatterBundle extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  { {
    "formatter.usage.message", "\n" +
    "Reformats standalone files and directories.\n" +
    "\n" +
    "Usage\n" +
    "  java -jar javaformatter.jar option... file...\n" +
    "  java -jar javaformatter.jar option...\n" +
    "\n" +
    "Parameters\n" +
    "  file        Directories or files to reformat.\n" +
    "\n" +
    "Options\n" +
    "  -codestyle  Followed by the name of a code style option file.\n" +
    "  -create     Followed by a file name. Creates a code style option file\n" +
    "              that can be used with the -codestyle option.\n" +
    "  -encoding   Followed by an encoding, for example UTF-8.\n" +
    "  -quiet      Print only errors and the final result.\n" +
    "  -recursive  Directories are searched for files recursively.\n" +
    "  -source     Followed by a JDK version number, for example 1.6.\n" +
    "  \n" +
    "Examples\n" +
    "  java -jar javaformatter.jar -create options.xml\n" +
    "    Creates a new code style option file named options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml file1.java\n" +
    "    Reformats file1.java with the code style options from options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml directory1\n" +
    "    Reformats the files in directory1 with the code style options from options.xml\n" +
    "  java -jar javaformatter.jar -codestyle options.xml -recursive directory1\n" +
    "    Reformats the files in directory1 recursively\n" +
    "  "
  },
  { "formatter.error.file.not.found", "Error: cannot find file {0}" },
  { "formatter.error.reading.code.style.option.file", "Error: exception while reading the code style option file: {0}" },
  { "formatter.error.invalid.code.style.option.entry", "Error: invalid code style option entry: {0}" },
  { "formatter.error.create.only.option", "Error: no other options are allowed with the -create option" },
  { "formatter.code.style.option.file.exists", "The code style option file {0} exists, overwrite it (y/n)?" },
  { "formatter.error.no.code.style.file", "Error: missing code style file name" },
  { "formatter.code.style.option.file.created", "Created the code style option file {0}" },
  { "formatter.error.writing.code.style.option.file", "Error: exception while writing the code style option file: {0}" },
  { "formatter.error.no.java.file", "Error: file {0} is not a Java file" },
  { "formatter.error.unknown.option", "Error: unknown option {0}" },
  { "formatter.arguments", "Arguments:" },
  { "formatter.error.no.code.style.option", "Error: missing -codestyle option" },
  { "formatter.error.no.files.or.directories", "Error: no files or directories to format!" },
  { "formatter.total.time", "Total time ({0} ms) {1} hours {2} minutes {3} seconds {4} ms" },
  { "formatter.format.done", "Formatting {0} files gave {1} errors" },
  { "formatter.formatting.file", "Formatting {0}" },
  { "formatter.error.no.source.number", "Error: missing -source number" },
  { "formatter.error.invalid.source.number", "Error: invalid -source number, must be 1.5, 1.6, etc." },
  { "formatter.error.formatting.file", "Error: exception while formatting the file: {0}" },
  { "formatter.error.unable.to.get.source.file", "Error: cannot get the source file, skipping the file" },
  { "formatter.error.source.has.errors", "Error: the source has a syntax error, skipping the file" },
  { "formatter.error.format.failed", "Error: reformatting failed, skipping the file" },
  { "formatter.error.no.encoding", "Error: missing encoding" },
  { "formatter.error.unsupported.encoding", "Error: unsupported encoding: {0}" },
  { "formatter.error.unknown.encoding", "Error: unknown encoding: {0}" },
  { "formatter.error.file.no.read.write.access", "Error: the file has no read or write access, skipping the file" }
  };
}
