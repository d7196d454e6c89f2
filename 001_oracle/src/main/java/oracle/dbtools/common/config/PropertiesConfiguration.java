package oracle.dbtools.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.ConfigFiles;
import oracle.dbtools.common.util.SortedProperties;

/**
 * A <i>view</i> of a file with <i>K = V</i> settings as a {@code Configuration}.
 * <dl>
 * <dt><b>Thread Safety</b></dt>
 * <dd>this class is not synchronized</dd>
 * <dt><b>Immutability</b></dt>
 * <dd>instances of this class are <u>not</u> immutable</dd>
 * </dl>
 *
 */
public class PropertiesConfiguration extends ConfigurationBase {
	
    /**
     * @param content the stream of the data to read
     * @throws IOException if {@code content} cannot be read
     */
    public PropertiesConfiguration(InputStream content) throws IOException {
    	// The content is read in full here, so the stream is not used after construction.
    	this(properties(content));
	}
    
    /**
     * Build using the values of {@code properties}
     * 
     * @param properties the properties to take the values from
     */
    public PropertiesConfiguration(Properties properties) {
        this.values = ConfigFiles.asArray(properties);
    }

	/**
	 * @see oracle.dbtools.common.config.ConfigurationBase#propertyNames()
	 */
	@Override
	public Iterable<String> propertyNames() {
		// Iterating values yields the property names.
		return values;
	}

	/**
	 * @see oracle.dbtools.common.config.ConfigurationBase#size()
	 */
	@Override
	public int size() {
		return values.size();
	}

	/**
	 * @see oracle.dbtools.common.config.ConfigurationBase#values()
	 */
	@Override
	protected AssociativeArray<String, String> values() {
		return values;
	}

	private static Properties properties(InputStream content)
			throws IOException {
		Properties props = new SortedProperties();
		ConfigFiles.load(props, content, true);
		return props;
	}
    
    private final AssociativeArray<String, String>	values;

}
