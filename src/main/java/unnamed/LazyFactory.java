/*
 * Supplies an EnvelopeProcessor for ApiResult2 from the fallback options of HttpOptionsModule. get
 * and provideLazy both build it, passing the processor through MethodDispatcher's PROVISION_CHECK
 * and returning whatever that call gives back.
 */
package unnamed;

import dagger.internal.Factory;

public final class LazyFactory implements Factory<EnvelopeProcessor<ApiResult2<?>>> {
  @Override
  public EnvelopeProcessor<ApiResult2<?>> get() {
    return provideLazy();
  }

  public static EnvelopeProcessor<ApiResult2<?>> provideLazy() {
    try {
      EnvelopeProcessor processor = HttpOptionsModule.INSTANCE.provideFallbackOptions();
      int methodId = MethodDispatcher.PROVISION_CHECK;
      // The array length, 1 or 0, comes from one decoded comparison, and the following index, 0 or
      // 1, comes from another; that index must lie inside the array.
      Object[] args = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(2077614467, -623714593,
          -702900576, new byte[]{12}, 2040768914, false)) > 0 ? 1 : 0];
      args[Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(-11991377, new byte[]{54}, -2036114247,
          -1450734897, false)) <= 1 ? 0 : 1] = processor;
      return (EnvelopeProcessor) MethodDispatcher.dispatch(null, methodId, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static LazyFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The holder class is initialized on first use, so INSTANCE is created lazily and only once per
   * class loader.
   */
  public static final class InstanceHolder {
    public static final LazyFactory INSTANCE = new LazyFactory();

    private InstanceHolder() {}
  }
}
