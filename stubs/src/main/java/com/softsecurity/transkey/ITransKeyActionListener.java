// Stand-in for the secure keypad vendor's (TransKey) listener, not served by any registry: the keypad's closing
// actions, input finished (done) or given up (cancel), with the keypad's result.
package com.softsecurity.transkey;

import android.content.Intent;

public interface ITransKeyActionListener {
    void cancel(Intent data);

    void done(Intent data);
}
