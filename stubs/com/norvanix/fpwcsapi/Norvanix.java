// Stand-in for the client SDK's entry class (com.norvanix.fpwcsapi.Norvanix): creates sessions.
package com.norvanix.fpwcsapi;

import com.norvanix.fpwcsapi.session.Session;
import com.norvanix.fpwcsapi.session.SessionOptions;

public class Norvanix {
    public static Session createSession(SessionOptions options) {
        return new Session(options);
    }
}
