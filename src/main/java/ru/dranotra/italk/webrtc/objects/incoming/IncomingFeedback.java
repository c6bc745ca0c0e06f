/*
 * Holds a star rating and a feedback text, with accessors from Lombok @Data.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class IncomingFeedback {

    private Integer star;
    private String text;

}
