/*
 * Stand-in for the channel SDK's callback interface, which the game implements.
 */
package com.garneria.gamesdk.out;

public interface SdkEventCallback {
    void onInitSuccess();

    void onInitFailure(String message);

    void onLoginSuccess(String accountId, String token);

    void onLoginFailure(String message);

    void onLogOut();

    void onPaySuccess();

    void onPayFailure(String message);

    void onExitGame();
}
