/*
 * Finds command classes through class-path resource lists, parses the remaining words against the
 * command's annotation, then builds a container for that one command, acquires it and calls
 * execute with the parsed values. Listing, parsing and loading all happen before any command
 * object is created, so bad input fails early.
 */
package oracle.dbtools.plugin.api.cmdline;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.dbtools.common.config.file.ConfigurationFiles;
import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.plugin.api.cmdline.annotations.Argument;
import oracle.dbtools.plugin.api.cmdline.annotations.Command;
import oracle.dbtools.plugin.api.cmdline.annotations.Option;
import oracle.dbtools.plugin.api.i18n.annotations.TranslatableText;

/**
 * Runs a command of the command line: {@code <command> [--option value]... [argument]...}. The
 * commands are the classes listed, one a line, in the {@value #COMMANDS} resources; each is
 * created with its dependencies: the configurations in the folder the system property
 * {@code config.dir} names, the war ({@code @Named("war")}, the system property {@code war}, else
 * the archive this class is in) and the factory. With no command, the documented ones are listed.
 */
public final class CommandDispatcher {

    private CommandDispatcher() {
    }

    public static void main(String[] args) throws Exception {
        // The process exit status is run's result: 0 when a command ran, 1 when the list was
        // printed instead.
        System.exit(run(System.out, args));
    }

    /** Runs the command of {@code args}; 0 when it ran, 1 when there was none such. */
    public static int run(PrintStream out, String... args) throws Exception {
        Map<String, Class<?>> commands = commands();
        Class<?> type = args.length == 0 ? null : commands.get(args[0]);
        if (type == null) {
            // The listing prints the name, a tab and the description text of each documented
            // command, in the order the lists were read.
            for (Map.Entry<String, Class<?>> entry : commands.entrySet()) {
                Command command = entry.getValue().getAnnotation(Command.class);
                if (command.documented()) {
                    out.println(entry.getKey() + "\t" + text(command.description()));
                }
            }
            return 1;
        }
        Command command = type.getAnnotation(Command.class);
        Map<String, Object> values = values(command, args);
        Services.Builder builder = Services.builder().add(type).add(File.class, war(),
            DependencyConstraints.builder().named("war").build());
        // Without config.dir the configuration files are left out of the container; the war file
        // is always there.
        String folder = System.getProperty("config.dir");
        if (folder != null) {
            builder.add(ConfigurationFiles.class).add(File.class, new File(folder),
                DependencyConstraints.builder().named("conf-folder").build());
        }
        CommandProvider provider = (CommandProvider)builder.build(command.name()).acquire(type);
        provider.execute(values);
        return 0;
    }

    /** The values of the options and arguments in {@code args}, after the command name. */
    static Map<String, Object> values(Command command, String... args) {
        Map<String, Object> values = new LinkedHashMap<>();
        List<String> positional = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            // A word starting with -- must name one of the command's options, else isOption throws
            // IllegalArgumentException; any other word is positional.
            if (args[i].startsWith("--") && isOption(command, args[i].substring(2))) {
                // The next word is taken as the value whatever it looks like, so --db --x sets db
                // to --x; a trailing option gets null, and a repeated one keeps its last value.
                values.put(args[i].substring(2), i + 1 < args.length ? args[++i] : null);
            } else {
                positional.add(args[i]);
            }
        }
        Argument[] arguments = command.arguments();
        // Positional words fill the declared arguments in order and, being put after the options,
        // replace an option of the same name; for arguments (src, dst) and the single word a, src
        // is a and dst is left out.
        for (int i = 0; i < arguments.length && i < positional.size(); i++) {
            values.put(arguments[i].name(), positional.get(i));
        }
        if (positional.size() > arguments.length) {
            throw new IllegalArgumentException("Too many arguments for " + command.name() + ": " + positional);
        }
        return values;
    }

    private static boolean isOption(Command command, String name) {
        for (Option option : command.options()) {
            if (option.name().equals(name)) {
                return true;
            }
        }
        throw new IllegalArgumentException("No option " + name + " of " + command.name());
    }

    private static Map<String, Class<?>> commands() throws IOException, ClassNotFoundException {
        Map<String, Class<?>> commands = new LinkedHashMap<>();
        ClassLoader loader = CommandDispatcher.class.getClassLoader();
        // Every list of that name on the class path is read, one class name a line, skipping blank
        // lines and lines starting with #.
        for (Enumeration<URL> lists = loader.getResources(COMMANDS); lists.hasMoreElements();) {
            try (InputStream in = lists.nextElement().openStream()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null;) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        // The class is loaded without being initialised; that waits until the
                        // container acquires it.
                        Class<?> type = Class.forName(line, false, loader);
                        // A second class with the same command name replaces the first but keeps
                        // its place in the listing order.
                        commands.put(type.getAnnotation(Command.class).name(), type);
                    }
                }
            }
        }
        return commands;
    }

    private static String text(TranslatableText text) {
        try {
            // The description is looked up in the bundle named after the text's type, in the
            // default locale; a missing bundle or key shows the id itself.
            return ResourceBundle.getBundle(text.type().getName(), java.util.Locale.getDefault(),
                                            text.type().getClassLoader()).getString(text.id());
        } catch (MissingResourceException e) {
            return text.id();
        }
    }

    private static File war() throws URISyntaxException {
        String war = System.getProperty("war");
        if (war != null) {
            return new File(war);
        }
        // Without the war property the location of the code holding this class is used, which is a
        // jar or a class folder.
        return new File(CommandDispatcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** The resources that list the command classes. */
    public static final String COMMANDS = "META-INF/oracle.dbtools.plugin.api.cmdline.commands";
}
