/*
 * Message carrying a command, ids and a payload, with a random uuid assigned at construction. The
 * second constructor also starts a MyTimer for MAX_COMMAND_EXECUTION_TIME; when it fires, the
 * timer stops itself and hands this object to the timeout callback. stopTimer cancels the timer
 * and drops the reference, and does nothing when no timer is held.
 */
package com.evroria.sportup.Objects;

import androidx.annotation.NonNull;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.Utils.URLdecodec;

import java.util.UUID;
import java.util.function.Consumer;

import lombok.Data;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;

@Data
public class iCustomSendObject {
    private static final int MAX_COMMAND_EXECUTION_TIME = 10000;
    public ESendData cmd;
    public String uuid;
    public String user;
    public String room;
    public Object data;

    private MyTimer myTimer;

    public iCustomSendObject(ESendData _cmd){
        this.cmd = _cmd;
        this.uuid = UUID.randomUUID().toString();
    }

    public iCustomSendObject(ESendData _cmd, Consumer<iCustomSendObject> onTimeoutCommand){
        this.cmd = _cmd;
        this.uuid = UUID.randomUUID().toString();
        (myTimer = new MyTimer() {
            @Override
            public void callingBack() {
                this.stop();
                // A null callback is allowed, and then a timeout only stops the timer. The field
                // still holds the timer afterwards, so stopTimer will still call stop on it.
                if(onTimeoutCommand != null) onTimeoutCommand.accept(iCustomSendObject.this);
            }
        }).start(MAX_COMMAND_EXECUTION_TIME);
    }

    public void stopTimer(){
        if(myTimer != null) {
            myTimer.stop();
            myTimer = null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The user is printed twice, once raw and once passed through URLdecodec.decode.
        return "iCustomClient2ServerObject{" +
                "cmd:'" + cmd + '\'' +
                ", room:'" + room + '\'' +
                ", user:'" + user + '\'' +
                ", encoded_user:'" + URLdecodec.decode(user) + '\'' +
                ", uuid:'" + uuid + '\'' +
                ", data:'" + data + '\'' +
                '}';
    }
}
