/*
 * Supplies Swedish message texts for Java's ResourceBundle lookup, each keyed by a numeric code
 * held as a string. These are the same numbers, such as 400, 414, 415 and 445, that the other
 * classes pass to AQxmlError.throwAQEx. getContents hands the static table to ListResourceBundle,
 * which reads it once to build its key map. Texts containing {0} hold a slot for one argument.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

/**
 * Contents: Mapping from identifiers to message text.
 */

public class AQxmlMessages_sv extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first loads the bundle. A null key or value in the
	 * table makes that load fail. With a duplicate key, the later row wins.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, so a caller that edits it changes the table for
		// everyone.
		return contents;
	}

	/**
	 * Each row is a {key, text} pair, and row order does not affect lookup. If a key is missing
	 * from both this bundle and its parents, getString throws MissingResourceException.
	 */
	static final Object[][] contents = { 
		{ "400", "Destinationsnamnet m\u00e5ste anges" },
		{ "401", "Internt fel {0}" },
		{ "402", "Klassen hittades inte: {0}" },
		{ "403", "I/O-undantag {0}" },
		{ "404", "XML-tolkningsundantag" },
		{ "405", "XML SAX-undantag" },
		{ "406", "JMS-undantag {0}" },
		{ "407", "\u00c5tg\u00e4rden inte till\u00e5ten i {0}" },
		{ "408", "Konverteringen utf\u00f6rdes inte - ogiltig egenskapstyp" },
		{ "409", "S\u00e5dant element finns inte" },
		{ "410", "XML SQL-undantag" },
		{ "411", "Nyttolasttextn kan inte vara null" },
		{ "412", "Byte-omvandlingen utf\u00f6rdes inte" },
		{ "413", "Automatisk bekr\u00e4ftelse \u00e4r inte till\u00e5ten f\u00f6r \u00e5tg\u00e4rden" },
		{ "414", "Destinationens \u00e4gare m\u00e5ste anges" },
		{ "415", "Ogiltigt visningsv\u00e4rde" },
		{ "416", "Ogiltigt l\u00e4ge f\u00f6r borttagning fr\u00e5n k\u00f6" },
		{ "417", "Ogiltigt navigeringsl\u00e4ge" },
		{ "418", "Ogiltigt v\u00e4rde f\u00f6r wait_time" },
		{ "419", "ogiltig ConnectionPoolDataSource" },
		{ "420", "Ogiltigt v\u00e4rde f\u00f6r cache_size" },
		{ "421", "Ogiltigt v\u00e4rde f\u00f6r cache_scheme" },
		{ "422", "Ogiltig tagg - {0}" },
		{ "423", "Ogiltigt v\u00e4rde" },
		{ "424", "Ogiltigt meddelandehuvud" },
		{ "425", "Egenskapsnamnet m\u00e5ste anges" },
		{ "426", "Egenskapen finns inte" },
		{ "427", "Prenumerantens namn m\u00e5ste anges" },
		{ "428", "Ett giltigt meddelande m\u00e5ste anges" },
		{ "429", "Registreringsalternativet m\u00e5ste anges" },
		{ "430", "Databasl\u00e4nken m\u00e5ste anges" },
		{ "431", "Sekvensnumret m\u00e5ste anges" },
		{ "432", "Status m\u00e5ste anges" },
		{ "433", "Anv\u00e4ndaren \u00e4r inte autentiserad" },
		{ "434", "Ogiltig datak\u00e4lla" },
		{ "435", "Ogiltig schemaplats" },
		{ "436", "AQ-undantag" },
		{ "437", "Ogiltig destination" },
		{ "438", "AQ-agenten {0} har inte mappats till en giltig databasanv\u00e4ndare" },
		{ "439", "Ogiltigt schemadokument" },
		{ "440", "Ogiltiga \u00e5tg\u00e4rder - det finns mappningar fr\u00e5n agenten {0} till fler \u00e4n en databasanv\u00e4ndare" },
		{ "441", "{0} f\u00e5r inte vara null" },
		{ "442", "Namn och adress f\u00f6r agenten kan inte vara null" },
		{ "443", "Visningsl\u00e4get IMMEDIATE st\u00f6ds inte f\u00f6r denna k\u00f6/detta avsnitt" },
		{ "444", "Funktionen st\u00f6ds inte" },
		{ "445", "Destinationsalias m\u00e5ste anges" },
		{ "446", "Agentalias m\u00e5ste anges" },
		{ "447", "fel vid \u00e5tkomst av LDAP-server" },
		{ "448", "Ogiltig inneh\u00e5llstyp" }
	};
}
