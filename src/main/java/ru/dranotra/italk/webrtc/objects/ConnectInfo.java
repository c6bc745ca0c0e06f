/*
 * Pairs a connection's inherited coordinates (app key, node id and session id) with a connection
 * status. It is built either from a ConnectObj or from any CoordsObj plus a status.
 */
package ru.dranotra.italk.webrtc.objects;

import ru.dranotra.italk.webrtc.objects.enums.EConnectionStatus;

public class ConnectInfo extends CoordsObj {
    private EConnectionStatus eConnectionStatus = EConnectionStatus.DISCONNECTED;

    /**
     * Both constructors overwrite the DISCONNECTED default, so a ConnectObj whose status is null
     * gives a null status here.
     */
    public ConnectInfo(ConnectObj connectObj) {
        this.setAppKey(connectObj.getAppKey());
        this.setNodeId(connectObj.getNodeId());
        this.setSessionId(connectObj.getSessionId());
        this.eConnectionStatus = connectObj.getStatus();

    }

    public ConnectInfo(CoordsObj coordsObj, EConnectionStatus eConnectionStatus) {
        this.setAppKey(coordsObj.getAppKey());
        this.setNodeId(coordsObj.getNodeId());
        this.setSessionId(coordsObj.getSessionId());
        this.eConnectionStatus = eConnectionStatus;
    }

    public EConnectionStatus geteConnectionStatus() {
        return eConnectionStatus;
    }

    public void seteConnectionStatus(EConnectionStatus eConnectionStatus) {
        this.eConnectionStatus = eConnectionStatus;
    }

    /**
     * Matches on session id alone: own id "s1" against "s1" gives true, and a null own id gives
     * false without reading coordsObj.
     */
    public boolean check(CoordsObj coordsObj){

        return (this.getSessionId() != null && this.getSessionId().equals(coordsObj.getSessionId()));
    }
}
