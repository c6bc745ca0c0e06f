/*
 * Command payload that gets a fresh random uuid when built, carries the command and an optional
 * data string, and prints all three in toString.
 */
package com.evroria.sportup.Objects;

import androidx.annotation.NonNull;

import java.util.UUID;

public class PayloadCustomCommand {
    public String uuid;
    public ECustomCommand cmd;
    public String data;

    public PayloadCustomCommand(ECustomCommand _cmd){
        this.uuid = UUID.randomUUID().toString();
        this.cmd = _cmd;
    }

    @NonNull
    @Override
    public String toString() {
        return "PayloadCustomCommand{" +
                "cmd:'" + cmd + '\'' +
                ", data:'" + data + '\'' +
                ", uuid:'" + uuid + '\'' +
                '}';
    }
}
