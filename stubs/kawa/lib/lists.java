// Stand-in for the Kawa runtime: the Scheme list procedures.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;

/**
 * Serves car, cadr, caddr, cadddr and cdr through ModuleMethod selectors, checking only that the
 * argument is a pair, and adds cons and a copying reverse.
 */
public class lists extends ModuleBody {
    static final lists $instance = new lists();
    /** The selector counts the cdrs taken before the car; cdr alone is -1. */
    public static final ModuleMethod car = new ModuleMethod($instance, 0, "car", 4097);
    public static final ModuleMethod cadr = new ModuleMethod($instance, 1, "cadr", 4097);
    public static final ModuleMethod caddr = new ModuleMethod($instance, 2, "caddr", 4097);
    public static final ModuleMethod cadddr = new ModuleMethod($instance, 3, "cadddr", 4097);
    public static final ModuleMethod cdr = new ModuleMethod($instance, -1, "cdr", 4097);

    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        return arg1 instanceof Pair ? 0 : -786431;
    }

    @Override
    public Object apply1(ModuleMethod proc, Object arg1) {
        Pair pair = (Pair) arg1;
        if (proc.selector < 0) {
            return pair.getCdr();
        }
        for (int i = 0; i < proc.selector; i++) {
            pair = (Pair) pair.getCdr();
        }
        return pair.getCar();
    }

    public static Pair cons(Object car, Object cdr) {
        return Pair.make(car, cdr);
    }

    /** A new list with the items in the other order. */
    public static LList reverse(LList list) {
        LList reversed = LList.Empty;
        for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            reversed = Pair.make(((Pair) rest).getCar(), reversed);
        }
        return reversed;
    }
}
