/*
 * Holds one account and cannot change once built. UserManager builds it from the login server's
 * answer or from a random simulated account, and SDKHelper passes it to the game.
 */
package com.garnonor.integrate.bean;

/**
 * A channel account after login: the user id and session token from the login server, with the
 * channel and sub-channel from the config.
 */
public class LoginResult {
    private final String userId;
    private final String token;
    /**
     * Parsed to an int from the config's channel text, so it is fixed when the result is built.
     */
    private final int advChannel;
    private final String subChannel;

    public LoginResult(String userId, String token, int advChannel, String subChannel) {
        this.userId = userId;
        this.token = token;
        this.advChannel = advChannel;
        this.subChannel = subChannel;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getAdvChannel() {
        return advChannel;
    }

    public String getSubChannel() {
        return subChannel;
    }
}
