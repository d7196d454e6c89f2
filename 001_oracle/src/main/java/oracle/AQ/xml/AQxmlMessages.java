/*
 * Supplies the default message texts for the AQ/XML errors as a ListResourceBundle. getContents
 * hands the static table to the bundle machinery, which looks messages up by key. Keys are decimal
 * strings, so a numeric error code must be converted to its string before lookup, and entries
 * without {0} have fixed text that does not change with the detail given.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

/**
 * Base (English) bundle of the AQ/XML error messages, chosen when no translation matches the
 * locale. It maps the error numbers 400 to 448, as strings, to message text; {0} takes the
 * detail given with the error, so an apostrophe next to it is written as ''.
 */
public class AQxmlMessages extends ListResourceBundle
{
    /**
     * Returns the shared table itself rather than a copy; ListResourceBundle reads it when the
     * bundle loads its entries.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a key with a message pattern. The keys must stay distinct strings in the
     * range 400 to 448, and placeholders use MessageFormat syntax.
     */
    static final Object[][] contents =
    {
         {"400", "The destination name must be specified"},
         {"401", "Internal error {0}"},
         {"402", "Class not found: {0}"},
         {"403", "IO exception {0}"},
         {"404", "XML parse exception "},
         {"405", "XML SAX exception "},
         {"406", "JMS exception {0}"},
         {"407", "Operation not allowed on {0}"},
         {"408", "Conversion failed - invalid property type"},
         {"409", "No such element"},
         {"410", "XML SQL exception "},
         {"411", "Payload body cannot be null "},
         {"412", "Byte conversion failed"},
         {"413", "Autocommit not allowed for operation"},
         {"414", "The destination owner must be specified"},
         {"415", "Invalid visibility value"},
         {"416", "Invalid dequeue mode"},
         {"417", "Invalid navigation mode"},
         {"418", "Invalid value for wait_time"},
         {"419", "Invalid ConnectionPoolDataSource"},
         {"420", "Invalid value for cache_size"},
         {"421", "Invalid value for cache_scheme"},
         {"422", "Invalid tag - {0}"},
         {"423", "Invalid value"},
         {"424", "Invalid message header"},
         {"425", "The property name must be specified"},
         {"426", "Property does not exist"},
         {"427", "The subscriber name must be specified"},
         {"428", "A valid message must be specified"},
         {"429", "The register option must be specified"},
         {"430", "The database link must be specified"},
         {"431", "The sequence number must be specified"},
         {"432", "The status must be specified"},
         {"433", "User not authenticated"},
         {"434", "Invalid data source"},
         {"435", "Invalid schema location"},
         {"436", "AQ exception"},
         {"437", "Invalid destination"},
         {"438", "AQ agent {0} not mapped to a valid database user"},
         {"439", "Invalid schema document"},
         {"440", "Invalid operation - agent {0} maps to more than one database user"},
         {"441", "{0} cannot be null"},
         {"442", "The agent name and address cannot be null"},
         {"443", "IMMEDIATE visibility mode not supported for this queue/topic"},
         {"444", "This feature is not supported yet"},
         {"445", "The destination alias must be specified"},
         {"446", "The agent alias must be specified"},
         {"447", "Error accessing the LDAP server"},
         {"448", "Invalid content type"}
    };
}
