/*
 * Extends the event report history payload with a bitmap and a Reports value, and Lombok generates
 * accessors, toString and an equals/hashCode that includes the superclass fields.
 */
package com.evroria.sportup.Fragments.History;

import android.graphics.Bitmap;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.payload.EventReportHistory;

@EqualsAndHashCode(callSuper = true)
@ToString
@Setter
@Getter
public class EventReportHistoryExt  extends EventReportHistory {
    private Bitmap bitmap;
    private Reports reports;
}
