// Stand-in for the VK SDK's login result.
package com.vk.api.sdk.auth;

public abstract class VKAuthenticationResult {

    public static class Success extends VKAuthenticationResult {
        private final VKAccessToken token;

        public Success(VKAccessToken token) {
            this.token = token;
        }

        public VKAccessToken getToken() {
            return token;
        }
    }

    public static class Failed extends VKAuthenticationResult {
        private final Exception exception;

        public Failed(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
