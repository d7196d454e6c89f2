package oracle.dbtools.common.app;

import java.io.IOException;
import java.io.StringReader;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.common.UnrecoverableException;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * Available for injection through the private constructor, and statically through INSTANCE.
 */
@Provides
public class Version {
	@Inject
	private Version() {
	}

	/**
	 * @return the product's abbreviated name
	 */
	public String getProductAbbreviation() {
		return PRODUCT_ABBREVIATION;
	}

	/**
	 * @return the product's name
	 */
	public String getProductName() {
		return PRODUCT_NAME;
	}

	/**
	 * @return the product's version
	 */
	public String getVersion() {
		// Throws MissingResourceException if the bundle lacks the VersionNumber key.
		return VERSION_NUMBER.getString(VERSION_NUMBER_PROP);
	}

	/**
	 * Set the given response's {@code Server} header to the hyphenated product
	 * name directly followed by the version.
	 * 
	 * @param response
	 *            the response whose headers are to be set
	 */
	public void setServerHeader(HttpServletResponse response) {
		// There is no separator, e.g. with the fallback bundle the value is
		// "Oracle-REST-Data-Services1.0.0.100.01.01".
		response.setHeader("Server", SERVER_HEADER + getVersion());
	}

	public static final Version				INSTANCE				= new Version();

	public static final String PRODUCT_ABBREVIATION = "ords";
	public static final String PRODUCT_NAME = "Oracle REST Data Services";

	/**
	 * @return the resource bundle with version number
	 */
	private static ResourceBundle resourceBundle() {
		ResourceBundle bundle;
		try {
			// If the bundle is absent, a built-in default version is used, so class initialisation
			// never fails on a missing bundle.
			bundle = ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (MissingResourceException e) {
			try {
				bundle = new PropertyResourceBundle(new StringReader("VersionNumber=1.0.0.100.01.01"));
			} catch (IOException ioe) {
				// this should not occur
				throw UnrecoverableException.unrecoverable(ioe);
			}
		}
		return bundle;
	}

	private static final String				BUNDLE_NAME				= "oracle.dbtools.common.VersionNumber";
	/**
	 * A string built by replacing spaces with hyphens "-" in the product name.
	 */
	private static final String				SERVER_HEADER			= PRODUCT_NAME.replace(' ', '-');
	/**
	 * Loaded once, during class initialisation. Later bundle changes are not seen.
	 */
	private static final ResourceBundle		VERSION_NUMBER			= Version.resourceBundle();
	/**
	 * The property whose definition is the version number.
	 */
	private static final String				VERSION_NUMBER_PROP		= "VersionNumber";
}
