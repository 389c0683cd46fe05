package com.priretec.fido.client.asm.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/** The authenticator choice list: icons from data URIs and the groups the user ticked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AsmListAdapterTest {

    @After
    public void clear() {
        AsmListAdapter.checkGroups.clear();
    }

    @Test
    public void iconDataUriIsDecodedToBitmap() {
        Bitmap icon = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        String uri = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        AsmListAdapter adapter = new AsmListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<String>(), new HashMap<String, AuthenticatorInfo[]>());
        Bitmap decoded = adapter.decodeImage(uri);
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
    }

    @Test
    public void checkedGroupsAreNumberedFromOneAndUncheckedLeftOut() {
        AsmListActivity.uiheaders = 3;
        AsmListAdapter.checkGroups.put(0, true);
        AsmListAdapter.checkGroups.put(1, false);
        AsmListAdapter.checkGroups.put(2, true);
        AsmListAdapter.checkGroups.put(5, true);
        assertArrayEquals(new String[]{"1", "3"}, AsmListAdapter.getCheckedGroups());
    }
}
