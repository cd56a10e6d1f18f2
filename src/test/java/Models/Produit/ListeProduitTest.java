/*
 * Checks how ListeProduit derives a line's HT and TTC totals, and how it formats price, discount
 * and VAT, both for values read from the database with decimal points and for values typed with
 * commas.
 */
package Models.Produit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ListeProduitTest {

    @Test
    void lesTotauxDUneLigneAvecRemiseEtTva() {
        // As read from the database: (12.500 - 10 %) x 3 = 33.750 HT, + 19 % = 40.1625 TTC.
        ListeProduit lue = new ListeProduit("CLV-1", "clavier", "3.000", "12.500", "10.000", "0", "19.000", "0");
        assertEquals("33,750", lue.getTotalHT());
        // 40.1625 rounds to 40,163, and totals come back with a comma.
        assertEquals("40,163", lue.getTotalTTC());
        assertEquals("12,500", lue.getPrixHT());
        assertEquals("10.000%", lue.getRemise());
        assertEquals("19.000%", lue.getTVA());

        // As typed on a screen: (1 234,567 - 7,5 %) x 2 = 2 283,949 HT, + 7 % = 2 443,825 TTC.
        ListeProduit saisie = new ListeProduit("ECR-24", "écran", "2", "1234,567", "7,5%", "", "7%", "");
        assertEquals("2283,949", saisie.getTotalHT());
        assertEquals("2443,825", saisie.getTotalTTC());
        // A typed discount keeps its own form, whereas the read one gets a % appended.
        assertEquals("7,5%", saisie.getRemise());
    }
}
