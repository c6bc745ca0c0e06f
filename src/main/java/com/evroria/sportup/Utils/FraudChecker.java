/*
 * Flags implausible results by average distance per step for three run types; a null runType or
 * any other type is never flagged.
 */
package com.evroria.sportup.Utils;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class FraudChecker {

    public static final int MAX_STRIDE_LENGTH = 5;

    public static boolean check(ERunType runType, float distance, int steps) {
        if (runType == null) {
            return false;
        }
        switch (runType) {
            case BEG:
            case SKANDINAVSKAYA_HODBA:
            case DOROZHKA:
                // Zero steps counts as flagged. Otherwise the float ratio decides, e.g. 600/100 =
                // 6 > 5 is flagged while 500/100 = 5 passes.
                return steps == 0 || distance / steps > MAX_STRIDE_LENGTH;
            default:
                return false;
        }
    }
}
