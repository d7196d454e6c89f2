/*
 * Provides Finnish messages for the AQ XML error codes 400 through 448, packaged as a
 * ListResourceBundle. The _fi suffix follows the ResourceBundle locale naming rule, so a Finnish
 * locale request for the AQxmlMessages bundle loads this class. Keys are code strings such as
 * "408", the code reported when a stored property cannot be converted to the requested type.
 * Entries with {0} take one inserted value, as in the internal-error and class-not-found texts.
 */
package oracle.AQ.xml;

import java.util.ListResourceBundle;

public class AQxmlMessages_fi extends ListResourceBundle
{
    /**
     * The array handed back is the static field itself; ListResourceBundle copies its pairs into a
     * lookup table when the bundle is first used.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents = 
    { 
          {"400", "Kohteen nimi on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"401", "Sis\u00e4inen virhe {0}"},
          {"402", "Luokkaa ei l\u00f6ydy: {0}"},
          {"403", "IO-poikkeus {0}"},
          {"404", "XML-j\u00e4sennyspoikkeus "},
          {"405", "XML SAX -poikkeus "},
          {"406", "JMS-poikkeus {0}"},
          {"407", "Toimintoa ei sallita kohteessa {0}"},
          {"408", "Muunto ep\u00e4onnistui - virheellinen ominaisuuden tyyppi"},
          {"409", "Elementti\u00e4 ei ole olemassa"},
          {"410", "XML SQL -poikkeus "},
          {"411", "K\u00e4sitellyn tiedon runko ei voi olla tyhj\u00e4 "},
          {"412", "Tavumuunnos ep\u00e4onnistui"},
          {"413", "Automaattista vahvistusta ei sallita toiminnossa"},
          {"414", "Kohteen omistaja on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"415", "Virheellinen n\u00e4kyvyysarvo"},
          {"416", "Virheellinen Dequeue-tila"},
          {"417", "Virheellinen siirtym\u00e4tila"},
          {"418", "Virheellinen wait_time-arvo"},
          {"419", "virheellinen ConnectionPoolDataSource"},
          {"420", "Virheellinen cache_size-arvo"},
          {"421", "Virheellinen cache_scheme-arvo"},
          {"422", "Virheellinen tunniste - {0}"},
          {"423", "Virheellinen arvo"},
          {"424", "Virheellinen sanoman otsikko"},
          {"425", "Ominaisuuden nimi on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"426", "Ominaisuutta ei ole"},
          {"427", "Tilaajan nimi on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"428", "On m\u00e4\u00e4ritett\u00e4v\u00e4 hyv\u00e4ksytt\u00e4v\u00e4 sanoma"},
          {"429", "Rekisterivalinta on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"430", "Tietokantalinkki on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"431", "J\u00e4rjestysnumero on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"432", "Tila on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"433", "K\u00e4ytt\u00e4j\u00e4\u00e4 ei ole todennettu"},
          {"434", "Virheellinen tietol\u00e4hde"},
          {"435", "Virheellinen kaavan sijainti"},
          {"436", "AQ-poikkeus"},
          {"437", "Virheellinen kohde"},
          {"438", "AQ-agentti {0} ei ole m\u00e4\u00e4ritetty hyv\u00e4ksytt\u00e4v\u00e4\u00e4n tietokannan k\u00e4ytt\u00e4j\u00e4\u00e4n"},
          {"439", "Virheellinen kaava-asiakirja"},
          {"440", "Virheelliset toiminnot - agentissa {0} m\u00e4\u00e4rityksi\u00e4 useisiin tietokannan k\u00e4ytt\u00e4jiin"},
          {"441", "{0} ei saa olla tyhj\u00e4"},
          {"442", "Agentin nimi ja osoite eiv\u00e4t saa olla tyhji\u00e4"},
          {"443", "IMMEDIATE-n\u00e4kyvyystilaa ei tueta t\u00e4ss\u00e4 jonossa/aiheessa"},
          {"444", "T\u00e4t\u00e4 toimintoa ei viel\u00e4 tueta"},
          {"445", "Kohdealias on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"446", "Agenttialias on m\u00e4\u00e4ritett\u00e4v\u00e4"},
          {"447", "virhe LDAP-palvelimen k\u00e4yt\u00f6ss\u00e4"},
          {"448", "Virheellinen sis\u00e4lt\u00f6tyyppi"}

    };

}
