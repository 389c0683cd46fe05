/*
 * Gson type token for ArrayList<String>, subclassed so the element type survives at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListToken extends TypeToken<ArrayList<String>> {
    public final PrefsStore this$0;

    public StringListToken(PrefsStore store) {
        this.this$0 = store;
    }
}
