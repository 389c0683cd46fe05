/*
 * Declares the injection method that supplies dependencies to the bigger offline barcode activity.
 */
package unnamed;

public interface SmilePayBarcodeBiggerInjector {
  void inject(com.zaltalix.app.ui.SmilePayOfflineBarcodeBiggerActivity instance);
}
