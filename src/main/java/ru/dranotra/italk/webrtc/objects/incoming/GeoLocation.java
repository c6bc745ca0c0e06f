/*
 * Latitude, longitude and altitude as boxed Doubles, so any of them can be null.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class GeoLocation {
    private Double latitude;
    private Double longitude;
    private Double altitude;
}
