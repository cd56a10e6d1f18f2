package Controllers.Traitement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Conversions between what the screens show and what the database holds. Amounts carry three
 * decimals (dinars and millimes); the screens write them with a decimal comma, the database with
 * a dot.
 */
public class Adaptateur {

    private static final DateTimeFormatter DATE_BASE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_TIME_BASE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE_NORMALE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DATE_TIME_NORMALE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /**
     * Backslash-escapes \ ' and " so the text can stand between quotes in a query.
     */
    public static String addSlashes(String ch) {
        if (ch == null) {
            return null;
        }
        return ch.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    /**
     * Reads an amount written with a comma or a dot, spaces allowed.
     */
    public static float StringToFloat(String ch) {
        return Float.parseFloat(ch.replace(" ", "").replace(",", "."));
    }

    public static float ArrondStringToFloat(String ch) {
        return arrondi(StringToFloat(ch)).floatValue();
    }

    public static String ArrondStringToString(String ch) {
        return ArrondFloatToString(StringToFloat(ch));
    }

    /**
     * Three decimals, a decimal comma and no grouping: "1234,500".
     */
    public static String ArrondFloatToString(float nombre) {
        return format("0.000", nombre);
    }

    /**
     * Three decimals, a decimal comma and the thousands apart: "1 234,500".
     */
    public static String FloatToStringEspace(float nombre) {
        return format("#,##0.000", nombre);
    }

    public static String StringToStringEspace(String ch) {
        return FloatToStringEspace(StringToFloat(ch));
    }

    public static String FloatToStringEspaceCurrency(float nombre) {
        return FloatToStringEspace(nombre) + " " + ParametreSystem.CurrencySign;
    }

    public static String StringToStringEspaceCurrency(String ch) {
        return StringToStringEspace(ch) + " " + ParametreSystem.CurrencySign;
    }

    /**
     * Drops the trailing zeros of a decimal: "5.000" gives "5", "2.500" gives "2.5".
     */
    public static String StringDeleZero(String ch) {
        return new BigDecimal(ch.replace(",", ".")).stripTrailingZeros().toPlainString();
    }

    /**
     * "yyyy-MM-dd", with or without a time, to "dd/MM/yyyy".
     */
    public static String NormalDateFormat(String date) {
        if (date == null || date.length() < 10) {
            return date;
        }
        return LocalDate.parse(date.substring(0, 10), DATE_BASE).format(DATE_NORMALE);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy HH:mm:ss".
     */
    public static String NormalDateTimeFormat(String date) {
        if (date == null || date.length() < 19) {
            return date;
        }
        return LocalDateTime.parse(date.substring(0, 19), DATE_TIME_BASE).format(DATE_TIME_NORMALE);
    }

    /**
     * "dd/MM/yyyy" to "yyyy-MM-dd".
     */
    public static String DatabaseDateFormat(String date) {
        return LocalDate.parse(date, DATE_NORMALE).format(DATE_BASE);
    }

    private static BigDecimal arrondi(float nombre) {
        return new BigDecimal(Float.toString(nombre)).setScale(3, RoundingMode.HALF_UP);
    }

    private static String format(String motif, float nombre) {
        DecimalFormatSymbols symboles = new DecimalFormatSymbols();
        symboles.setDecimalSeparator(',');
        symboles.setGroupingSeparator(' ');
        return new DecimalFormat(motif, symboles).format(arrondi(nombre));
    }
}
