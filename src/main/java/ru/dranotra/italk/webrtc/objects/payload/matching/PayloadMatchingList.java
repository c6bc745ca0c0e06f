/*
 * Payloadable wrapper holding a list of matching entries, which starts empty rather than null.
 */
package ru.dranotra.italk.webrtc.objects.payload.matching;

import flexjson.JSON;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class PayloadMatchingList implements Payloadable {

    private List<PayloadMatching> list = new ArrayList<>();

    /**
     * The flexjson annotation makes the list serialize instead of being skipped as a collection.
     */
    @JSON
    public List<PayloadMatching> getList() {
        return list;
    }


}
