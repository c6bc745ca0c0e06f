package com.evroria.sportup.Fragments.User;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Вспомогательный класс для вычисления стран
 */
public class Country {
    /**
     * @return Лист всех возможных стран
     */
    public static List<Locale> getCountries() {
        // One locale per two-letter ISO country code, with no language set.
        return Arrays.stream(Locale.getISOCountries()).map(x -> new Locale("", x)).collect(Collectors.toList());
    }

    /**
     * @param countryCode Код страны
     * @return Флаг переданной страны
     */
    public static String countryToEmoji(String countryCode) {
        // A null or empty code gives a fixed fallback symbol instead of a flag.
        if (countryCode == null || countryCode.isEmpty())
            return "\uD83C\uDF0D";

        // Each capital letter maps to its regional indicator: 'A' (0x41) becomes U+1F1E6, so "DE"
        // gives U+1F1E9 U+1F1EA. At least two uppercase letters are expected, and a one-character
        // code throws.
        int flagU = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6;
        int codeU = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6;
        return new String(Character.toChars(flagU))
                .concat(new String(Character.toChars(codeU)));
    }

    /**
     * Находит индекс страны в листе стран
     * <p>Если ничего не найдет вернет -1
     *
     * @param localeList Лист стран
     * @param countryISO Код страны
     * @return если ничего не найдет вернет -1 иначе индекс страны
     */
    public static Integer findIndex(List<Locale> localeList, String countryISO) {
        // Compares against the three-letter ISO code, so countryISO must be an ISO3 code. A null
        // countryISO throws.
        return IntStream.range(0, localeList.size())
                .filter(i -> countryISO.equals(localeList.get(i).getISO3Country()))
                .findFirst()
                .orElse(-1);
    }
}
