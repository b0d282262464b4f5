/*
 * Callback through which a splash init reports one of three outcomes: success, failure with a
 * message, or exit.
 */
package com.garneria.b;

/**
 * Splash init callback.
 */
public interface g {
    void onInitSuccess();

    void onInitFailure(String errMsg);

    void onExitGame();
}
