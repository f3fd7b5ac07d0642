/*
 * Defines a screen form named pnr2 with three buttons, five horizontal arrangements, two ad
 * components and a sharing component; two of the buttons open other screens and the third shares a
 * message. run(ctx) records the screen. When the runtime's REPL flag is set, it creates and
 * configures components at once; otherwise it binds handlers in form$Mnenvironment and queues
 * events, component descriptors and a screen-property promise on LList fields. $define then runs
 * that recording and replays the queues in a fixed order: it creates each component, runs its
 * property thunk and initializes it. Scheme-side code reaches the instance methods through
 * ModuleMethods built in the constructor, which Pnr2Frame maps back by selector, and dispatchEvent
 * finds handlers by their component$event name.
 */
package com.calsanix.techroot6.PNR_Status_Train;

import com.google.appinventor.components.runtime.AdMob;
import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Sharing;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Implements Runnable so that run() can drive run(CallContext) with a Kawa CallContext; $define
 * calls run() as its first step.
 */
public class pnr2 extends Form implements Runnable {
    /**
     * Selector 15. $define binds *the-null-value* to the result of applying it, which is null.
     */
    static ModuleMethod nullValueThunk = null;
    /**
     * Selector 17, which applies the six screen properties. Outside the REPL, run(ctx) queues it
     * inside a Promise.
     */
    static ModuleMethod formPropertiesThunk = null;

