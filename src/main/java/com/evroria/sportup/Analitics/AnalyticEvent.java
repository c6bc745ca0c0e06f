/*
 * Lombok-built holder pairing an event name with its optional parameter list.
 */
package com.evroria.sportup.Analitics;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AnalyticEvent {
    private String event;

    private List<AnalyticMessage> messages;
}
