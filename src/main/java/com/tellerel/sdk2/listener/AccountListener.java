package com.tellerel.sdk2.listener;

/** The game's login callback: the chosen small account's token and uid. */
public interface AccountListener {
    void success(String token, String user);

    void error(String message);
}
