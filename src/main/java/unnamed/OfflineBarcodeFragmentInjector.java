/*
 * Declares the injection method that supplies dependencies to an OfflineBarcodeFragment.
 */
package unnamed;

public interface OfflineBarcodeFragmentInjector {
  void inject(com.zaltalix.app.ui.fragment.OfflineBarcodeFragment instance);
}
