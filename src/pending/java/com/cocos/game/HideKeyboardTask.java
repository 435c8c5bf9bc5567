/*
 * Runnable that _hide posts to the UI thread; it runs dismissKeyboard on the module it holds.
 */
package com.cocos.game;

public class HideKeyboardTask implements Runnable {

    public final KeyboardModuleImpl keyboardModule;

    public HideKeyboardTask(KeyboardModuleImpl k) {
        this.keyboardModule = k;
    }

    @Override
    public void run() {
        KeyboardModuleImpl.dismissKeyboard(this.keyboardModule);
    }
}
