// Stand-in for the YAIL runtime, the compiled runtime of App Inventor's blocks: the members that
// the screens call, on the Kawa and component runtime stand-ins.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;

public class runtime extends ModuleBody implements Runnable {
    public static final runtime $instance = new runtime();
    /** Boolean.FALSE in the app, set by the first run(); the companion (the REPL) sets it true. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
    /** The current form. */
    public static Object $Stthis$Mnform$St;
    /** (open-another-screen name): the current form opens the screen of that name. */
    public static final ModuleMethod open$Mnanother$Mnscreen =
            new ModuleMethod($instance, 1, "open-another-screen", 4097);

    /** Sets the runtime up; running it again changes nothing. */
    @Override
    public void run() {
        if ($Stthis$Mnis$Mnthe$Mnrepl$St == null) {
            $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }

    @Override
    public int match1(ModuleMethod proc, Object name, CallContext ctx) {
        return 0;
    }

    @Override
    public Object apply1(ModuleMethod proc, Object name) {
        ((Form) $Stthis$Mnform$St).openScreen(name.toString());
        return Values.empty;
    }

    public static void initRuntime() {
        setThisForm();
    }

    /** Makes the Form's active form the current one. */
    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
        formEnvironment().put(name, value);
    }

    /** Sets the component's property to the value coerced to the type. */
    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
            throws Throwable {
        return Invoke.invokeMethod(lookupComponent(component), property.toString(), new Object[] {coerce(value, type)});
    }

    /** Calls the component's method with the arguments, each coerced to its type. */
    public static Object callComponentMethod(Object component, Object method, Object args, Object types)
            throws Throwable {
        return Invoke.invokeMethod(lookupComponent(component), method.toString(), coerceAll(args, types));
    }

    /** Applies the procedure to the arguments, each coerced to its type; a failure names the block. */
    public static Object callYailPrimitive(Object procedure, Object args, Object types, Object blockName) {
        try {
            return ((Procedure) procedure).applyN(coerceAll(args, types));
        } catch (Throwable failure) {
            throw new YailRuntimeError("The operation " + blockName + " failed: " + failure.getMessage(),
                    "Runtime Error");
        }
    }

    /**
     * Creates the component at once in the container bound under containerName, stores it in the
     * current form's field of that name and binds it there, runs initThunk unless it is false,
     * then has the form call its Initialize.
     */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk)
            throws Throwable {
        Object component = Invoke.make.apply2(type, lookupComponent(containerName));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
        addToCurrentFormEnvironment((Symbol) name, component);
        if (initThunk != Boolean.FALSE) {
            ((Procedure) initThunk).apply0();
        }
        ((Form) $Stthis$Mnform$St).callInitialize(component);
        return component;
    }

    private static Environment formEnvironment() throws Throwable {
        return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnenvironment");
    }

    /** The component bound under the symbol in the current form's environment, or the component itself. */
    private static Object lookupComponent(Object component) throws Throwable {
        if (!(component instanceof Symbol)) {
            return component;
        }
        Environment environment = formEnvironment();
        if (!environment.isBound((Symbol) component)) {
            throw new YailRuntimeError("There is no component named " + component, "Unknown Component");
        }
        return environment.get((Symbol) component);
    }

    private static Object[] coerceAll(Object args, Object types) {
        ArrayList<Object> coerced = new ArrayList<>();
        for (Object arg = args, type = types; arg instanceof Pair;
                arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr()) {
            coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar()));
        }
        return coerced.toArray();
    }

    /** text to a String, number to a Number, boolean to a Boolean; any other type leaves the value. */
    private static Object coerce(Object value, Object type) {
        switch (type.toString()) {
            case "text":
                if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
                    return value.toString();
                }
                break;
            case "number":
                if (value instanceof Number) {
                    return value;
                }
                try {
                    return Double.valueOf(value.toString());
                } catch (RuntimeException notNumber) {
                    break;
                }
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            default:
                return value;
        }
        throw new YailRuntimeError("The value " + value + " is not a " + type, "Coercion Error");
    }
}
