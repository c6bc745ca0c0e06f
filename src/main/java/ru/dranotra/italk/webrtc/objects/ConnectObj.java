/*
 * Carries the settings for one connection on top of the inherited coordinates: server URL, SIP
 * account and routing fields, a status, media provider names, an untyped REST client config, width
 * and height, a nested ConnectCustom block and an info string. Its text form is the JSON from
 * JsonUtils rather than a Lombok field listing.
 */
package ru.dranotra.italk.webrtc.objects;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.enums.EConnectionStatus;
import ru.dranotra.italk.webrtc.utils.JsonUtils;

/**
 * Lombok adds only the accessors that are not already declared, and every field here has a
 * hand-written getter and setter, so these class-level annotations generate nothing now; a field
 * added later would get Lombok accessors automatically.
 */
@Setter
@Getter
@ToString
public class ConnectObj extends CoordsObj {
    private String urlServer;

    /**
     * This is a boxed Boolean, so an absent value stays null, and assigning it to a plain boolean
     * unboxes it and throws NullPointerException.
     */
    private Boolean sipRegisterRequired;
    private String sipLogin;
    private String sipAuthenticationName;
    private String sipPassword;
    private String sipVisibleName;
    private String sipDomain;
    private String sipOutboundProxy;
    /**
     * The port is kept as text, so nothing here checks that it is numeric or within a port range.
     */
    private String sipPort;
    private String sipContactParams;
    private EConnectionStatus status;
    private List<String> mediaProviders;
    /**
     * Typed as Object, so whatever structure arrives is stored as it is, and callers must inspect
     * or cast it.
     */
    private Object restClientConfig;
    /**
     * Width and height are boxed and stay null until set, so there is no default size.
     */
    private Integer width;
    private Integer height;
    private ConnectCustom custom;

    @Getter @Setter private String info;

    public ConnectObj() {

    }

    public String getUrlServer() {
        return urlServer;
    }

    public void setUrlServer(String urlServer) {
        this.urlServer = urlServer;
    }

    public Boolean getSipRegisterRequired() {
        return sipRegisterRequired;
    }

    public void setSipRegisterRequired(Boolean sipRegisterRequired) {
        this.sipRegisterRequired = sipRegisterRequired;
    }

    public String getSipLogin() {
        return sipLogin;
    }

    public void setSipLogin(String sipLogin) {
        this.sipLogin = sipLogin;
    }

    public String getSipAuthenticationName() {
        return sipAuthenticationName;
    }

    public void setSipAuthenticationName(String sipAuthenticationName) {
        this.sipAuthenticationName = sipAuthenticationName;
    }

    public String getSipPassword() {
        return sipPassword;
    }

    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public String getSipVisibleName() {
        return sipVisibleName;
    }

    public void setSipVisibleName(String sipVisibleName) {
        this.sipVisibleName = sipVisibleName;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public String getSipOutboundProxy() {
        return sipOutboundProxy;
    }

    public void setSipOutboundProxy(String sipOutboundProxy) {
        this.sipOutboundProxy = sipOutboundProxy;
    }

    public String getSipPort() {
        return sipPort;
    }

    public void setSipPort(String sipPort) {
        this.sipPort = sipPort;
    }

    public String getSipContactParams() {
        return sipContactParams;
    }

    public void setSipContactParams(String sipContactParams) {
        this.sipContactParams = sipContactParams;
    }

    public EConnectionStatus getStatus() {
        return status;
    }

    public void setStatus(EConnectionStatus status) {
        this.status = status;
    }

    public List<String> getMediaProviders() {
        return mediaProviders;
    }

    public void setMediaProviders(List<String> mediaProviders) {
        this.mediaProviders = mediaProviders;
    }

    public Object getRestClientConfig() {
        return restClientConfig;
    }

    public void setRestClientConfig(Object restClientConfig) {
        this.restClientConfig = restClientConfig;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public ConnectCustom getCustom() {
        return custom;
    }

    public void setCustom(ConnectCustom custom) {
        this.custom = custom;
    }

    public String getInfo() { return info; }

    public void setInfo(String info) { this.info = info; }

    /**
     * Lombok skips a toString that is already declared, so this replaces the generated one, and
     * logging or concatenating a ConnectObj yields whatever JsonUtils.serialize makes of it.
     */
    public String toString() {
        return JsonUtils.serialize(this);
    }

}
