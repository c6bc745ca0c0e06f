// Stand-in for the client SDK's session listener, called on the session's LooperExecutor thread.
package com.norvanix.fpwcsapi.session;

import com.norvanix.fpwcsapi.bean.Connection;
import com.norvanix.fpwcsapi.bean.Data;

public interface SessionEvent {
    void onAppData(Data data);

    void onConnected(Connection connection);

    void onRegistered(Connection connection);

    void onDisconnection(Connection connection);
}
