package oracle.duma.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.v2.DOMParser;

public class XMLValidator {
	protected final static DMULogger m_logger = DMULogger
			.getLogger(XMLValidator.class.getName());

	/**
	 * This method will validate the DMU XML against an XML schema.
	 * 
	 * @param xmlurl
	 *            - The xml URL.
	 * @param dtdurl
	 *            - The schema URL.
	 * @return boolean - true when the xml parses and validates.
	 * @throws Exception
	 */
	public static boolean XMLValidate(String xmlurl, String dtdurl)
			throws Exception {

		// Success is only ever reported as true. A bad schema or document surfaces as an exception
		// from build or parse.
		XMLSchema schema = new XSDBuilder().build(createURL(dtdurl));
		DOMParser parser = new DOMParser();
		URL xmlURL = createURL(xmlurl);

		parser.setXMLSchema(schema);
		// schema validation mode
		parser.setValidationMode(3);
		parser.setPreserveWhitespace(true);
		parser.parse(xmlURL);

		return true;
	}

	static URL createURL(String fileName) throws MalformedURLException {
		URL url = null;

		// first, try to create a URL
		try {
			url = new URL(fileName);
		}
		// if that failed, try to create a file URL
		catch (MalformedURLException ex) {
			String pathName = new File(fileName).getAbsolutePath();
			String fileSep = System.getProperty("file.separator");
			if (fileSep.length() == 1) {
				char sep = fileSep.charAt(0);
				if (sep != '/')
					pathName = pathName.replace(sep, '/');
				if (pathName.charAt(0) != '/')
					pathName = '/' + pathName;
			}
			pathName = "file://" + pathName;
			url = new URL(pathName);
		}
		return url;
	}

}
