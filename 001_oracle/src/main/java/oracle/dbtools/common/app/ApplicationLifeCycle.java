/*
 * Callbacks for application start and stop, each given the application context.
 */
package oracle.dbtools.common.app;

/**
 * A service told when the application starts and when it stops.
 */
public interface ApplicationLifeCycle {
    void startup(ApplicationContext context);

    void shutdown(ApplicationContext context);
}
