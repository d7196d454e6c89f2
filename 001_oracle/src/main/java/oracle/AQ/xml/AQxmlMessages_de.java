/*
 * Gives German wording for AQ XML error codes 400 to 448. The _de suffix lets
 * ResourceBundle.getBundle pick this class for German locales under the AQxmlMessages base name.
 * Each code is looked up by its decimal string: for instance, "426" is the code a typed property
 * getter reports for an unknown name. Some entries carry a {0} slot for a value such as a class
 * name, tag or agent name.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

public class AQxmlMessages_de extends ListResourceBundle
{
    /**
     * Returns the static table directly. ListResourceBundle reads it once to fill its own map, so
     * later changes to the array contents would not be seen by bundles already loaded.
     */
    public Object[][] getContents()
    {
         return contents;
    }


    /**
     * Holds key and text pairs in code order. Keys must match the other language tables one for
     * one, so a lookup of any code succeeds in every supported language.
     */
    static final Object[][] contents = 
    {
         {"400", "Zielname muss angegeben werden"},
         {"401", "Interner Fehler {0}"},
         {"402", "Klasse nicht gefunden: {0}"},
         {"403", "IO-Exception {0}"},
         {"404", "XML Parse-Exception "},
         {"405", "XML SAX-Exception "},
         {"406", "JMS-Exception {0}"},
         {"407", "Vorgang nicht zul\u00E4ssig bei {0}"},
         {"408", "Konvertierung nicht erfolgreich - ung\u00fcltiger Eigenschaftstyp"},
         {"409", "Kein derartiges Element"},
         {"410", "XML SQL-Exception "},
         {"411", "Payload Body darf nicht null sein "},
         {"412", "Byte-Konvertierung nicht erfolgreich"},
         {"413", "Autocommit bei Vorgang nicht erfolgreich"},
         {"414", "Zieleigent\u00fcmer muss angegeben werden"},
         {"415", "Ung\u00fcltiger Visibility-Wert"},
         {"416", "Ung\u00fcltiger Dequeue-Modus"},
         {"417", "Ung\u00fcltiger Navigationsmodus"},
         {"418", "Ung\u00fcltiger Wert f\u00fcr wait_time"},
         {"419", "ConnectionPoolDataSource ung\u00fcltig"},
         {"420", "Ung\u00fcltiger Wert f\u00fcr cache_size"},
         {"421", "Ung\u00fcltiger Wert f\u00fcr cache_scheme"},
         {"422", "Ung\u00fcltiges Tag - {0}"},
         {"423", "Ung\u00fcltiger Wert"},
         {"424", "Ung\u00fcltiger Nachrichtenheader"},
         {"425", "Eigenschaftsname muss angegeben werden"},
         {"426", "Eigenschaft ist nicht vorhanden"},
         {"427", "Abonnentenname muss angegeben werden"},
         {"428", "G\u00fcltige Nachricht muss angegeben werden"},
         {"429", "Registrieren-Option muss angegeben werden"},
         {"430", "Datenbanklink muss angegeben werden"},
         {"431", "Sequence-Nummer muss angegeben werden"},
         {"432", "Status muss angegeben werden"},
         {"433", "Benutzer nicht berechtigt"},
         {"434", "Ung\u00fcltige Datenquelle"},
         {"435", "Ung\u00fcltiger Schema-Speicherort"},
         {"436", "AQ-Exception"},
         {"437", "Ung\u00fcltiges Ziel"},
         {"438", "AQ-Agent {0} keinem g\u00fcltigen Datenbankbenutzer zugeordnet"},
         {"439", "Ung\u00fcltiges Schemadokument"},
         {"440", "Ung\u00fcltige Vorg\u00e4nge - Agent {0} wird mehr als einem Datenbankbenutzer zugeordnet"},
         {"441", "{0} darf nicht null sein"},
         {"442", "Name und Adresse f\u00fcr Agent darf nicht null sein"},
         {"443", "Sichtbarkeits-Modus IMMEDIATE f\u00fcr diese Queue/dieses Thema nicht unterst\u00fctzt"},
         {"444", "Diese Funktion wird noch nicht unterst\u00fctzt"},
         {"445", "Ziel-Alias muss angegeben werden"},
         {"446", "Agent-Alias muss angegeben werden"},
         {"447", "Fehler beim Zugriff auf LDAP-Server"},
         {"448", "Ung\u00fcltiger Inhaltstyp"}
    };
}
