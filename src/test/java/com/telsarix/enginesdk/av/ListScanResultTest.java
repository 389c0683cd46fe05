package com.telsarix.enginesdk.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telsarix.enginesdk.mdti.ThreatAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListScanResultTest {

    private static ThreatAppInfo app(String pkg, int appType, int category, String installer) {
        ThreatAppInfo info = new ThreatAppInfo();
        info.packageName = pkg;
        info.appType = appType;
        info.category = category;
        info.detectType = 1;
        info.installer = installer;
        info.packageHash = 7;
        return info;
    }

    @Test
    public void downloadedAppTakesInstalledDataAndExcludedCategoryStops() {
        ListScanResult result = new ListScanResult();
        ThreatAppInfo downloaded = app("a.b", 2, 2, null);
        ThreatAppInfo unknownSource = app("c.d", 0, 4, "store");
        result.threatAppInfoList.add(app("a.b", 0, 2, "store"));
        result.threatAppInfoList.add(downloaded);
        result.threatAppInfoList.add(unknownSource);
        result.threatAppCnt = 3;

        result.mergeDownAndInstalledThreatApp();

        assertEquals(2, result.getThreatAppInfoList().size());
        assertTrue(result.getThreatAppInfoList().contains(downloaded));
        assertEquals("store", downloaded.installer);
        assertTrue(unknownSource.isExcluded());
        assertEquals(1, result.getThreatAppCnt());
    }
}
