/*
 * Builds the application-scope service registry and drives the start and stop of its lifecycle
 * participants. The constructor adds the configuration folder, stdout, stderr, the default locale
 * and a default locale preference to the supplied builder, builds it, then calls startup on each
 * ApplicationLifeCycle the registry yields. close() calls shutdown on those participants in
 * reverse order and only then closes the registry. loadServices prepares a builder from a class
 * loader that can be passed to the constructor.
 */
package oracle.dbtools.common.app;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.plugin.api.i18n.LocalePreference;

public class ApplicationContext implements Closeable {

	public ApplicationContext(File configurationFolder, Appendable stdout, Appendable stderr, Services.Builder services) {
		services.add(File.class, configurationFolder, NAMED_CONFIGURATION_FOLDER);
		services.add(Appendable.class, stdout, NAMED_STDOUT);
		services.add(Appendable.class, stderr, NAMED_STDERR);
		// Locale.getDefault() is read once here, so a later change to the JVM default does not
		// alter the registered Locale.
		services.add(Locale.class, Locale.getDefault(), DependencyConstraints.NO_CONSTRAINTS);
		services.add(LocalePreference.class, oracle.dbtools.common.locale.LocalePreference.DEFAULT, DependencyConstraints.NO_CONSTRAINTS);

		// Both fields must be set before the loop below, because participants are acquired from
		// this registry and each receives this context.
		this.services = services.build("Application Scope");
		this.configurationFolder = configurationFolder;

		// configurationFolder() already answers inside startup(); participants may also get the
		// folder from services under the "conf-folder" name.
		Iterable<ApplicationLifeCycle> hasLifeCycles = this.services.acquireAll(ApplicationLifeCycle.class, DependencyConstraints.NO_CONSTRAINTS);
		for (ApplicationLifeCycle hasLifeCycle : hasLifeCycles) {
			hasLifeCycle.startup(this);
		}

	}

	@Override
	public void close() throws IOException {
		// The participants are copied into a list because an Iterable cannot be walked backwards.
		List<ApplicationLifeCycle> all = new ArrayList<>();
		Iterable<ApplicationLifeCycle> hasLifeCycles = services.acquireAll(ApplicationLifeCycle.class, DependencyConstraints.NO_CONSTRAINTS);
		Iterables.add(all, hasLifeCycles);

		// Walking from the end shuts participants down in the reverse of the order acquireAll
		// yields them here, so later participants stop before earlier ones.
		for (ListIterator<ApplicationLifeCycle> iter = all.listIterator(all.size()); iter.hasPrevious();) {
			ApplicationLifeCycle hasLifeCycle = iter.previous();
			hasLifeCycle.shutdown(this);
		}

		// The registry is closed last so that shutdown hooks can still use its services.
		services.close();
	}

	public File configurationFolder() {
		return configurationFolder;
	}

	public Services services() {
		return services;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ApplicationContext [configurationFolder=");
		builder.append(configurationFolder);
		builder.append(", services=");
		builder.append(services);
		builder.append("]");
		return builder.toString();
	}

	public static Services.Builder loadServices(ClassLoader classLoader) {
		Services.Builder services = Services.builder();
		services.load(classLoader);
		return services;
	}

	public final static String APPLICATION_CONTEXT = ApplicationContext.class.getName();

	/**
	 * Package-private, unlike the stdout and stderr constraints, so other classes in this package
	 * can look up the folder by the same name.
	 */
	static final DependencyConstraints NAMED_CONFIGURATION_FOLDER = DependencyConstraints.builder()
			.named("conf-folder")
			.build();
	private static final DependencyConstraints NAMED_STDOUT = DependencyConstraints.builder().named("stdout").build();
	private static final DependencyConstraints NAMED_STDERR = DependencyConstraints.builder().named("stderr").build();

	private final File						configurationFolder;
	private final Services					services;
}
