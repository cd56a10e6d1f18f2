/*
 * Tests ClientEntrepriseDB and ClientEntrepriseContactDB on company customers and their contacts.
 * Setup seeds companies 2 and 1 in MagasinTest, company 7 in AutreMagasin, and contact 30 for
 * company 2. The tests add a company and then a contact carrying its code, read both back through
 * GetClientEtr, update them together through updateEntreprise, and search or count within
 * MagasinTest only. Unset optional values stay NULL in the tables and read back as empty strings
 * from the string phone and CIN getters.
 */
package Models.Client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controllers.Client.ListeClientEntreprise;
import Models.BaseDonnees;

import javafx.collections.ObservableList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientEntrepriseDBTest {

    @BeforeEach
    void preparer() {
        BaseDonnees.preparer("cltentreprise", "cltcontact");
        BaseDonnees.executer("INSERT INTO cltentreprise (idcliententreprise, local_nom, nomentrepise, gerant, matricule_fiscale, adresse, telefix, telefix2) VALUES "
                + "(2, 'MagasinTest', 'Sotuver', 'Karim Jaziri', '1234567A', 'Zone industrielle, Bizerte', 72111111, 72222222), "
                + "(1, 'MagasinTest', 'Sotumag', 'Sami Jaziri', '7654321B', 'Tunis', 71333333, NULL), "
                + "(7, 'AutreMagasin', 'Sotuver Sud', 'Karim Jaziri', '1111111C', 'Sfax', 74000000, NULL)");
        BaseDonnees.executer("INSERT INTO cltcontact (idcltcontact, idcltentreprise, nom, prenom, cin, gsm1, local_nom) VALUES (30, 2, 'Mejri', 'Ines', 11223344, 22000000, 'MagasinTest')");
    }

    @Test
    void uneEntrepriseSAjouteAvecSonContactEtSeLit() throws Exception {
        // The highest MagasinTest code is 2, so the next is 3; code 7 in the other shop is not
        // counted.
        long code = new ClientEntrepriseDB().getidClientEtr() + 1;
        assertEquals(3, code);
        ClientEntreprise etr = new ClientEntreprise();
        etr.setCode(code);
        etr.setNom("L'Artisan SARL");
        etr.setGerant("Mourad Haddad");
        etr.setMatricule("0987654M");
        etr.setAdresse("Route de Gabès, Sfax");
        etr.setTele1String("74123456");
        etr.setFaxString("74123457");
        etr.setPostaleString("3000");
        etr.setMail("contact@artisan.tn");
        assertTrue(new ClientEntrepriseDB().addEntreprise(etr));

        ClientEntrepriseContact contact = new ClientEntrepriseContact();
        // The contact carries the new company's code, and GetClientEtr("3") later returns it as
        // that company's contact.
        contact.setIdcltentreprise(code);
        contact.setNom("Haddad");
        contact.setPrenom("Leila");
        contact.setCINString("44556677");
        contact.setTele1String("55123456");
        contact.setMail("leila@artisan.tn");
        assertTrue(new ClientEntrepriseContactDB().addClientEntrepriseContact(contact));

        ClientEntreprise lu = new ClientEntrepriseDB().GetClientEtr("3");
        assertEquals("L'Artisan SARL", lu.getNom());
        assertEquals("0987654M", lu.getMatricule());
        assertEquals("74123456", lu.getTele1String());
        // The second phone was never set and reads back as an empty string. MagasinTest was filled
        // in on insert, since the object never sets it.
        assertEquals("", lu.getTele2String());
        assertEquals("74123457", lu.getFaxString());
        assertEquals("3000", lu.getPostalString());
        assertEquals("MagasinTest", lu.getLocalNom());
        assertEquals("Leila", lu.getContact().getPrenom());
        assertEquals("44556677", lu.getContact().getCINString());
        assertEquals("55123456", lu.getContact().getTele1String());
        assertEquals(3L, lu.getContact().getIdcltentreprise());
        // getContactByIdContact takes the contact's own generated code, passed as a string.
        assertEquals("Haddad", new ClientEntrepriseContactDB().getContactByIdContact(lu.getContact().getCode().toString()).getNom());

        assertTrue(new ClientEntrepriseDB().verifyCodeEntreprise(3));
        assertFalse(new ClientEntrepriseDB().verifyCodeEntreprise(7));
        // Company 7 is in AutreMagasin, so verifyCodeEntreprise says no and GetClientEtr returns
        // an object with no name.
        assertNull(new ClientEntrepriseDB().GetClientEtr("7").getNom());

        // A company with only a code and a name, and a contact with only a name, check that unset
        // fields stay NULL after the add and after updating the object read back.
        ClientEntreprise sansMail = new ClientEntreprise();
        sansMail.setCode(4L);
        sansMail.setNom("Sotubois");
        assertTrue(new ClientEntrepriseDB().addEntreprise(sansMail));
        ClientEntrepriseContact sansPrenom = new ClientEntrepriseContact();
        sansPrenom.setIdcltentreprise(4L);
        sansPrenom.setNom("Zribi");
        assertTrue(new ClientEntrepriseContactDB().addClientEntrepriseContact(sansPrenom));
        assertTrue(new ClientEntrepriseDB().updateEntreprise(new ClientEntrepriseDB().GetClientEtr("4")));
        assertNull(BaseDonnees.valeur("SELECT COALESCE(gerant, matricule_fiscale, adresse, mail, telefix) FROM cltentreprise WHERE idcliententreprise = 4"));
        assertNull(BaseDonnees.valeur("SELECT COALESCE(prenom, mail, gsm1) FROM cltcontact WHERE idcltentreprise = 4"));
    }

    @Test
    void uneEntrepriseEtSonContactSeModifient() throws Exception {
        ClientEntreprise etr = new ClientEntrepriseDB().GetClientEtr("2");
        etr.setNom("Sotuver SA");
        etr.setGerant("Hela Jaziri");
        etr.setTele1String("72999999");
        etr.setMail("info@sotuver.tn");
        // An empty matricule and a null contact CIN are saved. Afterwards the matricule reads back
        // as null and the CIN string as empty.
        etr.setMatricule("");
        etr.getContact().setCIN(null);
        etr.getContact().setPrenom("Inès");
        etr.getContact().setTele2String("98111111");
        assertTrue(new ClientEntrepriseDB().updateEntreprise(etr));

        ClientEntreprise lu = new ClientEntrepriseDB().GetClientEtr("2");
        assertEquals("Sotuver SA", lu.getNom());
        assertEquals("Hela Jaziri", lu.getGerant());
        assertEquals("72999999", lu.getTele1String());
        // Values not changed keep what setup stored: the company's second phone and the contact's
        // first phone.
        assertEquals("72222222", lu.getTele2String());
        assertEquals("info@sotuver.tn", lu.getMail());
        assertNull(lu.getMatricule());
        assertEquals("", lu.getContact().getCINString());
        assertEquals("Inès", lu.getContact().getPrenom());
        assertEquals("98111111", lu.getContact().getTele2String());
        assertEquals("22000000", lu.getContact().getTele1String());
        // The update leaves company 7 in the other shop untouched.
        assertEquals("Sotuver Sud", BaseDonnees.valeur("SELECT nomentrepise FROM cltentreprise WHERE idcliententreprise = 7"));
    }

    @Test
    void laRechercheEtLeCompteLaissentLesEntreprisesDUnAutreMagasin() {
        // Empty filters list both MagasinTest companies with code 2 first. Null filters give the
        // same count.
        ObservableList<ListeClientEntreprise> toutes = new ClientEntrepriseDB().SearchCltEntrepriseGestion(0, 10, "", "", "", "", "", "");
        assertEquals(2, toutes.size());
        assertEquals("2", toutes.get(0).getCode());
        assertEquals(2, new ClientEntrepriseDB().nbrCltEntrepriseGestion(null, null, null, null, null, null));

        // "Sotu" matches both local names, and "Karim", manager of company 2, keeps only Sotuver.
        // Company 7, also managed by Karim, is in another shop.
        ObservableList<ListeClientEntreprise> trouvees = new ClientEntrepriseDB().SearchCltEntrepriseGestion(0, 10, "", "Sotu", "Karim", "", "", "");
        assertEquals(1, trouvees.size());
        assertEquals("Sotuver", trouvees.get(0).getNom());
        assertEquals("72222222", trouvees.get(0).getTelefix2());
        assertEquals(1, new ClientEntrepriseDB().nbrCltEntrepriseGestion("", "Sotu", "Karim", "", "", ""));
        // Fiscal number 7654321B with phone 71333333 matches Sotumag alone.
        assertEquals(1, new ClientEntrepriseDB().nbrCltEntrepriseGestion("", "", "", "7654321B", "", "71333333"));
    }
}
