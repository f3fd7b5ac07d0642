/*
 * Routes calls on the pnr2 form's ModuleMethod objects to that form's methods, choosing the target
 * by the method's selector number. Calls come in pairs: a matchN method checks the N arguments,
 * stores them and the procedure in the CallContext and returns 0, and applyN then casts the
 * arguments and invokes the form. The selector numbers are the ones the pnr2 constructor gives
 * each ModuleMethod, so renumbering a method there means changing both the match and the apply
 * switch here. Selectors not listed fall through to ModuleBody's own handling.
 */
package com.calsanix.techroot6.PNR_Status_Train;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Pnr2Frame extends ModuleBody {
    /**
     * The form that every handled selector forwards to. The pnr2 constructor sets it right after
     * creating the frame; while it is still null, any handled selector would fail with a
     * NullPointerException.
     */
    pnr2 form;

    /**
     * Runs the two four-argument procedures. Selector 8 queues a component descriptor. Selector 13
     * dispatches an event and turns its Java boolean result into Boolean.TRUE or Boolean.FALSE for
     * the Scheme caller.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (proc.selector) {
            case 8:
                // addToComponents takes plain Objects, so no casts are needed; it returns
                // Values.empty because the call yields no value.
                this.form.addToComponents(arg1, arg2, arg3, arg4);
                return Values.empty;
            case 13: {
                Component component;
                try {
                    // Each failed cast becomes a WrongType that names dispatchEvent and the
                    // one-based position of the bad argument, so a non-String third argument
                    // reports position 3.
                    component = (Component) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 1, arg1);
                }
                String componentName;
                try {
                    componentName = (String) arg2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, arg2);
                }
                String eventName;
                try {
                    eventName = (String) arg3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, arg3);
                }
                Object[] args;
                try {
                    args = (Object[]) arg4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                }
                return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                // Selectors without a four-argument case here are left to ModuleBody's default
                // handling.
                return super.apply4(proc, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Checks a four-argument call before apply4 runs it. Returning 0 accepts the call, with the
     * arguments staged in ctx.value1 to ctx.value4, the procedure in ctx.proc and ctx.pc set to
     * the argument count, here 4. The other match methods follow the same pattern with 2, 1 and 0.
     */
    @Override
    public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        switch (proc.selector) {
            case 8:
                // Selector 8 accepts any four objects, matching the untyped parameters of
                // addToComponents.
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.value3 = arg3;
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            case 13:
                // Arguments are tested left to right. The first mismatch returns a negative code
                // that differs by argument position, and the later ctx slots are left untouched.
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                ctx.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                ctx.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                ctx.value4 = arg4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            default:
                return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
        }
    }

    /**
     * Runs two-argument procedures. Selectors 2, 3 and 6 first cast arg1 to Symbol because their
     * form methods take a Symbol name; selectors 7, 9 and 14 pass both arguments through
     * unchanged. Each branch stores its result in apply2 and breaks to the single return.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
        Object apply2;
        switch (proc.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, arg1);
                }
                this.form.addToFormEnvironment(symbol, arg2);
                apply2 = Values.empty;
                break;
            }
            // Selector 3 is also handled in apply1 without a default, so the same lookup procedure
            // accepts one or two arguments. Here arg2 is the value returned when the name is
            // unbound.
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                apply2 = this.form.lookupInFormEnvironment(symbol, arg2);
                break;
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                }
                this.form.addToGlobalVarEnvironment(symbol, arg2);
                apply2 = Values.empty;
                break;
            }
            // Event and global-variable registrations only prepend to the form's lists, so they
            // return Values.empty.
            case 7:
                this.form.addToEvents(arg1, arg2);
                apply2 = Values.empty;
                break;
            case 9:
                this.form.addToGlobalVars(arg1, arg2);
                apply2 = Values.empty;
                break;
            // Returns the handler bound under the full event name built from the two arguments, or
            // Boolean.FALSE when none is bound.
            case 14:
                apply2 = this.form.lookupHandler(arg1, arg2);
                break;
            default:
                apply2 = super.apply2(proc, arg1, arg2);
                break;
        }
        return apply2;
    }

    /**
     * Validates two-argument calls for apply2. Only the Symbol-named selectors 2, 3 and 6 check a
     * type, and only that of arg1. arg2 is stored unchecked because every target method takes it
     * as an Object.
     */
    @Override
    public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
        switch (proc.selector) {
            case 2:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            // Selectors 7, 9 and 14 take any pair of objects, so they are accepted without checks.
            case 7:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 9:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 14:
                ctx.value1 = arg1;
                ctx.value2 = arg2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, arg1, arg2, ctx);
        }
    }

    /**
     * Runs one-argument procedures: logging, lookup and binding tests by Symbol, queuing a thunk
     * to run after creation, and error reporting. Only selectors 3 and 5 cast their argument; the
     * rest hand it to the form as an Object.
     */
    @Override
    public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
        Object apply1;
        switch (proc.selector) {
            case 1:
                this.form.androidLogForm(arg1);
                apply1 = Values.empty;
                break;
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                }
                // The one-argument lookup falls back to Boolean.FALSE for an unbound name, because
                // the form's single-argument overload supplies that default.
                apply1 = this.form.lookupInFormEnvironment(symbol);
                break;
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) arg1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
                }
                // The Java boolean is boxed to the canonical Boolean constants, so the Scheme side
                // receives exactly Boolean.FALSE for false.
                apply1 = this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                break;
            }
            case 10:
                this.form.addToFormDoAfterCreation(arg1);
                apply1 = Values.empty;
                break;
            case 11:
                this.form.sendError(arg1);
                apply1 = Values.empty;
                break;
            case 12:
                this.form.processException(arg1);
                apply1 = Values.empty;
                break;
            default:
                apply1 = super.apply1(proc, arg1);
                break;
        }
        return apply1;
    }

    /**
     * Validates one-argument calls for apply1. Selectors 3 and 5 reject a non-Symbol argument;
     * every other listed selector accepts anything.
     */
    @Override
    public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
        switch (proc.selector) {
            case 1:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 5:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 10:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 11:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 12:
                ctx.value1 = arg1;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, arg1, ctx);
        }
    }

    /**
     * Selectors 15 to 40 take no arguments. From 20 to 40 each REPL thunk is followed by its
     * deferred twin, except 24, 27 and 32, which are click handlers.
     */
    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        Object apply0;
        switch (proc.selector) {
            // Selector 15 is the value thunk for *the-null-value*, so evaluating that global
            // yields Java null.
            case 15:
                apply0 = pnr2.nullValue();
                break;
            case 16:
                // Selector 16 runs the whole form definition and produces no value, hence
                // Values.empty.
                this.form.$define();
                apply0 = Values.empty;
                break;
            case 17:
                // Selector 17 applies the screen properties. Outside the REPL it is wrapped in a
                // Promise and forced during $define.
                apply0 = pnr2.setFormProperties();
                break;
            case 18:
                // Selectors 18 and 19 are the form's own BackPressed and Initialize handlers. They
                // are instance methods, so they are called on this.form rather than statically.
                apply0 = this.form.pnr2$BackPressed();
                break;
            case 19:
                apply0 = this.form.pnr2$Initialize();
                break;
            case 20:
                // Property thunks are static methods of pnr2. A REPL thunk and its deferred twin
                // set the same properties and differ only in which path calls them.
                apply0 = pnr2.ha1Properties();
                break;
            case 21:
                apply0 = pnr2.ha1PropertiesDeferred();
                break;
            case 22:
                apply0 = pnr2.liveProperties();
                break;
            case 23:
                apply0 = pnr2.livePropertiesDeferred();
                break;
            case 24:
                apply0 = this.form.Live$Click();
                break;
            case 25:
                apply0 = pnr2.pnrProperties();
                break;
            case 26:
                apply0 = pnr2.pnrPropertiesDeferred();
                break;
            case 27:
                apply0 = this.form.PNR$Click();
                break;
            case 28:
                apply0 = pnr2.setHa3Height();
                break;
            case 29:
                apply0 = pnr2.setHa3HeightDeferred();
                break;
            case 30:
                apply0 = pnr2.button3Properties();
                break;
            case 31:
                apply0 = pnr2.button3PropertiesDeferred();
                break;
            case 32:
                apply0 = this.form.Button3$Click();
                break;
            case 33:
                apply0 = pnr2.setHa5Height();
                break;
            case 34:
                apply0 = pnr2.setHa5HeightDeferred();
                break;
            case 35:
                apply0 = pnr2.setHa4Width();
                break;
            case 36:
                apply0 = pnr2.setHa4WidthDeferred();
                break;
            case 37:
                apply0 = pnr2.setAdMobUnitId();
                break;
            case 38:
                apply0 = pnr2.setAdMobUnitIdDeferred();
                break;
            case 39:
                apply0 = pnr2.setAdMobInterstitialUnitId();
                break;
            case 40:
                apply0 = pnr2.setAdMobInterstitialUnitIdDeferred();
                break;
            default:
                // Any selector outside 15 to 40 falls through to ModuleBody.
                apply0 = super.apply0(proc);
                break;
        }
        return apply0;
    }

    /**
     * Accepts every zero-argument selector from 15 to 40 without checks, since there is nothing to
     * validate. A new thunk selector must be added here as well as in apply0, or the call falls
     * through to super.match0.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 15:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 16:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 17:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 18:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 19:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 20:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 21:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 22:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 23:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 24:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 25:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 26:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 27:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 28:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 29:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 30:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 31:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 32:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 33:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 34:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 35:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 36:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 37:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 38:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 39:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 40:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            default:
                return super.match0(proc, ctx);
        }
    }
}
