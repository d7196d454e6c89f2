/*
 * Maps the AQ XML error codes 400 through 448 to French text through the ListResourceBundle
 * mechanism. The _fr suffix is how ResourceBundle.getBundle finds this class for French locales
 * under the AQxmlMessages base name. The code strings match those the property list reports, for
 * example "423" when a value of an unsupported type is stored. Entries that carry a {0}
 * placeholder double their apostrophes, as in d''E/S. java.text.MessageFormat reads that as one
 * literal apostrophe. Entries without a placeholder use a single apostrophe.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

public class AQxmlMessages_fr extends ListResourceBundle
{
    /**
     * Hands ListResourceBundle the shared static array, which it turns into its key lookup on
     * first use.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = 
    { 
          {"400", "Vous devez indiquer le nom de destination"},
          {"401", "Erreur interne {0}"},
          {"402", "Classe introuvable : {0}"},
          {"403", "Exception d''E/S {0}"},
          {"404", "Exception d'analyse XML "},
          {"405", "Exception XML SAX "},
          {"406", "Exception JMS {0}"},
          {"407", "Op\u00E9ration interdite sur {0}"},
          {"408", "Echec de conversion - type de propri\u00E9t\u00E9 non valide"},
          {"409", "El\u00E9ment inexistant"},
          {"410", "Exception XML SQL "},
          {"411", "Le corps du cr\u00e9ateur de donn\u00e9es trait\u00e9es ne peut pas \u00eatre null "},
          {"412", "Echec de conversion des octets"},
          {"413", "Mode autocommit interdit pour l'op\u00E9ration"},
          {"414", "Vous devez indiquer le propri\u00e9taire de destination"},
          {"415", "Valeur de visibilit\u00E9 non valide"},
          {"416", "Mode de retrait de file d'attente non valide"},
          {"417", "Mode de navigation non valide"},
          {"418", "Valeur non valide pour wait_time"},
          {"419", "ConnectionPoolDataSource non valide"},
          {"420", "Valeur non valide pour cache_size"},
          {"421", "Valeur non valide pour cache_scheme"},
          {"422", "Balise non valide - {0}"},
          {"423", "Valeur non valide"},
          {"424", "En-t\u00eate de message non valide"},
          {"425", "Vous devez indiquer le nom de propri\u00e9t\u00e9"},
          {"426", "La propri\u00e9t\u00e9 n'existe pas"},
          {"427", "Vous devez indiquer le nom d'abonn\u00e9"},
          {"428", "Vous devez indiquer un message valide"},
          {"429", "Vous devez indiquer l'option d'inscription"},
          {"430", "Vous devez indiquer le lien de base de donn\u00e9es"},
          {"431", "Vous devez indiquer le num\u00e9ro de s\u00e9quence"},
          {"432", "Vous devez indiquer le statut"},
          {"433", "Utilisateur non authentifi\u00e9"},
          {"434", "Source de donn\u00e9es non valide"},
          {"435", "Emplacement de sch\u00e9ma non valide"},
          {"436", "Exception AQ"},
          {"437", "Destination non valide"},
          {"438", "L''agent AQ {0} n''a pas \u00e9t\u00e9 mis en correspondance avec un utilisateur de base de donn\u00e9es valide"},
          {"439", "Document de sch\u00e9ma non valide"},
          {"440", "Op\u00e9rations non valides - l''agent {0} est mis en correspondance avec plusieurs utilisateurs de base de donn\u00e9es"},
          {"441", "{0} ne peut pas \u00eatre null"},
          {"442", "Le nom et l'adresse de l'agent ne peuvent pas \u00eatre null"},
          {"443", "Le mode de visibilit\u00e9 IMMEDIATE n'est pas pris en charge pour cette file d'attente/rubrique"},
          {"444", "Cette fonction n'est pas encore prise en charge"},
          {"445", "Vous devez indiquer l'alias de destination"},
          {"446", "Vous devez indiquer l'alias d'agent"},
          {"447", "erreur lors de l'acc\u00e8s au serveur LDAP"},
          {"448", "Type de contenu non valide"},
    };                                                    
}
