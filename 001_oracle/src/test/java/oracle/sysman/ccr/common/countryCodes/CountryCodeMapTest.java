/*
 * Checks CountryCodeMap lookups in both directions, between numeric codes and two-letter codes,
 * and checks that unknown codes raise NoSuchCountryCodeException.
 */
package oracle.sysman.ccr.common.countryCodes;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CountryCodeMapTest {
    @Test
    void lookups() throws Exception {
        CountryCodeMap map = CountryCodeMap.getInstance();
        assertEquals("US", map.getCountryCode(840));
        assertEquals("DE", map.getCountryCode(276));
        // Lower-case "de" and the code found for 276 give the same object, so the lookup ignores
        // case.
        assertSame(map.getCountryCode("de"), map.getCountryCode(map.getCountryCode(276)));
        assertTrue(map.getCountryCodesList().length > 200);
        NoSuchCountryCodeException e = assertThrows(NoSuchCountryCodeException.class, () -> map.getCountryCode("XX"));
        assertTrue(e.getMessage().contains("XX"));
        assertThrows(NoSuchCountryCodeException.class, () -> map.getCountryCode(999));
    }
}