    // Each "Thunk" is used when running in the REPL, each "ThunkDeferred" is queued for creation.
    static ModuleMethod ha1Thunk = null;
    /**
     * All thunk fields are static, yet each pnr2 constructor call reassigns them, so they refer to
     * the frame of the most recently constructed form.
     */
    static ModuleMethod ha1ThunkDeferred = null;
    static ModuleMethod liveThunk = null;
    static ModuleMethod liveThunkDeferred = null;
    static ModuleMethod pnrThunk = null;
    static ModuleMethod pnrThunkDeferred = null;
    static ModuleMethod ha3Thunk = null;
    static ModuleMethod ha3ThunkDeferred = null;
    static ModuleMethod button3Thunk = null;
    static ModuleMethod button3ThunkDeferred = null;
    static ModuleMethod ha5Thunk = null;
    static ModuleMethod ha5ThunkDeferred = null;
    static ModuleMethod ha4Thunk = null;
    static ModuleMethod ha4ThunkDeferred = null;
    static ModuleMethod adMobThunk = null;
    static ModuleMethod adMobThunkDeferred = null;
    static ModuleMethod adMobInterstitialThunk = null;
    static ModuleMethod adMobInterstitialThunkDeferred = null;
    /**
     * Cleared at the start of run(ctx) and set to the defining instance in $define once run()
     * returns, so it is null while the component lists are being recorded.
     */
    public static pnr2 pnr2;
    /**
     * Symbols naming the form's Scheme-visible procedures; the constructor passes them as
     * ModuleMethod names.
     */
    static final SimpleSymbol symLookupHandler;
    static final SimpleSymbol symDispatchEvent;
    static final SimpleSymbol symSendError;
    static final SimpleSymbol symAddToFormDoAfterCreation;
    static final SimpleSymbol symAddToGlobalVars;
    static final SimpleSymbol symAddToComponents;
    static final SimpleSymbol symAddToEvents;
    static final SimpleSymbol symAddToGlobalVarEnvironment;
    static final SimpleSymbol symIsBoundInFormEnvironment;
    static final SimpleSymbol symLookupInFormEnvironment;
    static final SimpleSymbol symAddToFormEnvironment;
    static final SimpleSymbol symAndroidLogForm;
    /**
     * Each component has a REPL copy and a deferred copy of its class name, with identical text.
     * The deferred copy goes into the descriptor that $define later hands to Invoke.make.
     */
    static final FString sharingTypeDeferred;
    static final FString sharingTypeRepl;
    static final FString adMobInterstitialTypeDeferred;
    static final FString adMobInterstitialTypeRepl;
    static final FString adMobTypeDeferred;
    static final SimpleSymbol symAdUnitId;
    static final FString adMobTypeRepl;
    static final FString ha4TypeDeferred;
    static final SimpleSymbol symHorizontalArrangement4;
    static final FString ha4TypeRepl;
    static final FString ha5TypeDeferred;
    static final IntNum ha5Height;
    static final SimpleSymbol symHorizontalArrangement5;
    static final FString ha5TypeRepl;
    static final SimpleSymbol symButton3Click;
    static final SimpleSymbol symTextType;
    /**
     * Source-position pair passed as the position argument of the Button3 click call.
     * liveClickPos, pnrClickPos and backPressedPos serve the other three handlers in the same way.
     */
    static final PairWithPosition button3ClickPos;
    static final SimpleSymbol symShareMessage;
    static final SimpleSymbol symSharing1;
    static final FString button3TypeDeferred;
    static final IntNum button3TextColor;
    static final SimpleSymbol symTextColor;
    /**
     * Small integers shared by several property thunks, for example intMinusTwo as the Width of
     * Live, PNR and HorizontalArrangement4.
     */
    static final IntNum intZero;
    static final SimpleSymbol symTextAlignment;
    static final SimpleSymbol symShape;
    static final IntNum button3Width;
    static final IntNum button3Height;
    static final IntNum intOne;
    static final IntNum button3FontSize;
    static final IntNum button3BackgroundColor;
    static final SimpleSymbol symButton3;
    static final FString button3TypeRepl;
    static final FString ha3TypeDeferred;
    static final IntNum ha3Height;
    static final SimpleSymbol symHorizontalArrangement3;
    static final FString ha3TypeRepl;
    static final SimpleSymbol symPnrClick;
    static final PairWithPosition pnrClickPos;
    static final FString pnrTypeDeferred;
    static final SimpleSymbol symPnr;
    static final FString pnrTypeRepl;
    static final FString ha2TypeDeferred;
    static final SimpleSymbol symHorizontalArrangement2;
    static final FString ha2TypeRepl;
    static final SimpleSymbol symClick;
    static final SimpleSymbol symLiveClick;
    static final PairWithPosition liveClickPos;
    static final FString liveTypeDeferred;
    static final SimpleSymbol symText;
    static final SimpleSymbol symImage;
    static final IntNum intMinusTwo;
    static final IntNum intSixty;
    static final IntNum intTwo;
    static final SimpleSymbol symFontTypeface;
    static final IntNum intThirty;
    static final SimpleSymbol symFontSize;
    static final SimpleSymbol symFontBold;
    static final IntNum liveBackgroundColor;
    static final SimpleSymbol symBackgroundColor;
    static final SimpleSymbol symLive;
    static final FString liveTypeRepl;
    static final FString ha1TypeDeferred;
    static final IntNum ha1Width;
    static final SimpleSymbol symWidth;
    static final IntNum ha1Height;
    static final SimpleSymbol symHeight;
    static final SimpleSymbol symHorizontalArrangement1;
    static final FString ha1TypeRepl;
    static final SimpleSymbol symInitialize;
    static final SimpleSymbol symPnr2Initialize;
    static final SimpleSymbol symAdMobInterstitial1;
    static final SimpleSymbol symLoadAd;
    static final SimpleSymbol symAdMob1;
    static final SimpleSymbol symBackPressed;
    static final SimpleSymbol symPnr2BackPressed;
    static final PairWithPosition backPressedPos;
    static final SimpleSymbol symTitleVisible;
    static final SimpleSymbol symNumber;
    static final IntNum screenTitleColor;
    static final SimpleSymbol symTitleColor;
    static final SimpleSymbol symSizing;
    static final SimpleSymbol symShowStatusBar;
    static final SimpleSymbol symBoolean;
    static final SimpleSymbol symScrollable;
    static final SimpleSymbol symAppName;
    static final SimpleSymbol symTheNullValue;
    static final SimpleSymbol symGetMessage;
    static final SimpleSymbol symPnr2;
    public Boolean $Stdebug$Mnform$St;
    public AdMob AdMob1;
    public AdMobInterstitial AdMobInterstitial1;
    public Button Button3;
    public HorizontalArrangement HorizontalArrangement1;
    public HorizontalArrangement HorizontalArrangement2;
    public HorizontalArrangement HorizontalArrangement3;
    public HorizontalArrangement HorizontalArrangement4;
    public HorizontalArrangement HorizontalArrangement5;
    public Button Live;
    public Button PNR;
    public Sharing Sharing1;
    /**
     * Registration queues that run(ctx) fills with cons, so each list holds its newest entry
     * first. $define reverses the component, global-variable and after-creation lists before
     * walking them, but walks events$Mnto$Mnregister as it is.
     */
    public LList components$Mnto$Mncreate;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to the form itself, to each created component and to each event handler
     * procedure. Both dispatchEvent and component creation resolve names here.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds the values of global variables, which $define binds from global$Mnvars$Mnto$Mncreate.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Scheme-callable wrappers created in the constructor. Each carries the Pnr2Frame and a
     * selector that Pnr2Frame's switches map back to the matching method.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    public final ModuleMethod pnr2$BackPressed;
    public final ModuleMethod pnr2$Initialize;
    public final ModuleMethod Live$Click;
    public final ModuleMethod PNR$Click;
    public final ModuleMethod Button3$Click;

