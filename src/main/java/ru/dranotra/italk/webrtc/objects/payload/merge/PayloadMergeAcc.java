/*
 * Plain data carrier for one account-merge message: the merge id, both users' ids with event
 * counts, and an error code.
 */
package ru.dranotra.italk.webrtc.objects.payload.merge;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.EMergeError;
import ru.dranotra.italk.webrtc.objects.payload.Payloadable;

@Data
public class PayloadMergeAcc implements Payloadable {
    private String   mergeUuid;
    private String   yourUserUuid;
    private int      yourEventCnt;
    private String   anotherUserUuid;
    private int      anotherEventCnt;
    private EMergeError error;
}
