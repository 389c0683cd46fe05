package unnamed;

import com.zaltalix.app.ui.fragment.SettingChargeWayFragment;

/** The fragment component's injection of the charge way sheet. */
public interface FragmentInjector {
    void inject(SettingChargeWayFragment fragment);
}