    static {
        // Each new symbol is passed through readResolve and the returned instance is kept, so
        // every field holds the symbol Kawa resolves for that name.
        try {
            symLookupHandler = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            symDispatchEvent = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            symSendError = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            symAddToFormDoAfterCreation = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            symAddToGlobalVars = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            symAddToComponents = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            symAddToEvents = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            symAddToGlobalVarEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            symIsBoundInFormEnvironment = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            symLookupInFormEnvironment = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            symAddToFormEnvironment = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            symAndroidLogForm = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            sharingTypeDeferred = new FString("com.google.appinventor.components.runtime.Sharing");
            sharingTypeRepl = new FString("com.google.appinventor.components.runtime.Sharing");
            adMobInterstitialTypeDeferred = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
            adMobInterstitialTypeRepl = new FString("com.google.appinventor.components.runtime.AdMobInterstitial");
            adMobTypeDeferred = new FString("com.google.appinventor.components.runtime.AdMob");
            symAdUnitId = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
            adMobTypeRepl = new FString("com.google.appinventor.components.runtime.AdMob");
            ha4TypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symHorizontalArrangement4 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement4").readResolve();
            ha4TypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            ha5TypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            ha5Height = IntNum.make(-1020);
            symHorizontalArrangement5 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement5").readResolve();
            ha5TypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symButton3Click = (SimpleSymbol) new SimpleSymbol("Button3$Click").readResolve();
            symTextType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            button3ClickPos = PairWithPosition.make(symTextType, LList.Empty,
                    "/tmp/1534085434158_0.9121058395512288-0/youngandroidproject/../src/com/calsanix/exampleuser/PNR_Status_Train/pnr2.yail",
                    454799);
            symShareMessage = (SimpleSymbol) new SimpleSymbol("ShareMessage").readResolve();
            symSharing1 = (SimpleSymbol) new SimpleSymbol("Sharing1").readResolve();
            button3TypeDeferred = new FString("com.google.appinventor.components.runtime.Button");
            // IntNum.make on an int array reads it as two's-complement words, low word first. The
            // zero second word makes the result a positive number even though the first word is a
            // negative int, and the other colour constants are built the same way.
            int[] textColorWords = new int[2];
            textColorWords[0] = -65281;
            button3TextColor = IntNum.make(textColorWords);
            symTextColor = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
            intZero = IntNum.make(0);
            symTextAlignment = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
            symShape = (SimpleSymbol) new SimpleSymbol("Shape").readResolve();
            button3Width = IntNum.make(-1070);
            button3Height = IntNum.make(-1010);
            intOne = IntNum.make(1);
            button3FontSize = IntNum.make(20);
            int[] button3BackgroundWords = new int[2];
            button3BackgroundWords[0] = -16776961;
            button3BackgroundColor = IntNum.make(button3BackgroundWords);
            symButton3 = (SimpleSymbol) new SimpleSymbol("Button3").readResolve();
            button3TypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            ha3TypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            ha3Height = IntNum.make(-1010);
            symHorizontalArrangement3 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement3").readResolve();
            ha3TypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symPnrClick = (SimpleSymbol) new SimpleSymbol("PNR$Click").readResolve();
            pnrClickPos = PairWithPosition.make(symTextType, LList.Empty,
                    "/tmp/1534085434158_0.9121058395512288-0/youngandroidproject/../src/com/calsanix/exampleuser/PNR_Status_Train/pnr2.yail",
                    323658);
            pnrTypeDeferred = new FString("com.google.appinventor.components.runtime.Button");
            symPnr = (SimpleSymbol) new SimpleSymbol("PNR").readResolve();
            pnrTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            ha2TypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symHorizontalArrangement2 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement2").readResolve();
            ha2TypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symClick = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            symLiveClick = (SimpleSymbol) new SimpleSymbol("Live$Click").readResolve();
            liveClickPos = PairWithPosition.make(symTextType, LList.Empty,
                    "/tmp/1534085434158_0.9121058395512288-0/youngandroidproject/../src/com/calsanix/exampleuser/PNR_Status_Train/pnr2.yail",
                    217163);
            liveTypeDeferred = new FString("com.google.appinventor.components.runtime.Button");
            symText = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            symImage = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
            intMinusTwo = IntNum.make(-2);
            intSixty = IntNum.make(60);
            intTwo = IntNum.make(2);
            symFontTypeface = (SimpleSymbol) new SimpleSymbol("FontTypeface").readResolve();
            intThirty = IntNum.make(30);
            symFontSize = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
            symFontBold = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
            int[] liveBackgroundWords = new int[2];
            liveBackgroundWords[0] = -16777216;
            liveBackgroundColor = IntNum.make(liveBackgroundWords);
            symBackgroundColor = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
            symLive = (SimpleSymbol) new SimpleSymbol("Live").readResolve();
            liveTypeRepl = new FString("com.google.appinventor.components.runtime.Button");
            ha1TypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            ha1Width = IntNum.make(-1035);
            symWidth = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            ha1Height = IntNum.make(-1035);
            symHeight = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            symHorizontalArrangement1 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
            ha1TypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            symInitialize = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            symPnr2Initialize = (SimpleSymbol) new SimpleSymbol("pnr2$Initialize").readResolve();
            symAdMobInterstitial1 = (SimpleSymbol) new SimpleSymbol("AdMobInterstitial1").readResolve();
            symLoadAd = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            symAdMob1 = (SimpleSymbol) new SimpleSymbol("AdMob1").readResolve();
            symBackPressed = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            symPnr2BackPressed = (SimpleSymbol) new SimpleSymbol("pnr2$BackPressed").readResolve();
            backPressedPos = PairWithPosition.make(symTextType, LList.Empty,
                    "/tmp/1534085434158_0.9121058395512288-0/youngandroidproject/../src/com/calsanix/exampleuser/PNR_Status_Train/pnr2.yail",
                    77902);
            symTitleVisible = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            symNumber = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            int[] titleColorWords = new int[2];
            titleColorWords[0] = -7829368;
            screenTitleColor = IntNum.make(titleColorWords);
            symTitleColor = (SimpleSymbol) new SimpleSymbol("TitleColor").readResolve();
            symSizing = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            symShowStatusBar = (SimpleSymbol) new SimpleSymbol("ShowStatusBar").readResolve();
            symBoolean = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            symScrollable = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
            symAppName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            symTheNullValue = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            symGetMessage = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            symPnr2 = (SimpleSymbol) new SimpleSymbol("pnr2").readResolve();
        } catch (Throwable undeclared) {
            // rethrow lets checked Throwables leave the static initializer without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Records everything the screen needs, choosing between the REPL path and the packaged path at
     * each step by runtime.$Stthis$Mnis$Mnthe$Mnrepl$St. In the REPL each component is created at
     * once and its result is written to the consumer. Otherwise handlers are bound in
     * form$Mnenvironment, and events, components and the form-property promise are queued for
     * $define. The order of the component calls matters, because $define creates components in
     * that order.
     */
    public final void run(CallContext ctx) throws Throwable {
        Consumer consumer = ctx.consumer;
        // Runs the runtime module so that its static state, including the REPL flag read below, is
        // set before use.
        runtime.$instance.run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        // Both environments are named after the form symbol, and the global one gets a suffix:
        // symbol pnr2 gives the names "pnr2" and "pnr2-global-vars".
        form$Mnenvironment = Environment.make(misc.symbol$To$String(symPnr2));
        FString globalEnvName = strings.stringAppend(misc.symbol$To$String(symPnr2), "-global-vars");
        // stringAppend returns an FString, which is converted to a String; the null guard passes
        // null through instead of throwing.
        global$Mnvar$Mnenvironment = Environment.make(globalEnvName == null ? null : globalEnvName.toString());
        pnr2 = null;
        form$Mnname$Mnsymbol = symPnr2;
        // Every queue is reset to empty, so the lists contain only what this run adds.
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // Any value other than Boolean.FALSE counts as true, as in Scheme, so even a null flag
        // takes the REPL branch.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(symPnr2, symAppName, "PNR_Status_Train", symTextType);
            runtime.setAndCoerceProperty$Ex(symPnr2, symScrollable, Boolean.TRUE, symBoolean);
            runtime.setAndCoerceProperty$Ex(symPnr2, symShowStatusBar, Boolean.FALSE, symBoolean);
            runtime.setAndCoerceProperty$Ex(symPnr2, symSizing, "Responsive", symTextType);
            runtime.setAndCoerceProperty$Ex(symPnr2, symTitleColor, screenTitleColor, symNumber);
            // Only the last setter's result is written to the consumer; when run() drives this
            // method, that consumer is the VoidConsumer it installs.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(symPnr2, symTitleVisible, Boolean.FALSE, symBoolean),
                    consumer);
        } else {
            // Outside the REPL, the screen properties are delayed in a Promise. $define forces it
            // after global variables are bound and before any component is created.
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Handlers are bound under symbols in component$event form, the same name
            // lookupHandler rebuilds when an event arrives. In the REPL they go into the runtime's
            // current form environment instead of this form's.
            runtime.addToCurrentFormEnvironment(symPnr2BackPressed, pnr2$BackPressed);
        } else {
            addToFormEnvironment(symPnr2BackPressed, pnr2$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL registers delegation at once against the runtime's current form. The
            // packaged path queues a (pnr2 . BackPressed) pair, which $define later registers
            // against this instance.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "pnr2",
                    "BackPressed");
        } else {
            addToEvents(symPnr2, symBackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symPnr2Initialize, pnr2$Initialize);
        } else {
            addToFormEnvironment(symPnr2Initialize, pnr2$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "pnr2",
                    "Initialize");
        } else {
            addToEvents(symPnr2, symInitialize);
        }
        // The field stays null until $define creates the component and stores it, through SlotSet,
        // into the public field of the same name. Component names and field names must therefore
        // match.
        HorizontalArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is added under its container at once, with ha1Thunk as its
            // property initializer.
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, ha1TypeRepl, symHorizontalArrangement1, ha1Thunk),
                    consumer);
        } else {
            // Queues a (container type name thunk) descriptor, the list layout that $define reads
            // with car, cadr, caddr and cadddr.
            addToComponents(symPnr2, ha1TypeDeferred, symHorizontalArrangement1, ha1ThunkDeferred);
        }
        Live = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, liveTypeRepl, symLive, liveThunk), consumer);
        } else {
            addToComponents(symPnr2, liveTypeDeferred, symLive, liveThunkDeferred);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symLiveClick, Live$Click);
        } else {
            addToFormEnvironment(symLiveClick, Live$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Live",
                    "Click");
        } else {
            addToEvents(symLive, symClick);
        }
        HorizontalArrangement2 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // HorizontalArrangement2 gets Boolean.FALSE instead of a thunk, and the property pass
            // in $define skips such entries.
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, ha2TypeRepl, symHorizontalArrangement2,
                    Boolean.FALSE), consumer);
        } else {
            addToComponents(symPnr2, ha2TypeDeferred, symHorizontalArrangement2, Boolean.FALSE);
        }
        PNR = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, pnrTypeRepl, symPnr, pnrThunk), consumer);
        } else {
            addToComponents(symPnr2, pnrTypeDeferred, symPnr, pnrThunkDeferred);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symPnrClick, PNR$Click);
        } else {
            addToFormEnvironment(symPnrClick, PNR$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "PNR",
                    "Click");
        } else {
            addToEvents(symPnr, symClick);
        }
        HorizontalArrangement3 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, ha3TypeRepl, symHorizontalArrangement3, ha3Thunk),
                    consumer);
        } else {
            addToComponents(symPnr2, ha3TypeDeferred, symHorizontalArrangement3, ha3ThunkDeferred);
        }
        Button3 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, button3TypeRepl, symButton3, button3Thunk),
                    consumer);
        } else {
            addToComponents(symPnr2, button3TypeDeferred, symButton3, button3ThunkDeferred);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(symButton3Click, Button3$Click);
        } else {
            addToFormEnvironment(symButton3Click, Button3$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button3",
                    "Click");
        } else {
            addToEvents(symButton3, symClick);
        }
        // HorizontalArrangement5 is queued before HorizontalArrangement4, so it is created, given
        // its properties and initialized first.
        HorizontalArrangement5 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, ha5TypeRepl, symHorizontalArrangement5, ha5Thunk),
                    consumer);
        } else {
            addToComponents(symPnr2, ha5TypeDeferred, symHorizontalArrangement5, ha5ThunkDeferred);
        }
        HorizontalArrangement4 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, ha4TypeRepl, symHorizontalArrangement4, ha4Thunk),
                    consumer);
        } else {
            addToComponents(symPnr2, ha4TypeDeferred, symHorizontalArrangement4, ha4ThunkDeferred);
        }
        AdMob1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // AdMob1's container is HorizontalArrangement4 rather than the form, so its descriptor
            // must come after that arrangement's. Creation looks the container up in
            // form$Mnenvironment, where the arrangement is bound only once its own descriptor has
            // been processed.
            Values.writeValues(runtime.addComponentWithinRepl(symHorizontalArrangement4, adMobTypeRepl, symAdMob1,
                    adMobThunk), consumer);
        } else {
            addToComponents(symHorizontalArrangement4, adMobTypeDeferred, symAdMob1, adMobThunkDeferred);
        }
        AdMobInterstitial1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, adMobInterstitialTypeRepl, symAdMobInterstitial1,
                    adMobInterstitialThunk), consumer);
        } else {
            addToComponents(symPnr2, adMobInterstitialTypeDeferred, symAdMobInterstitial1,
                    adMobInterstitialThunkDeferred);
        }
        Sharing1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Like HorizontalArrangement2, Sharing1 has no property thunk.
            Values.writeValues(runtime.addComponentWithinRepl(symPnr2, sharingTypeRepl, symSharing1, Boolean.FALSE),
                    consumer);
        } else {
            addToComponents(symPnr2, sharingTypeDeferred, symSharing1, Boolean.FALSE);
        }
        // Called last, after every registration for this run is in place.
        runtime.initRuntime();
    }

    /**
     * Applies the same six screen settings as the REPL branch of run(ctx) and returns the result
     * of the last setter.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symPnr2, symAppName, "PNR_Status_Train", symTextType);
        runtime.setAndCoerceProperty$Ex(symPnr2, symScrollable, Boolean.TRUE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symPnr2, symShowStatusBar, Boolean.FALSE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symPnr2, symSizing, "Responsive", symTextType);
        runtime.setAndCoerceProperty$Ex(symPnr2, symTitleColor, screenTitleColor, symNumber);
        return runtime.setAndCoerceProperty$Ex(symPnr2, symTitleVisible, Boolean.FALSE, symBoolean);
    }

    /**
     * setThisForm comes first so the runtime acts on this form when the primitive runs; the
     * handler then asks the runtime to open Screen1.
     */
    public Object pnr2$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), backPressedPos,
                "open another screen");
    }

    /**
     * Calls LoadAd, by component name, on AdMob1 and then on AdMobInterstitial1, and returns the
     * second call's result. Both names must already be bound in the form environment.
     */
    public Object pnr2$Initialize() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(symAdMob1, symLoadAd, LList.Empty, LList.Empty);
        return runtime.callComponentMethod(symAdMobInterstitial1, symLoadAd, LList.Empty, LList.Empty);
    }

    /**
     * Property thunk for HorizontalArrangement1 that sets Height and then Width; the deferred twin
     * below sets the same values.
     */
    static Object ha1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symHorizontalArrangement1, symHeight, ha1Height, symNumber);
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement1, symWidth, ha1Width, symNumber);
    }

    static Object ha1PropertiesDeferred() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symHorizontalArrangement1, symHeight, ha1Height, symNumber);
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement1, symWidth, ha1Width, symNumber);
    }

    /**
     * Sets eight Live properties in order and returns the result of the last one, the Text setter.
     * Height and Width reuse intSixty and intMinusTwo, which PNR also uses.
     */
    static Object liveProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symLive, symBackgroundColor, liveBackgroundColor, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symFontBold, Boolean.TRUE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symLive, symFontSize, intThirty, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symFontTypeface, intTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symHeight, intSixty, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symWidth, intMinusTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symImage, "4.jpg", symTextType);
        return runtime.setAndCoerceProperty$Ex(symLive, symText, "Live Train Status", symTextType);
    }

    static Object livePropertiesDeferred() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symLive, symBackgroundColor, liveBackgroundColor, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symFontBold, Boolean.TRUE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symLive, symFontSize, intThirty, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symFontTypeface, intTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symHeight, intSixty, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symWidth, intMinusTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symLive, symImage, "4.jpg", symTextType);
        return runtime.setAndCoerceProperty$Ex(symLive, symText, "Live Train Status", symTextType);
    }

    /**
     * Opens the screen named Live, passing liveClickPos as the source position of the primitive
     * call.
     */
    public Object Live$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Live"), liveClickPos,
                "open another screen");
    }

    /**
     * Same settings as Live except that there is no BackgroundColor and the image and text differ.
     */
    static Object pnrProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symPnr, symFontBold, Boolean.TRUE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symPnr, symFontSize, intThirty, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symFontTypeface, intTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symHeight, intSixty, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symWidth, intMinusTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symImage, "buttoncolor6.jpg", symTextType);
        return runtime.setAndCoerceProperty$Ex(symPnr, symText, "PNR Status ", symTextType);
    }

    static Object pnrPropertiesDeferred() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symPnr, symFontBold, Boolean.TRUE, symBoolean);
        runtime.setAndCoerceProperty$Ex(symPnr, symFontSize, intThirty, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symFontTypeface, intTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symHeight, intSixty, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symWidth, intMinusTwo, symNumber);
        runtime.setAndCoerceProperty$Ex(symPnr, symImage, "buttoncolor6.jpg", symTextType);
        return runtime.setAndCoerceProperty$Ex(symPnr, symText, "PNR Status ", symTextType);
    }

    /**
     * Opens the screen named PNR, following the same pattern as Live$Click.
     */
    public Object PNR$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("PNR"), pnrClickPos,
                "open another screen");
    }

    /**
     * HorizontalArrangement3 and HorizontalArrangement5 each get only a Height setting, and
     * HorizontalArrangement4 only a Width.
     */
    static Object setHa3Height() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement3, symHeight, ha3Height, symNumber);
    }

    static Object setHa3HeightDeferred() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement3, symHeight, ha3Height, symNumber);
    }

    /**
     * Sets nine Button3 properties and returns the TextColor setter's result. FontTypeface and
     * Shape both use intOne.
     */
    static Object button3Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symButton3, symBackgroundColor, button3BackgroundColor, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symFontSize, button3FontSize, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symFontTypeface, intOne, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symHeight, button3Height, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symWidth, button3Width, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symImage, "Share.PNG", symTextType);
        runtime.setAndCoerceProperty$Ex(symButton3, symShape, intOne, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symTextAlignment, intZero, symNumber);
        return runtime.setAndCoerceProperty$Ex(symButton3, symTextColor, button3TextColor, symNumber);
    }

    static Object button3PropertiesDeferred() throws Throwable {
        runtime.setAndCoerceProperty$Ex(symButton3, symBackgroundColor, button3BackgroundColor, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symFontSize, button3FontSize, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symFontTypeface, intOne, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symHeight, button3Height, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symWidth, button3Width, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symImage, "Share.PNG", symTextType);
        runtime.setAndCoerceProperty$Ex(symButton3, symShape, intOne, symNumber);
        runtime.setAndCoerceProperty$Ex(symButton3, symTextAlignment, intZero, symNumber);
        return runtime.setAndCoerceProperty$Ex(symButton3, symTextColor, button3TextColor, symNumber);
    }

    /**
     * Calls ShareMessage on Sharing1 with a fixed one-element argument list, passing
     * button3ClickPos as the last argument.
     */
    public Object Button3$Click() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(symSharing1, symShareMessage,
                LList.list1("https://share.example/app"), button3ClickPos);
    }

    static Object setHa5Height() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement5, symHeight, ha5Height, symNumber);
    }

    static Object setHa5HeightDeferred() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement5, symHeight, ha5Height, symNumber);
    }

    static Object setHa4Width() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement4, symWidth, intMinusTwo, symNumber);
    }

    static Object setHa4WidthDeferred() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symHorizontalArrangement4, symWidth, intMinusTwo, symNumber);
    }

    /**
     * AdUnitID is set as text on AdMob1; the interstitial thunks below do the same for
     * AdMobInterstitial1.
     */
    static Object setAdMobUnitId() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symAdMob1, symAdUnitId, "YOUR_BANNER_AD_UNIT_ID", symTextType);
    }

    static Object setAdMobUnitIdDeferred() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symAdMob1, symAdUnitId, "YOUR_BANNER_AD_UNIT_ID", symTextType);
    }

    static Object setAdMobInterstitialUnitId() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symAdMobInterstitial1, symAdUnitId, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                symTextType);
    }

    static Object setAdMobInterstitialUnitIdDeferred() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(symAdMobInterstitial1, symAdUnitId, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                symTextType);
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Logs the binding through androidLogForm, then puts the value in form$Mnenvironment under
     * name. run(ctx) must already have created the environment.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, value));
        form$Mnenvironment.put(name, value);
    }

    /**
     * If the environment is missing or the name is unbound, defaultValue is returned.
     */
    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        return form$Mnenvironment != null && form$Mnenvironment.isBound(name)
                ? form$Mnenvironment.get(name)
                : defaultValue;
    }

    /**
     * Reads form$Mnenvironment directly, so it may be called only after run(ctx) has created the
     * environment.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return form$Mnenvironment.isBound(name);
    }

    /**
     * Same steps as addToFormEnvironment, but binds into the global-variable environment.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment,
                value));
        global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Prepends a (component . event) pair. After Live and then PNR, the list starts ((PNR . Click)
     * (Live . Click) ...), and $define walks it in that order.
     */
    public void addToEvents(Object component, Object event) {
        events$Mnto$Mnregister = lists.cons(lists.cons(component, event), events$Mnto$Mnregister);
    }

    /**
     * Prepends a four-element descriptor; $define reverses the list, so creation follows the order
     * of these calls.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
                components$Mnto$Mncreate);
    }

    /**
     * Prepends a (var thunk) pair; $define applies each thunk and binds the result under var.
     */
    public void addToGlobalVars(Object var, Object valueThunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a thunk or promise; $define forces them oldest first.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * A null error is passed on as null rather than as the text "null".
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Gets the message by applying the getMessage named part of ex through Scheme, so any object
     * with that method works. It then shows a runtime error alert on this form with that message,
     * the error type of a YailRuntimeError or "Runtime Error" for anything else, and "End
     * Application" as the last argument.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, symGetMessage));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable undeclared) {
            // Any Throwable from the named-part call or the alert is rethrown unchecked.
            throw rethrow(undeclared);
        }
    }

    /**
     * Handles an event only if registeredComponentName is bound, and bound to this exact component
     * object; it then applies the looked-up handler to args. Returns true only when the handler
     * ran without throwing.
     */
    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName,
            Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
        // An unbound name unregisters the delegation, so that event stops reaching this form. A
        // bound name that maps to another object just returns false and stays registered.
        if (isBoundInFormEnvironment(registeredSymbol)) {
            // Identity comparison: the component raising the event must be the same object that
            // was created and bound under that name.
            if (lookupInFormEnvironment(registeredSymbol) == component) {
                // An unbound handler comes back as Boolean.FALSE, and applying it throws into the
                // catch below.
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // args becomes a Scheme list starting at index 0, so each element is one
                    // handler argument. An empty array calls a zero-argument handler such as
                    // Live$Click.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable exception) {
                    // A handler failure is logged, its stack trace is printed and processException
                    // reports it, while handled stays false.
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }

    /**
     * Builds the full event name and looks it up with the FALSE default. For "Button3" and
     * "Click", the lookup key is the symbol Button3$Click, which run(ctx) bound. A null part is
     * passed on as null.
     */
    public Object lookupHandler(Object component, Object event) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component == null
                ? null : component.toString(), event != null ? event.toString() : null)));
    }

    /**
     * Builds the screen in a fixed order. It runs the registration code, binds the form, registers
     * events, binds global variables, forces after-creation thunks, creates components, runs their
     * property thunks and finally calls callInitialize on each. Every step relies on names bound
     * by the steps before it.
     */
    @Override
    public void $define() {
        try {
            // Makes Scheme the default language before run() evaluates anything.
            Language.setDefaults(Scheme.getInstance());
            try {
                // An Exception from run() is logged and reported but does not stop the rest of
                // $define.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            pnr2 = this;
            // Binding the form under pnr2 must happen before component creation, because
            // descriptors whose container is pnr2 resolve it from this environment.
            addToFormEnvironment(symPnr2, this);
            Pair eventPair;
            // Each entry is a (component . event) pair whose car and cdr give the names passed to
            // EventDispatcher. A tail that is not a pair raises WrongType.
            for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
                try {
                    eventPair = (Pair) rest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, rest);
                }
                Object eventInfo = eventPair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString,
                        eventName == null ? null : eventName.toString());
            }
            try {
                // Added last, so after the reversal below it is bound after every other global
                // variable.
                addToGlobalVars(symTheNullValue, nullValueThunk);
                Pair varPair;
                for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty;
                        rest = varPair.getCdr()) {
                    try {
                        varPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object varValue = varPair.getCar();
                    Object var = lists.car.apply1(varValue);
                    Object valueThunk = lists.cadr.apply1(varValue);
                    Symbol symbol;
                    try {
                        symbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // The thunk is applied and its result bound; for *the-null-value* this applies
                    // selector 15 and binds null.
                    addToGlobalVarEnvironment(symbol, Scheme.applyToArgs.apply1(valueThunk));
                }
                Pair afterCreationPair;
                for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty;
                        rest = afterCreationPair.getCdr()) {
                    try {
                        afterCreationPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    // Forces each queued promise in queuing order. Outside the REPL this applies
                    // the screen properties before any component exists.
                    misc.force(afterCreationPair.getCar());
                }
                // Reversed once and reused by the three passes below, so every pass sees the
                // components in queuing order.
                LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
                Pair createPair;
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
                    try {
                        createPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = createPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container must already be bound: pnr2 was bound above, and
                    // HorizontalArrangement4 is bound in an earlier iteration than AdMob1.
                    Object componentContainer = lookupInFormEnvironment(containerSymbol);
                    // Invoke.make constructs an instance of the class named by the type string,
                    // passing the container to its constructor.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Stores the new component into the public field whose name matches
                    // componentName, so the Live descriptor fills the Live field.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, componentObject);
                }
                Pair initPair;
                // Property thunks run only after every component exists, so a thunk can address
                // any component by name.
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
                    try {
                        initPair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = initPair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Descriptors queued with Boolean.FALSE, here HorizontalArrangement2 and
                    // Sharing1, are skipped.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Pair initializePair;
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
                    try {
                        initializePair = (Pair) rest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, rest);
                    }
                    Object componentInfo = initializePair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    // Reads each component back from its public field and passes it to
                    // callInitialize, in queuing order.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
                // Only YailRuntimeError is caught and reported here; any other Throwable
                // propagates out of $define().
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Converts each argument Symbol to its name, joins the names in order and returns the symbol
     * for the result, so symbols Live and $Click give Live$Click. Names are collected in reverse
     * and reversed in place before joining. A non-Symbol argument raises WrongType.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
        LList names = LList.Empty;
        Object rest = LList.makeList(argsArray, 0);
        while (rest != LList.Empty) {
            Pair pair;
            try {
                pair = (Pair) rest;
            } catch (ClassCastException e) {
                throw new WrongType(e, "arg0", -2, rest);
            }
            rest = pair.getCdr();
            Object car = pair.getCar();
            Symbol symbol;
            try {
                symbol = (Symbol) car;
            } catch (ClassCastException e) {
                throw new WrongType(e, "symbol->string", 1, car);
            }
            names = Pair.make(misc.symbol$To$String(symbol), names);
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        CharSequence sequence;
        try {
            sequence = (CharSequence) appended;
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
        }
        return misc.string$To$Symbol(sequence);
    }

    static Object nullValue() {
        return null;
    }

    /**
     * Registers the module, links a new Pnr2Frame to this instance and builds every ModuleMethod
     * with its selector. The selector numbers must match the cases in Pnr2Frame, and each
     * construction overwrites the static thunks.
     */
    public pnr2() {
        ModuleInfo.register(this);
        Pnr2Frame frame = new Pnr2Frame();
        frame.form = this;
        android$Mnlog$Mnform = new ModuleMethod(frame, 1, symAndroidLogForm, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, symAddToFormEnvironment, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, symLookupInFormEnvironment, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, symIsBoundInFormEnvironment, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, symAddToGlobalVarEnvironment, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 7, symAddToEvents, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 8, symAddToComponents, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, symAddToGlobalVars, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, symAddToFormDoAfterCreation, 4097);
        send$Mnerror = new ModuleMethod(frame, 11, symSendError, 4097);
        process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 13, symDispatchEvent, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 14, symLookupHandler, 8194);
        nullValueThunk = new ModuleMethod(frame, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime7151194741814912438.scm:552");
        $define = new ModuleMethod(frame, 16, "$define", 0);
        formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
        pnr2$BackPressed = new ModuleMethod(frame, 18, symPnr2BackPressed, 0);
        pnr2$Initialize = new ModuleMethod(frame, 19, symPnr2Initialize, 0);
        ha1Thunk = new ModuleMethod(frame, 20, null, 0);
        ha1ThunkDeferred = new ModuleMethod(frame, 21, null, 0);
        liveThunk = new ModuleMethod(frame, 22, null, 0);
        liveThunkDeferred = new ModuleMethod(frame, 23, null, 0);
        Live$Click = new ModuleMethod(frame, 24, symLiveClick, 0);
        pnrThunk = new ModuleMethod(frame, 25, null, 0);
        pnrThunkDeferred = new ModuleMethod(frame, 26, null, 0);
        PNR$Click = new ModuleMethod(frame, 27, symPnrClick, 0);
        ha3Thunk = new ModuleMethod(frame, 28, null, 0);
        ha3ThunkDeferred = new ModuleMethod(frame, 29, null, 0);
        button3Thunk = new ModuleMethod(frame, 30, null, 0);
        button3ThunkDeferred = new ModuleMethod(frame, 31, null, 0);
        Button3$Click = new ModuleMethod(frame, 32, symButton3Click, 0);
        ha5Thunk = new ModuleMethod(frame, 33, null, 0);
        ha5ThunkDeferred = new ModuleMethod(frame, 34, null, 0);
        ha4Thunk = new ModuleMethod(frame, 35, null, 0);
        ha4ThunkDeferred = new ModuleMethod(frame, 36, null, 0);
        adMobThunk = new ModuleMethod(frame, 37, null, 0);
        adMobThunkDeferred = new ModuleMethod(frame, 38, null, 0);
        adMobInterstitialThunk = new ModuleMethod(frame, 39, null, 0);
        adMobInterstitialThunkDeferred = new ModuleMethod(frame, 40, null, 0);
    }

    /**
     * An unbound name yields Boolean.FALSE, which lookupHandler therefore returns for a missing
     * handler.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Installs a VoidConsumer so that output written by run(ctx) is discarded. It then hands the
     * saved consumer and any failure to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext ctx = CallContext.getInstance();
        Consumer consumer = ctx.consumer;
        ctx.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(ctx);
            failure = null;
        } catch (Throwable th) {
            failure = th;
        }
        ModuleBody.runCleanup(ctx, failure, consumer);
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so any Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(x) to end control flow.
        throw (T) thrown;
    }
}
