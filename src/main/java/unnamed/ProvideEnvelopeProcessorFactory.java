/*
 * A Dagger Factory that builds an EnvelopeProcessor. It fetches HTTP options from
 * HttpOptionsModule and passes them as the only argument of a dispatcher call selected by
 * CallDispatcher.createEnvelopeProcessorId. getInstance returns one shared factory from a nested
 * holder class. Any throwable raised along the way is rethrown unchecked.
 */
package unnamed;

import dagger.internal.Factory;

public final class ProvideEnvelopeProcessorFactory implements Factory<EnvelopeProcessor<ApiResult3<?>>> {
  @Override
  public EnvelopeProcessor<ApiResult3<?>> get() {
    return createValue();
  }

  public static EnvelopeProcessor<ApiResult3<?>> createValue() {
    try {
      var provided1 = HttpOptionsModule.INSTANCE.provideNewHttpOptions();
      String k = StringDecoder.decodeDataLastTwoKeys(983237619, -913367563, new byte[]{46},  false);
      int v = CallDispatcher.createEnvelopeProcessorId;
      // Array size and slot index are both derived from decoded strings
      Object[] args0 = new Object[Integer.parseInt(k) > 0 ? 1 : 0];
      // With an array of length 1, the index must resolve to 0, meaning the decoded value is at
      // most 1; otherwise the store fails.
      args0[Integer.parseInt(StringDecoder.decodeDataFirstFourKeys( new byte[]{82},  2091597663, 964122006, 672735454, -1185843763, false)) <= 1 ? 0 : 1] = provided1;
      // Static call routed through the dispatcher by numeric id
      return (EnvelopeProcessor<ApiResult3<?>>) CallDispatcher.dispatch(null, v, args0);
    } catch (Throwable error) {
      // sneakyThrow never returns normally; the throw here only satisfies the compiler's
      // return-path check.
      throw sneakyThrow(error);
    }
  }

  public static ProvideEnvelopeProcessorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The JVM creates INSTANCE once, when this holder class is first initialized, which happens on
   * the first getInstance call.
   */
  public static final class InstanceHolder {
    public static final ProvideEnvelopeProcessorFactory INSTANCE = new ProvideEnvelopeProcessorFactory();

    private InstanceHolder() {
    }
  }


}
