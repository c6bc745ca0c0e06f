/*
 * Builds the settings for the server connection. One shared instance is filled once with the app
 * key, protocol and device fields, and each factory method then writes its auth fields onto that
 * same object and returns it. Nothing here clears keys written by an earlier call, so values such
 * as "step", "data" or "dataExt" set by one factory call are still on the object when the other is
 * called later.
 */
package com.evroria.sportup.Network;

import android.os.Build;

import com.norvanix.fpwcsapi.bean.Connection;

import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;

public class ConnectionConfig extends Connection {
    private static final ConnectionConfig instance = new ConnectionConfig();
    private ConnectionConfig(){
        setAppKey("italkKey");
        setCustom("protocolVersion", "2.0");
        setCustom("userAgent", "Android:"+ Build.VERSION.SDK_INT);
        setCustom("phoneManufacturer", Build.MANUFACTURER);
        setCustom("phoneModel", Build.MODEL);
        setCustom("version", "3.0.106");
    }

    public static ConnectionConfig getInstance (String token, EAuthProviders authProviders) {
        var defaultConfig = instance;

        defaultConfig.setCustom("authToken", token);
        defaultConfig.setCustom("authProvider", authProviders.name());
        // Only the email provider gets step "0" here. For other providers, step keeps whatever an
        // earlier call wrote.
        if (authProviders == EAuthProviders.EMAIL) {
            defaultConfig.setCustom("step", "0");
        }
        return defaultConfig;
    }
    public static ConnectionConfig oneTimeCode (String step, String data, String authOTP) {
        var emailLink= instance;
        emailLink.setCustom("authProvider", EAuthProviders.EMAIL);
        emailLink.setCustom("step", step);
        emailLink.setCustom("data", data);
        emailLink.setCustom("dataExt", authOTP);
        return emailLink;
    }

}
