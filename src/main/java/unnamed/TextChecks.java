package unnamed;

/** Text tests that the code makes on labels before showing them. */
public final class TextChecks {

    private TextChecks() {
    }

    /** Whether the text holds anything besides white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
