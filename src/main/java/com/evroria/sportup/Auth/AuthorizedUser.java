package com.evroria.sportup.Auth;

import com.evroria.sportup.Analitics.Analytics;

import java.util.Objects;

import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.EAuthProviders;

/** Данные авторизации
 */
public class AuthorizedUser {

    private String token; // Хранит текущее значение токена аутентификации
    private EAuthProviders provider; // Хранит текущеё значение провайдера аутентификации
    public UserDTO userDTO; // Информация о пользователе, полученная с сервера

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public String getToken() {
        return token;
    }

    public EAuthProviders getProvider() {
        return provider;
    }

    /** Устанавливает данные аутентификации
     * @param token токен, получаемый от OAuth провайдера
     * @param provider провайдер OAuth аутентификации
     */
    public void setCredentials(String token, EAuthProviders provider) {
       // Analytics is sent only when the token or the provider actually changes, so repeating the
       // same credentials logs nothing. Objects.equals treats two nulls as equal, so clearing
       // already-empty credentials is also silent.
       if (!Objects.equals(this.token, token) || !Objects.equals(this.provider, provider)) {
           Analytics.send("Logged via " + provider);
       }
        this.token = token;
        this.provider = provider;
    }
}
