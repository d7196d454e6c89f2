/*
 * Exercises shared runtime pieces through their public entry points: an injection scope built from
 * annotated provider classes, the application context that loads providers from the class path and
 * keeps configurations in a folder, a directed graph, immutable maps, call tracing, request-held
 * ECID principals and Accept-Language parsing. Each test builds its own scope or context, so no
 * state passes between tests. The nested classes at the top are the providers that the injection
 * tests wire together.
 */
package oracle.dbtools.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.dbtools.common.app.ApplicationContext;
import oracle.dbtools.common.app.ApplicationLifeCycle;
import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.ConfigurationsBuilder;
import oracle.dbtools.common.config.MutableConfigurations;
import oracle.dbtools.common.di.CyclicDependencyException;
import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.MissingDependencyException;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.common.graph.DirectedGraph;
import oracle.dbtools.common.graph.DirectedGraphCycleException;
import oracle.dbtools.common.graph.Vertex;
import oracle.dbtools.common.ecid.ECIDPrincipal;
import oracle.dbtools.common.ecid.ECIDPrincipals;
import oracle.dbtools.common.immutables.ImmutableMap;
import oracle.dbtools.common.immutables.Maps;
import oracle.dbtools.common.locale.LocalePreference;
import oracle.dbtools.common.locale.LocalePreferences;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Invocations;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.Ordering;
import oracle.dbtools.common.util.Passwords;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.logging.Log;

class CommonTest {
    /**
     * Two providers implement this interface, which lets a test resolve one of them by name and
     * also collect both.
     */
    public interface Greeter {
        String greet();
    }

    @Provides
    public static class English implements Greeter {
        @Inject
        public English() {
        }

        @Override
        public String greet() {
            return "hello";
        }
    }

    @Provides
    @Named("fr")
    public static class French implements Greeter {
        @Inject
        public French() {
        }

        @Override
        public String greet() {
            return "bonjour";
        }
    }

    @Provides
    public static class Host {
        @Inject
        public Host(@Named("fr") Greeter greeter, Iterable<Greeter> all, Log log) {
            this.greeter = greeter;
            this.all = all;
        }

        final Iterable<Greeter> all;
        final Greeter greeter;
    }

    /**
     * A and B each take the other in their constructors, so no creation order can satisfy them
     * both.
     */
    @Provides
    public static class A {
        @Inject
        public A(B b) {
        }
    }

    @Provides
    public static class B {
        @Inject
        public B(A a) {
        }
    }

    /**
     * Needs a File, and no registered provider supplies one.
     */
    @Provides
    public static class NeedsFile {
        @Inject
        public NeedsFile(File file) {
        }
    }

    @Test
    void scopeInjectsByTypeAndName() {
        Services scope = Services.builder().add(English.class).add(French.class).add(Host.class).build();
        Host host = scope.acquire(Host.class);
        // The name constraint on Host's parameter selects French even though English is also a
        // Greeter.
        assertEquals("bonjour", host.greeter.greet());
        // Both Greeter providers are counted, whatever the name each one carries.
        assertEquals(2, Iterables.size(host.all));
        assertEquals("bonjour", scope.acquire(Greeter.class, DependencyConstraints.builder().named("fr").build()).greet());
    }

    @Test
    void cycleIsReported() {
        // The cycle is detected when build() runs, before anything is acquired.
        assertThrows(CyclicDependencyException.class, () -> Services.builder().add(A.class).add(B.class).build());
    }

    @Test
    void missingExternalDependencyIsReported() {
        Services scope = Services.builder().add(NeedsFile.class).build();
        // Building succeeds; the unmet dependency is only reported when the instance is acquired.
        assertThrows(MissingDependencyException.class, () -> scope.acquire(NeedsFile.class));
    }

