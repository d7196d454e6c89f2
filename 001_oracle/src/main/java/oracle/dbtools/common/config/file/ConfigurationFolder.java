/*
 * A single enum instance holding a volatile flag, so a value set by one thread is seen by the
 * others.
 */
package oracle.dbtools.common.config.file;

/**
 * Whether a configuration folder is in place, so that listeners can be told of its contents.
 */
enum ConfigurationFolder {
    INSTANCE;

    boolean setup() {
        return setup;
    }

    void setup(boolean setup) {
        this.setup = setup;
    }

    private volatile boolean setup;
}
