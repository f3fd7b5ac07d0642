// Stand-in for the Kawa runtime: a procedure of a compiled module, told apart from the module's
// other procedures by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    /** What a match method answers when an argument has the wrong type: this plus its position. */
    static final int WRONG_TYPE = -786432;

    final ModuleBody module;
    public final int selector;
    final Object name;
    /** The least count of arguments in the low 12 bits, the most from bit 12; a negative most is no limit. */
    final int numArgs;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
        this.numArgs = numArgs;
    }

    /** Checks the count, asks the module whether the arguments match, then calls it. */
    @Override
    public Object applyN(Object[] args) throws Throwable {
        int count = args.length;
        int most = numArgs >> 12;
        if (count < (numArgs & 0xFFF) || (most >= 0 && count > most)) {
            throw ModuleBody.wrongArguments(this, count);
        }
        int form = most < 0 ? -1 : count;
        CallContext ctx = CallContext.getInstance();
        int failed;
        switch (form) {
            case 0:
                failed = module.match0(this, ctx);
                break;
            case 1:
                failed = module.match1(this, args[0], ctx);
                break;
            case 2:
                failed = module.match2(this, args[0], args[1], ctx);
                break;
            case 3:
                failed = module.match3(this, args[0], args[1], args[2], ctx);
                break;
            case 4:
                failed = module.match4(this, args[0], args[1], args[2], args[3], ctx);
                break;
            default:
                failed = module.matchN(this, args, ctx);
        }
        int argument = failed - WRONG_TYPE;
        if (argument >= 1 && argument <= count) {
            throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
        }
        if (failed != 0) {
            throw ModuleBody.wrongArguments(this, count);
        }
        switch (form) {
            case 0:
                return module.apply0(this);
            case 1:
                return module.apply1(this, args[0]);
            case 2:
                return module.apply2(this, args[0], args[1]);
            case 3:
                return module.apply3(this, args[0], args[1], args[2]);
            case 4:
                return module.apply4(this, args[0], args[1], args[2], args[3]);
            default:
                return module.applyN(this, args);
        }
    }

    @Override
    public String toString() {
        return "#<procedure " + name + ">";
    }
}