    @Test
    void applicationContextLoadsProvidersAndConfiguration(@TempDir Path folder) throws Exception {
        // The context is built over the temporary folder with providers discovered on the class
        // path, and try-with-resources closes it when the test ends.
        try (ApplicationContext app = new ApplicationContext(folder.toFile(), new StringBuilder(), new StringBuilder(),
                ApplicationContext.loadServices(getClass().getClassLoader()))) {
            assertTrue(app.services().acquire(Maps.class).map("k", "v").containsKey("k"));
            MutableConfigurations confs = app.services().acquire(MutableConfigurations.class);
            // The "defaults" configuration already holds db.hostname before the test writes any
            // configuration.
            assertEquals("localhost", confs.get("defaults").get("db.hostname"));
            // a new configuration with a password to be encoded, saved and read back
            Configurations updated = ConfigurationsBuilder.builder(confs)
                    .configuration("apex", "db.username", "scott", "db.password", "!tiger").build();
            confs.update(updated);
            Configuration apex = confs.get("apex");
            assertEquals("scott", apex.get("db.username"));
            // The hostname is not part of "apex", so this value comes from the defaults the
            // configuration falls back to.
            assertEquals("localhost", apex.get("db.hostname"));
            String stored = apex.get("db.password");
            // A password given with a leading '!' is stored encoded behind an '@'; decoding the
            // rest returns the value without its '!'.
            assertEquals('@', stored.charAt(0));
            assertEquals("tiger", Passwords.comingIn(stored.substring(1)));
            // The configuration is saved as conf/apex.xml under the context's folder.
            assertTrue(new File(folder.toFile(), "conf/apex.xml").exists());
            // removing it deletes its file
            confs.update(ConfigurationsBuilder.builder().configuration("defaults", confs.get("defaults")).build());
            // update() replaces the whole set, so a configuration left out of it is dropped.
            assertNull(confs.get("apex"));
        }
    }

    @Test
    void lifeCycleParticipantSeesTheConfigurationFolderAtStartup(@TempDir Path folder) throws Exception {
        List<File> seen = new ArrayList<File>();
        // Records the folder it is given, so the assertion can check both the call and its
        // argument.
        ApplicationLifeCycle participant = new ApplicationLifeCycle() {
            @Override
            public void startup(ApplicationContext context) {
                seen.add(context.configurationFolder());
            }

            @Override
            public void shutdown(ApplicationContext context) {
            }
        };
        // The participant is registered as a ready-made instance, not discovered on the class
        // path.
        try (ApplicationContext app = new ApplicationContext(folder.toFile(), new StringBuilder(), new StringBuilder(),
                Services.builder().add(ApplicationLifeCycle.class, participant, DependencyConstraints.NO_CONSTRAINTS))) {
            // Exactly one startup call has happened by the time the constructor returns, and it
            // received the folder passed in.
            assertEquals(List.of(folder.toFile()), seen);
        }
    }

    @Test
    void graphVisitsDescendantsFirstAndFindsPaths() {
        // Edges a→b, b→c and a→c, plus a vertex d with no edges.
        DirectedGraph<String, String> graph = DirectedGraph.<String, String>builder()
                .connect("a", "b", "ab").connect("b", "c", "bc").connect("a", "c", "ac").vertex("d").build();
        final List<String> order = new ArrayList<String>();
        graph.accept(v -> order.add(v.value()), "a");
        // Descendants are visited before their ancestors, and c is visited once although two edges
        // reach it: c, then b, then a.
        assertEquals(List.of("c", "b", "a"), order);
        // Two routes from a to c: the direct edge, and the one through b.
        assertEquals(2, Iterables.size(graph.paths("a", "c")));
        List<String> roots = new ArrayList<String>();
        for (Vertex<String, String> root : graph) {
            roots.add(root.value());
        }
        // Iterating the graph yields only vertices with no incoming edge, which here are a and the
        // isolated d.
        assertEquals(List.of("a", "d"), roots);
    }

    @Test
    void graphCycleReportedOnlyWhenAsked() {
        DirectedGraph.Builder<String, String> b = DirectedGraph.<String, String>builder().connect("x", "y", "1").connect("y", "x", "2");
        // With the default policy the x↔y cycle builds without complaint, giving a graph of two
        // vertices.
        assertEquals(2, b.build().size());
        // The same builder, switched to REPORT, rejects the cycle when build() runs.
        assertThrows(DirectedGraphCycleException.class, () -> b.cyclePolicy(DirectedGraph.CyclePolicy.REPORT).build());
    }

