// Stand-in for the secure keypad vendor's (TransKey) key listener, not served by any registry: told of each key
// (0: a character typed, 1: one removed, 2: all cleared); the character itself stays in the keypad.
package com.softsecurity.transkey;

public interface ITransKeyActionListenerEx {
    void input(int keyCode);
}
