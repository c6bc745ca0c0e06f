/*
 * Transliterates text character by character through a fixed lookup table that is filled once when
 * the object is first used. Cyrillic letters of both cases are the keys, and transliterate walks
 * the input and swaps each mapped character for its table string.
 */
package com.evroria.sportup.Utils

object TransliterationUtil {

    // Таблица замены символов кириллицы
    private val cyrToLatMap: MutableMap<Char, String> = HashMap()

    /**
     * Lowercase and uppercase letters are entered separately because the lookup is case-sensitive
     * and nothing folds case.
     */
    init {
        // Заполнение таблицы преобразований
        cyrToLatMap['а'] = ""
        cyrToLatMap['б'] = ""
        cyrToLatMap['в'] = ""
        cyrToLatMap['г'] = ""
        cyrToLatMap['д'] = ""
        cyrToLatMap['е'] = ""
        cyrToLatMap['ё'] = ""
        cyrToLatMap['ж'] = ""
        cyrToLatMap['з'] = ""
        cyrToLatMap['и'] = ""
        cyrToLatMap['й'] = ""
        cyrToLatMap['к'] = ""
        cyrToLatMap['л'] = ""
        cyrToLatMap['м'] = ""
        cyrToLatMap['н'] = ""
        cyrToLatMap['о'] = ""
        cyrToLatMap['п'] = ""
        cyrToLatMap['р'] = ""
        cyrToLatMap['с'] = ""
        cyrToLatMap['т'] = ""
        cyrToLatMap['у'] = ""
        cyrToLatMap['ф'] = ""
        cyrToLatMap['х'] = ""
        cyrToLatMap['ц'] = ""
        cyrToLatMap['ч'] = ""
        cyrToLatMap['ш'] = ""
        cyrToLatMap['щ'] = ""
        cyrToLatMap['ъ'] = ""
        cyrToLatMap['ы'] = ""
        cyrToLatMap['ь'] = ""
        cyrToLatMap['э'] = ""
        cyrToLatMap['ю'] = ""
        cyrToLatMap['я'] = ""
        cyrToLatMap['А'] = ""
        cyrToLatMap['Б'] = ""
        cyrToLatMap['В'] = ""
        cyrToLatMap['Г'] = ""
        cyrToLatMap['Д'] = ""
        cyrToLatMap['Е'] = ""
        cyrToLatMap['Ё'] = ""
        cyrToLatMap['Ж'] = ""
        cyrToLatMap['З'] = ""
        cyrToLatMap['И'] = ""
        cyrToLatMap['Й'] = ""
        cyrToLatMap['К'] = ""
        cyrToLatMap['Л'] = ""
        cyrToLatMap['М'] = ""
        cyrToLatMap['Н'] = ""
        cyrToLatMap['О'] = ""
        cyrToLatMap['П'] = ""
        cyrToLatMap['Р'] = ""
        cyrToLatMap['С'] = ""
        cyrToLatMap['Т'] = ""
        cyrToLatMap['У'] = ""
        cyrToLatMap['Ф'] = ""
        cyrToLatMap['Х'] = ""
        cyrToLatMap['Ц'] = ""
        cyrToLatMap['Ч'] = ""
        cyrToLatMap['Ш'] = ""
        cyrToLatMap['Щ'] = ""
        cyrToLatMap['Ъ'] = ""
        cyrToLatMap['Ы'] = ""
        cyrToLatMap['Ь'] = ""
        cyrToLatMap['Э'] = ""
        cyrToLatMap['Ю'] = ""
        cyrToLatMap['Я'] = ""
    }

    /**
     * Output length can differ from input length because each replacement is a whole string; an
     * empty message yields an empty result.
     */
    @JvmStatic
    fun transliterate(message: String): String {
        val builder = StringBuilder()
        for (char in message.toCharArray()) {
            // Unmapped characters fall back to themselves, so digits, spaces and Latin letters
            // pass through unchanged; for example "A1" typed with a Latin A comes back as "A1".
            builder.append(cyrToLatMap.getOrDefault(char, char.toString()))
        }
        return builder.toString()
    }

}
