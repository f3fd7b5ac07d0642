// Stand-in for the Kawa runtime: a language whose procedures the running code uses.
package gnu.expr;

public abstract class Language {
    private static volatile Language defaults;

    /** Makes the language the default one of the running code. */
    public static void setDefaults(Language language) {
        defaults = language;
    }
}
