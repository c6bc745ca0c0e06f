/*
 * Lists the app's supported languages and picks one for the device. getIndex finds a locale's
 * position in the list by language only and returns null for null or unsupported input.
 * getDefaultLocal returns the system locale itself when its language is supported. Otherwise it
 * maps the system country through fixed country groups to Russian, German, Spanish, Portuguese,
 * Italian or French, and falls back to English.
 */
package com.evroria.sportup.Settings;

import java.util.Locale;

public class Locales {
    /**
     * Order matters: getIndex returns positions in this array, so reordering it changes the
     * indices callers receive.
     */
    private static final Locale[] locales = {
            new Locale("en"),
            new Locale("ru"),
            new Locale("de"),
            new Locale("es"),
            new Locale("pt"),
            new Locale("fr"),
            new Locale("it")
    };

    /**
     * Returns the shared array itself, so a caller writing into it changes the list for everyone.
     */
    public static Locale[] getLocales(){
        return locales;
    }

    public static Integer getIndex(Locale locale){
        if(locale != null){
            for(int i=0; i<locales.length; i++){
                // Only the language is compared, so de_AT matches the "de" entry and yields index
                // 2.
                if(locale.getLanguage().equals(locales[i].getLanguage())){
                    return i;
                }
            }
        }
        return null;
    }

    public static Locale getDefaultLocal(){
        Locale def = Locale.getDefault();

        for(Locale supported : locales){
            if(def.getLanguage().equals(supported.getLanguage())){
                // Returns the full system locale with its country, so pt_BR stays pt_BR rather
                // than becoming plain pt.
                return def;
            }
        }

        // The groups below list country codes, so they are matched against the system country.
        def = new Locale(def.getCountry().toLowerCase(Locale.ROOT));

        // Example: uk_UA has an unsupported language, so its country becomes "ua" and this group
        // returns Russian.
        if( def.getLanguage().equals("by") ||
            def.getLanguage().equals("ru") ||
            def.getLanguage().equals("ge") ||
            def.getLanguage().equals("kz") ||
            def.getLanguage().equals("ua"))
        {
            return new Locale("ru");
        }

        // Groups are tested in order, so a country listed twice, such as be, lu or ch, resolves to
        // the first group that holds it, here German.
        if( def.getLanguage().equals("at") ||
            def.getLanguage().equals("de") ||
            def.getLanguage().equals("li") ||
            def.getLanguage().equals("ch") ||
            def.getLanguage().equals("lu") ||
            def.getLanguage().equals("be"))
        {
            return new Locale("de");
        }

        // This group is reached only when the system language is unsupported; en_MX, for instance,
        // already returned from the first loop.
        if( def.getLanguage().equals("ad") ||
            def.getLanguage().equals("es") ||
            def.getLanguage().equals("ar") ||
            def.getLanguage().equals("bz") ||
            def.getLanguage().equals("bo") ||
            def.getLanguage().equals("cl") ||
            def.getLanguage().equals("co") ||
            def.getLanguage().equals("cr") ||
            def.getLanguage().equals("cu") ||
            def.getLanguage().equals("do") ||
            def.getLanguage().equals("ec") ||
            def.getLanguage().equals("sv") ||
            def.getLanguage().equals("gq") ||
            def.getLanguage().equals("gi") ||
            def.getLanguage().equals("gt") ||
            def.getLanguage().equals("hn") ||
            def.getLanguage().equals("mx") ||
            def.getLanguage().equals("ni") ||
            def.getLanguage().equals("pa") ||
            def.getLanguage().equals("py") ||
            def.getLanguage().equals("uy") ||
            def.getLanguage().equals("ve"))
        {
            return new Locale("es");
        }

        if( def.getLanguage().equals("pt") ||
            def.getLanguage().equals("ao") ||
            def.getLanguage().equals("br") ||
            def.getLanguage().equals("gw") ||
            def.getLanguage().equals("cv") ||
            def.getLanguage().equals("mz") ||
            def.getLanguage().equals("st") ||
            def.getLanguage().equals("tl"))
        {
            return new Locale("pt");
        }

        if( def.getLanguage().equals("it") ||
            def.getLanguage().equals("sm") ||
            def.getLanguage().equals("va"))
        {
            return new Locale("it");
        }

        // Returns French only for countries missing from every earlier group.
        if( def.getLanguage().equals("fr") ||
            def.getLanguage().equals("be") ||
            def.getLanguage().equals("bj") ||
            def.getLanguage().equals("bf") ||
            def.getLanguage().equals("bi") ||
            def.getLanguage().equals("cm") ||
            def.getLanguage().equals("cf") ||
            def.getLanguage().equals("td") ||
            def.getLanguage().equals("km") ||
            def.getLanguage().equals("cg") ||
            def.getLanguage().equals("ci") ||
            def.getLanguage().equals("dj") ||
            def.getLanguage().equals("ga") ||
            def.getLanguage().equals("gn") ||
            def.getLanguage().equals("ht") ||
            def.getLanguage().equals("lu") ||
            def.getLanguage().equals("mg") ||
            def.getLanguage().equals("ml") ||
            def.getLanguage().equals("mc") ||
            def.getLanguage().equals("ne") ||
            def.getLanguage().equals("rw") ||
            def.getLanguage().equals("sn") ||
            def.getLanguage().equals("sc") ||
            def.getLanguage().equals("ch") ||
            def.getLanguage().equals("tg") ||
            def.getLanguage().equals("vu") ||
            def.getLanguage().equals("vu") ||
            def.getLanguage().equals("vn"))
        {
            return new Locale("fr");
        }


        // Any country outside all the groups ends in English.
        return new Locale("en");
    }
}
