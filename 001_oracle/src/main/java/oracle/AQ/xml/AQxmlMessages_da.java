/*
 * Supplies Danish text for the numbered AQ XML error codes 400 through 448 as a
 * ListResourceBundle. The _da suffix is the locale part of ResourceBundle naming, so a getBundle
 * lookup of the AQxmlMessages base name for a Danish locale resolves to this class. Keys are the
 * codes written as strings, the same numbers the property list passes to AQxmlError.throwAQEx, for
 * example 425 when a property name is missing. Text marked {0} expects one argument to be filled
 * in by whoever formats the message.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

public class AQxmlMessages_da  extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup. It returns the shared static array
     * itself, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /**
     * Each row is a key and its text, and every key must be distinct. Adding a code means adding a
     * row here and in each other language table, or a lookup for this locale falls back to a
     * parent bundle or fails.
     */
    static final Object[][] contents = 
    { 
          {"400", "Destinationsnavn skal angives"},
          {"401", "Intern fejl {0}"},
          {"402", "Klasse ikke fundet: {0}"},
          {"403", "IO-undtagelse {0}"},
          {"404", "XML-analyseundtagelse "},
          {"405", "XML SAX-undtagelse "},
          {"406", "JMS-undtagelse {0}"},
          {"407", "Operation er ikke tilladt p\u00E5 {0}"},
          {"408", "Konvertering fejlede - ugyldig egenskabstype"},
          {"409", "Element findes ikke"},
          {"410", "XML SQL-undtagelse "},
          {"411", "Payload-tekst kan ikke v\u00e6re NULL "},
          {"412", "Byte-konvertering fejlede"},
          {"413", "Automatisk bekr\u00E6ftelse ikke tilladt for operation"},
          {"414", "Destinationsejer skal angives"},
          {"415", "Ugyldig v\u00e6rdi for Visibility"},
          {"416", "Ugyldig tilstand for fjernelse fra k\u00f8"},
          {"417", "Ugyldig navigeringstilstand"},
          {"418", "Ugyldig v\u00e6rdi for wait_time"},
          {"419", "ugyldig ConnectionPoolDataSource"},
          {"420", "Ugyldig v\u00e6rdi for cache_size"},
          {"421", "Ugyldig v\u00e6rdi for cache_scheme"},
          {"422", "Ugyldigt tag - {0}"},
          {"423", "Ugyldig v\u00e6rdi"},
          {"424", "Ugyldig meddelelses-header"},
          {"425", "Egnskabsnavn skal angives"},
          {"426", "Egenskab findes ikke"},
          {"427", "Abonnentnavn skal angives"},
          {"428", "Gyldig meddelelse skal angives"},
          {"429", "Registervalgmulighed skal angives"},
          {"430", "Database-link skal angives"},
          {"431", "Sekvensnr. skal angives"},
          {"432", "Status skal angives"},
          {"433", "Bruger ikke autentificeret"},
          {"434", "Ugyldig datakilde"},
          {"435", "Ugyldig skemalokation"},
          {"436", "AQ-undtagelse"},
          {"437", "Ugyldig destination"},
          {"438", "AQ-agent {0} ikke mappet til en gyldig databasebruger"},
          {"439", "Ugyldigt skemadokument"},
          {"440", "Ugyldige operationer - agent {0} mapper til mere end \u00E9n databasebruger"},
          {"441", "{0} kan ikke v\u00e6re NULL"},
          {"442", "Navn og adresse for agent kan ikke v\u00e6re NULL"},
          {"443", "IMMEDIATE-synlighedstilstand ikke underst\u00F8ttet for denne k\u00f8 eller dette emne"},
          {"444", "Denne facilitet er ikke underst\u00F8ttet endnu"},
          {"445", "Destinationsalias skal angives"},
          {"446", "Agentalias skal angives"},
          {"447", "fejl ved opn\u00e5else af adgang til LDAP-server"},
          {"448", "Ugyldig indholdstype"}
    };                                                    
}
