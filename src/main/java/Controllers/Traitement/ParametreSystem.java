/*
 * Loads this PC's settings from an XML file into static fields that the rest of the program reads,
 * so SetParametre has to run before any database access or currency formatting. Each field takes
 * the trimmed text of the first element of that name under the first Parametre element.
 */
package Controllers.Traitement;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The settings of this PC, read from conf/parametre.xml (element Parametre): the shop it serves,
 * the database it reaches, the currency and the fiscal stamp.
 */
public class ParametreSystem {

    public static String NomLocalPC;
    public static String JdbcUrl;
    public static String JdbcDB;
    public static String JdbcUser;
    public static String JdbcPassword;
    public static String CurrencySign;
    public static String Timbre;

    /**
     * The file is resolved against the working directory; the system property parametre.fichier
     * names another one.
     */
    public void SetParametre() {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Secure processing is on and external entities are refused, so parsing does not pull
            // in content from outside the file.
            dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new File(System.getProperty("parametre.fichier", "./conf/parametre.xml")));
            doc.getDocumentElement().normalize();
            // With no Parametre element the cast yields null and valeur then throws a
            // NullPointerException, which the catch below does not take.
            Element element = (Element) doc.getElementsByTagName("Parametre").item(0);
            NomLocalPC = valeur(element, "NomLocal");
            JdbcDB = valeur(element, "JdbcDB");
            // The URL is the configured prefix followed by the database name: a JdbcUrl of "base/"
            // and a JdbcDB of "gestion" give "base/gestion".
            JdbcUrl = valeur(element, "JdbcUrl") + JdbcDB;
            JdbcUser = valeur(element, "JdbcUser");
            JdbcPassword = valeur(element, "JdbcPassword");
            CurrencySign = valeur(element, "CurrencySign");
            Timbre = valeur(element, "Timbre");
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // A file that cannot be read or parsed leaves every field as it was, which is null on
            // the first run.
            System.out.println("error ParametreSystem/SetParametre " + e.getMessage());
        }
    }

    /**
     * A missing tag makes item(0) null and throws a NullPointerException.
     */
    private String valeur(Element element, String nom) {
        return element.getElementsByTagName(nom).item(0).getTextContent().trim();
    }
}
