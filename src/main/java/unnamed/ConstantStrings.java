package unnamed;

/**
 * The addresses the app talks to. Each one is a setting (a Java system property), so that a run points the app at
 * servers on this machine; unset, they name this machine.
 */
public final class ConstantStrings {
    private static final String LOCAL = "http://localhost:18080/";

    private ConstantStrings() {
    }

    private static String setting(String key, String fallback) {
        return System.getProperty(key, fallback);
    }

    /** Base address of the app's web pages. */
    public static String composeFirstMessage() {
        return setting("web.base.url", LOCAL + "web/");
    }

    /** The web page that starts a payment again. */
    public static String composeSecondMessage() {
        return setting("app.web.payAgainUrl", composeFirstMessage() + "payagain");
    }

    /** The app status (register) API. */
    public static String composeThirdMessage() {
        return setting("payment.api.url", LOCAL + "api/");
    }

    /** The web page shown when a payment event closes the payment. */
    public static String composeFourthMessage() {
        return setting("app.web.closeUrl", composeFirstMessage() + "close");
    }

    /** The web page of the payment details, opened from the payment result. */
    public static String composeFifthMessage() {
        return setting("app.web.paymentDetailsUrl", composeFirstMessage() + "paymentdetails");
    }

    /** Base address of the OnePass (FIDO) server. */
    public static String selectFirstValue() {
        return setting("app.onepass.url", LOCAL + "onepass/");
    }
}
