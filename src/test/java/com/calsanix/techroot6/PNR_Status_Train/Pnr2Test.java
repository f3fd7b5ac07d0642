/*
 * Runs the pnr2 screen under Robolectric and checks its layout, its component bindings, ad
 * loading, button navigation, back handling, error reporting and the Kawa procedures the screen
 * exposes. Each test gets a freshly built activity from openScreen, so no views or bindings carry
 * over between tests. The helpers walk the view tree down to the form's own layout, read the next
 * started Intent to tell which screen opened, and read the log lines Robolectric captures, which
 * is how the ad components and RetValManager show their calls here.
 */
package com.calsanix.techroot6.PNR_Status_Train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import java.util.List;
import kawa.lib.misc;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Pnr2Test {
    /**
     * Form.openScreen starts the activity named package + "." + screen name, so an expected screen
     * is this prefix plus its name.
     */
    private static final String PACKAGE = "com.calsanix.techroot6.PNR_Status_Train.";
    private pnr2 screen;

    @Before
    public void openScreen() {
        // The REPL flag is static and shared by every test. It is reset before each build so the
        // screen is defined as an app, not as the REPL session that the last test simulates.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        // initializeAsksBothAdsToLoadWithTheirUnitIds reads the logs straight after this call.
        // That test relies on the Initialize event, which Form posts to the main looper, having
        // run by the time get() returns.
        screen = Robolectric.buildActivity(pnr2.class).setup().get();
    }

    /**
     * The path is content frame, then its ScrollView, then the form's vertical LinearLayout. Form
     * only puts a ScrollView there after Scrollable(true), so on a screen that is not scrollable
     * the casts throw ClassCastException.
     */
    private ViewGroup layout() {
        return (ViewGroup) ((ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(0);
    }

    /**
     * The index counts the form's direct children in creation order, so the three buttons sit at
     * 1, 3 and 5, between the arrangements.
     */
    private Button button(int index) {
        return (Button) layout().getChildAt(index);
    }

    /**
     * Kawa symbols are interned by name, so the same string always gives the same object, which
     * the assertSame checks on environment lookups depend on.
     */
    private static SimpleSymbol symbol(String name) {
        return misc.string$To$Symbol(name);
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call uses one up. Null means
     * no activity was started since the last read.
     */
    private String nextScreen() {
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * ShadowLog keeps every Log call made during the test; this keeps only the messages for one
     * tag, in call order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    @Test
    public void openingTheScreenShowsItsButtonsAndProperties() {
        assertEquals("PNR_Status_Train", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        // ShowStatusBar(false) is what adds FLAG_FULLSCREEN to the window.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Button live = button(1);
        assertEquals("Live Train Status", live.getText().toString());
        // getTextSize is in pixels, so 30 holds only at density 1, Robolectric's default mdpi,
        // where 30 sp is 30 px.
        assertEquals(30f, live.getTextSize(), 0.01f);
        assertEquals(Typeface.BOLD, live.getTypeface().getStyle());
        // A BitmapDrawable shows that Button.Image opened and decoded its asset. An unreadable
        // asset would leave the GradientDrawable built from the colour and shape.
        assertTrue(live.getBackground() instanceof BitmapDrawable);
        assertEquals("PNR Status ", button(3).getText().toString());
        assertEquals(0xFFFF00FF, button(5).getTextColors().getDefaultColor());
        int screenHeight = screen.getResources().getDisplayMetrics().heightPixels;
        // This matches the percent branch of VisibleComponent.pixels, (-1000 - size) * screenSize
        // / 100. For 35 percent on a 470-px-tall screen that is 35 * 470 / 100 = 164 with integer
        // division.
        assertEquals(35 * screenHeight / 100, layout().getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void componentsAreCreatedInQueueOrderWithContainersFirstAndBoundByName() {
        Object[] inForm = {screen.HorizontalArrangement1, screen.Live, screen.HorizontalArrangement2, screen.PNR,
            screen.HorizontalArrangement3, screen.Button3, screen.HorizontalArrangement5,
            screen.HorizontalArrangement4};
        String[] names = {"HorizontalArrangement1", "Live", "HorizontalArrangement2", "PNR", "HorizontalArrangement3",
            "Button3", "HorizontalArrangement5", "HorizontalArrangement4"};
        // AdMobInterstitial and Sharing add no view to any container, so only the eight visible
        // components count.
        assertEquals(inForm.length, layout().getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertSame(inForm[i], screen.lookupInFormEnvironment(symbol(names[i])));
            // For indexes 0 to 6, arrangements and buttons alternate. Index 7 is odd but holds the
            // last arrangement, which is why the i < 7 guard is needed.
            assertEquals(i % 2 == 1 && i < 7, layout().getChildAt(i) instanceof Button);
        }
        // The full name is used because android.widget.Button is imported under the same simple
        // name.
        assertTrue(screen.Live instanceof com.google.appinventor.components.runtime.Button);
        assertEquals(1, ((ViewGroup) layout().getChildAt(7)).getChildCount());
        assertSame(screen.AdMob1, screen.lookupInFormEnvironment(symbol("AdMob1")));
        assertSame(screen.AdMobInterstitial1, screen.lookupInFormEnvironment(symbol("AdMobInterstitial1")));
        assertSame(screen.Sharing1, screen.lookupInFormEnvironment(symbol("Sharing1")));
    }

    @Test
    public void initializeAsksBothAdsToLoadWithTheirUnitIds() {
        // Each ad component logs "LoadAd " plus the id it was given. A single exact entry
        // therefore shows LoadAd ran once, after AdUnitID was set.
        assertEquals(List.of("LoadAd YOUR_BANNER_AD_UNIT_ID"), logs("AdMob"));
        assertEquals(List.of("LoadAd YOUR_INTERSTITIAL_AD_UNIT_ID"), logs("AdMobInterstitial"));
    }

    @Test
    public void tappingLiveOpensTheLiveScreen() {
        // The click listener dispatches Click through EventDispatcher to the handler bound under
        // Live$Click.
        button(1).performClick();
        assertEquals(PACKAGE + "Live", nextScreen());
    }

    @Test
    public void tappingPnrOpensThePnrScreen() {
        button(3).performClick();
        assertEquals(PACKAGE + "PNR", nextScreen());
    }

    @Test
    public void tappingShareOpensTheChooserWithTheMessage() {
        button(5).performClick();
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser nests the ACTION_SEND Intent as EXTRA_INTENT. This two-argument
        // getParcelableExtra exists from API 33.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://share.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensScreen1AndKeepsTheScreen() {
        screen.onBackPressed();
        assertEquals(PACKAGE + "Screen1", nextScreen());
        // Form.onBackPressed calls super only when no handler reports BackPressed as handled. A
        // screen that is not finishing shows the handler ran and the Activity default was skipped.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEventForAStaleComponentRunsNoHandlerAndAnUnboundNameIsUnregistered() {
        HorizontalArrangement other = new HorizontalArrangement(screen);
        // The arrangement's form is screen, but it is not the component bound under Live, so no
        // handler may run.
        assertFalse(screen.dispatchEvent(other, "Live", "Click", new Object[0]));
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
        assertFalse(EventDispatcher.dispatchEvent(other, "Click"));
        // If Ghost were still registered, binding Ghost and a working handler now would make the
        // next dispatch open Live. The false result and the missing started screen show that the
        // earlier failed dispatch dropped the registration.
        screen.addToFormEnvironment(symbol("Ghost"), other);
        screen.addToFormEnvironment(symbol("Ghost$Click"), screen.Live$Click);
        assertFalse(EventDispatcher.dispatchEvent(other, "Click"));
        assertNull(nextScreen());
    }

    @Test
    public void aFailingHandlerIsReportedAndTheEventIsNotHandled() {
        // This procedure takes one or two arguments, so calling it as a zero-argument handler
        // throws.
        screen.addToFormEnvironment(symbol("Live$Click"), screen.lookup$Mnin$Mnform$Mnenvironment);
        // The throw is caught and shown as the Runtime Error alert, and the dispatch reports the
        // event as not handled.
        assertFalse(screen.dispatchEvent(screen.Live, "Live", "Click", new Object[0]));
        assertEquals("Runtime Error", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(nextScreen());
    }

    @Test
    public void processExceptionShowsTheRuntimeErrorAlertAndSendErrorReachesTheCompanion() {
        // A YailRuntimeError's own type becomes the alert title; any other Throwable is titled
        // "Runtime Error".
        screen.processException(new YailRuntimeError("bad value", "Coercion Error"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coercion Error", Shadows.shadowOf(alert).getTitle());
        assertEquals("bad value", Shadows.shadowOf(alert).getMessage());
        screen.processException(new IllegalStateException("broken"));
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", Shadows.shadowOf(alert).getTitle());
        assertEquals("broken", Shadows.shadowOf(alert).getMessage());
        assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button delivers its click through a message on the main looper, so the looper
        // must be idled before the listener's finish() shows up.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        screen.sendError(new FString("lost"));
        screen.sendError(null);
        // sendError passes null through as null, not as the text "null".
        assertEquals(java.util.Arrays.asList("lost", null), logs("RetValManager"));
    }

    @Test
    public void theFormProceduresRunThroughTheirModuleMethods() throws Throwable {
        SimpleSymbol extra = symbol("Extra");
        assertSame(Values.empty, screen.add$Mnto$Mnform$Mnenvironment.apply2(extra, "value"));
        assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(extra));
        assertEquals("value", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(extra));
        assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Missing"), "none"));
        screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(extra, 7);
        assertEquals(7, screen.global$Mnvar$Mnenvironment.get(extra));
        // Each of these four pushes onto a Kawa list held in a field, so the newest entry is the
        // car of that list, as checked below.
        screen.add$Mnto$Mnevents.apply2(extra, symbol("Click"));
        screen.add$Mnto$Mncomponents.apply4(symbol("pnr2"), "type", extra, Boolean.FALSE);
        screen.add$Mnto$Mnglobal$Mnvars.apply2(extra, "thunk");
        screen.add$Mnto$Mnform$Mndo$Mnafter$Mncreation.apply1("after");
        assertSame(extra, ((Pair) ((Pair) screen.events$Mnto$Mnregister).getCar()).getCar());
        // caddr takes the third item of the entry, the component name passed to add-to-components.
        assertSame(extra, kawa.lib.lists.caddr.apply1(((Pair) screen.components$Mnto$Mncreate).getCar()));
        assertEquals("thunk", kawa.lib.lists.cadr.apply1(((Pair) screen.global$Mnvars$Mnto$Mncreate).getCar()));
        assertEquals("after", ((Pair) screen.form$Mndo$Mnafter$Mncreation).getCar());
        assertSame(Values.empty, screen.android$Mnlog$Mnform.apply1("note"));
        screen.send$Mnerror.apply1("sent");
        assertEquals(List.of("sent"), logs("RetValManager"));
        assertSame(screen.Button3$Click, screen.lookup$Mnhandler.apply2("Button3", "Click"));
        assertNull(pnr2.nullValueThunk.apply0());
        pnr2.liveThunk.apply0();
        assertEquals("Live Train Status", button(1).getText().toString());
        screen.PNR$Click.apply0();
        assertEquals(PACKAGE + "PNR", nextScreen());
        // With the component really bound under Live, the handler runs and the result is TRUE,
        // unlike the stale-component case.
        assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Live, "Live", "Click", new Object[0]));
        assertEquals(PACKAGE + "Live", nextScreen());
        screen.process$Mnexception.apply1(new YailRuntimeError("bad value", "Invalid Input"));
        assertEquals("Invalid Input", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The environment is keyed by symbols, so a plain String name fails Kawa's type check with
        // WrongType.
        assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Extra"));
        assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("Extra", "value"));
    }

    @Test
    public void eachModuleMethodTakesOnlyItsCountOfArguments() {
        // Each module method accepts only its declared argument count; any other count throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply0());
        assertThrows(IllegalArgumentException.class,
                () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply3(symbol("Live"), 1, 2));
        assertThrows(IllegalArgumentException.class, () -> screen.android$Mnlog$Mnform.apply2("a", "b"));
        assertThrows(IllegalArgumentException.class, () -> screen.add$Mnto$Mncomponents.apply3("a", "b", "c"));
        assertThrows(IllegalArgumentException.class, () -> screen.Live$Click.apply1("a"));
    }

    @Test
    public void lookupGivesTheDefaultForAnUnboundNameOrAMissingEnvironment() {
        // With one argument, an unbound name gives FALSE as its default.
        assertEquals(Boolean.FALSE, screen.lookupInFormEnvironment(symbol("Nothing")));
        screen.addToFormEnvironment(symbol("Empty"), null);
        // A name bound to null gives null, not the default, because being bound is what counts,
        // not the value.
        assertNull(screen.lookupInFormEnvironment(symbol("Empty"), "default"));
        screen.form$Mnenvironment = null;
        // With no environment at all, the lookup falls back to the default instead of throwing.
        assertEquals("default", screen.lookupInFormEnvironment(symbol("Live"), "default"));
    }

    @Test
    public void symbolAppendJoinsSymbols() throws Throwable {
        assertSame(symbol("ab"), pnr2.symbolAppend(new Object[] {symbol("a"), symbol("b")}));
        assertSame(symbol(""), pnr2.symbolAppend(new Object[0]));
        // Every part must be a symbol; a String part raises WrongType.
        assertThrows(WrongType.class, () -> pnr2.symbolAppend(new Object[] {symbol("a"), "b"}));
    }

    @Test
    public void theReplAppliesTheBodyAtOnceToTheCurrentForm() {
        Object oldLive = screen.Live;
        // With the flag TRUE, run() applies the body at once to the current form, the last Form
        // created, which is screen. The finally block restores FALSE even if run() throws.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            // The new instance only carries the body. addComponentWithinRepl creates each
            // component inside screen and stores it in screen's fields and environment.
            new pnr2().run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertNotSame(oldLive, screen.Live);
        assertSame(screen.Live, screen.lookupInFormEnvironment(symbol("Live")));
        // The eight new children follow the original eight, so there are 16, and the new Live
        // button is at 1 + 8 = 9.
        assertEquals(16, layout().getChildCount());
        Button newLive = button(9);
        assertEquals("Live Train Status", newLive.getText().toString());
        assertTrue(screen.lookupInFormEnvironment(symbol("Live$Click")) != screen.Live$Click);
        newLive.performClick();
        assertEquals(PACKAGE + "Live", nextScreen());
    }
}
