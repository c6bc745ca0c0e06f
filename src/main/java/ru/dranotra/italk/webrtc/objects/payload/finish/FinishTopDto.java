/*
 * Payloadable wrapper around a list of FinishTopClassDto groups, starting as an empty list.
 */
package ru.dranotra.italk.webrtc.objects.payload.finish;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class FinishTopDto implements Payloadable {
    private List<FinishTopClassDto> list = new ArrayList<>();

    @JSON
    public List<FinishTopClassDto> getList() {
        return list;
    }
}