    @Test
    void immutableMapsKeepTheirOrderingAndRefuseChanges() {
        Maps maps = ApplicationContext.loadServices(getClass().getClassLoader()).build().acquire(Maps.class);
        // Arguments alternate key and value; the map keeps the order they were given in, so "b"
        // comes before "a".
        ImmutableMap<String, String> map = maps.map("b", "2", "a", "1");
        assertEquals(List.of("b", "a"), new ArrayList<String>(map.keySet()));
        // modify() yields a builder from the map; with SORTED ordering and "c" added, the keys
        // come out a, b, c.
        ImmutableMap<String, String> sorted = map.modify().ordering(Ordering.SORTED).add("c", "3").build();
        assertEquals(List.of("a", "b", "c"), new ArrayList<String>(sorted.keySet()));
        // The original map is unchanged by building the modified copy.
        assertEquals(2, map.size());
        assertThrows(UnsupportedOperationException.class, () -> map.put("x", "y"));
        // A single argument cannot form a key/value pair, so it is refused.
        assertThrows(IllegalArgumentException.class, () -> maps.map("odd"));
    }

    @Test
    void invocationsAreTracedAsCode() {
        StringBuilder code = new StringBuilder();
        Invocations invocations = new Invocations(code);
        @SuppressWarnings("unchecked")
        List<String> list = invocations.trace(new ArrayList<String>(), List.class);
        list.add("x");
        // The add reached the real list.
        assertEquals(1, list.size());
        assertTrue(code.toString().startsWith("java.util.List v1;\n"), code.toString());
        // Values are numbered as they appear: v1 is the list, v3 the argument and v2 the result of
        // add.
        assertTrue(code.toString().contains("java.lang.Object v3;\nv2 = v1.add(v3);\n"), code.toString());
    }

    @Test
    void ecidIsKeptOnTheRequest() {
        final java.util.Map<String, Object> attributes = new java.util.HashMap<String, Object>();
        // The request proxy supports only attributes: getAttribute reads the map, and every other
        // method is treated as setAttribute, storing args[0]→args[1].
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getAttribute")) {
                        return attributes.get(args[0]);
                    }
                    attributes.put((String) args[0], args[1]);
                    return null;
                });
        // With creation not allowed and no ECID on the request yet, the lookup fails.
        assertThrows(IllegalStateException.class, () -> ECIDPrincipals.ecidPrincipal(request, false));
        ECIDPrincipal ecid = ECIDPrincipals.ecidPrincipal(request, true);
        // A newly created ECID has a 32-character name.
        assertEquals(32, ecid.getName().length());
        // The created principal is stored on the request, so a later lookup returns the same
        // instance.
        assertSame(ecid, ECIDPrincipals.ecidPrincipal(request, false));
        // The ECID can be recovered from a compound principal built around it.
        assertEquals(ecid.getName(), ECIDPrincipals.ecid(CompoundPrincipal.compound(ecid)));
    }

    @Test
    void acceptLanguageIsOrderedByQuality() {
        LocalePreferences prefs = Services.builder().add(oracle.dbtools.common.locale.LocalePreferencesProvider.class)
                .build().acquire(LocalePreferences.class);
        LocalePreference pref = prefs.preference("en;q=0.5, fr-ca, de;q=0.8, es;q=bad");
        List<Locale> locales = new ArrayList<Locale>();
        Iterables.add(locales, pref);
        // Entries are ordered by quality: fr-ca has no q and comes first; es, whose q cannot be
        // parsed, is kept and ranks ahead of de at 0.8 and en at 0.5.
        assertEquals(List.of(Locale.CANADA_FRENCH, new Locale("es"), Locale.GERMAN, Locale.ENGLISH), locales);
        // An empty header yields the shared DEFAULT instance rather than a new preference.
        assertSame(LocalePreference.DEFAULT, prefs.preference(""));
    }
}
