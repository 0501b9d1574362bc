/*
 * Drives MainActivity through Robolectric with a fresh activity for each test. Tests type into
 * name boxes and click buttons by id, then read labels back as strings. Between them they check
 * that rows open in turn as names are entered, and that counts move by plus, minus, long press and
 * reset dialogs. They also check that the calculate button turns counts into amounts, and that
 * state comes back when the activity is built again. The answer helper fills and accepts whichever
 * alert dialog was shown last, so a test must trigger the dialog before calling it.
 */
package ch.fenvonix.big2calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so that stateIsKeptAcrossStops can pause, stop and destroy the same activity that setUp
	 * built.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs the start-up sequence through resume, so views are laid out and clickable
		// as soon as a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void click(int id, int times) {
		for(int i = 0; i < times; i++){
			activity.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Counts appear right-aligned in four characters, so count(2) is three spaces followed by 2,
	 * and expected labels are built the same way.
	 */
	private static String count(int n) {
		return String.format(Locale.getDefault(), "%4d", n);
	}

	@Test
	public void startsWithOnlyTheFirstNameBoxEnabled() {
		assertTrue(activity.findViewById(R.id.tbxName1).isEnabled());
		int[] later = {R.id.tbxName2, R.id.tbxName3, R.id.tbxName4,
				R.id.btnReset1, R.id.btnMinus1, R.id.btnPlus1, R.id.btnPlus4};
		for(int id : later){
			assertFalse(activity.findViewById(id).isEnabled());
		}
		for(int id : new int[]{R.id.lblCount1, R.id.lblCount2, R.id.lblCount3, R.id.lblCount4}){
			assertEquals(count(0), text(id));
		}
		// The card value box starts with the default text from resources, the same text
		// calculateGivesZeroSumAmounts expects after an empty entry.
		assertEquals(activity.getString(R.string.tbxCardValue), text(R.id.tbxCardValue));
	}

	@Test
	public void namesOpenTheRowsInTurn() {
		type(R.id.tbxName1, "Ann");
		type(R.id.tbxName2, "Bob");
		type(R.id.tbxName3, "Cat");
		type(R.id.tbxName4, "Dan");
		// Each name enables the next box and the buttons of its own row, so with all four names
		// filled both the first and the last row can be used.
		for(int id : new int[]{R.id.tbxName2, R.id.tbxName3, R.id.tbxName4,
				R.id.btnReset1, R.id.btnMinus1, R.id.btnPlus1, R.id.btnReset4, R.id.btnMinus4, R.id.btnPlus4}){
			assertTrue(activity.findViewById(id).isEnabled());
		}

		// Erasing the first name empties and disables all later boxes and their buttons:
		type(R.id.tbxName1, "");
		for(int id : new int[]{R.id.tbxName2, R.id.tbxName3, R.id.tbxName4}){
			assertEquals("", text(id));
			assertFalse(activity.findViewById(id).isEnabled());
		}
		for(int id : new int[]{R.id.btnPlus1, R.id.btnMinus2, R.id.btnReset3, R.id.btnPlus4}){
			assertFalse(activity.findViewById(id).isEnabled());
		}
	}

	@Test
	public void plusAndMinusCountButNeverBelowZero() {
		type(R.id.tbxName1, "Ann");
		click(R.id.btnPlus1, 3);
		click(R.id.btnMinus1, 1);
		assertEquals(count(2), text(R.id.lblCount1));
		// Three minus clicks from 2 must stop at 0 instead of going negative, and a plus
		// afterwards counts on from 0.
		click(R.id.btnMinus1, 3);
		assertEquals(count(0), text(R.id.lblCount1));
		click(R.id.btnPlus1, 1);
		assertEquals(count(1), text(R.id.lblCount1));
	}

	// Opens the latest dialog's entry box, types the entry and accepts:
	private AlertDialog answer(String entry) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(entry);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the positive click posted to the main looper, so the count label is up to
		// date when the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void longPressOnPlusAddsTheEnteredNumber() {
		type(R.id.tbxName1, "Ann");
		type(R.id.tbxName2, "Bob");
		click(R.id.btnPlus2, 2);
		// performLongClick returns true only when a long-click listener handled the press.
		assertTrue(activity.findViewById(R.id.btnPlus2).performLongClick());
		AlertDialog dialog = answer("5");
		assertEquals(activity.getString(R.string.DialogMessage), shadowOf(dialog).getMessage().toString());
		// Two clicks and then 5 from the dialog make 7.
		assertEquals(count(7), text(R.id.lblCount2));

		// An empty entry adds nothing:
		activity.findViewById(R.id.btnPlus2).performLongClick();
		answer("");
		assertEquals(count(7), text(R.id.lblCount2));
	}

	@Test
	public void resetReplacesTheCount() {
		type(R.id.tbxName1, "Ann");
		click(R.id.btnPlus1, 4);
		click(R.id.btnReset1, 1);
		AlertDialog dialog = answer("3");
		assertEquals(activity.getString(R.string.DialogMessageReset), shadowOf(dialog).getMessage().toString());
		assertEquals(count(3), text(R.id.lblCount1));
		// After a reset to 3, one plus gives 4, so the reset changed the stored count and not only
		// the label.
		click(R.id.btnPlus1, 1);
		assertEquals(count(4), text(R.id.lblCount1));

		// An empty entry keeps the count that the label shows:
		click(R.id.btnReset1, 1);
		answer("");
		assertEquals(count(4), text(R.id.lblCount1));
	}

	@Test
	public void calculateGivesZeroSumAmounts() {
		// An empty card value falls back to the default one, which the box then shows:
		type(R.id.tbxCardValue, "");
		type(R.id.tbxName1, "Ann");
		type(R.id.tbxName2, "Bob");
		click(R.id.btnPlus1, 3);
		click(R.id.btnPlus2, 7);
		click(R.id.btnCalc, 1);
		// Names and amounts go to two separate labels, one line per player, each ended by a
		// carriage return and line feed; amounts are padded to eight characters with two decimals.
		assertEquals("Ann:\r\nBob:\r\n", text(R.id.lblResultsNames));
		// Each expected amount equals 0.5 times the sum of all counts minus the number of players
		// times that player's own count. With counts 3 and 7, Ann gets (10 − 2·3)·0.5 = 2.00 and
		// Bob gets (10 − 2·7)·0.5 = −2.00, and the amounts sum to zero.
		assertEquals("    2.00\r\n   -2.00\r\n", text(R.id.lblResults));
		assertEquals(activity.getString(R.string.tbxCardValue), text(R.id.tbxCardValue));

		type(R.id.tbxName3, "Cat");
		// Counts 4, 1, 1:
		click(R.id.btnPlus1, 1);
		click(R.id.btnMinus2, 6);
		click(R.id.btnPlus3, 1);
		click(R.id.btnCalc, 1);
		assertEquals("Ann:\r\nBob:\r\nCat:\r\n", text(R.id.lblResultsNames));
		// Counts 4, 1 and 1 sum to 6, so Ann gets (6 − 3·4)·0.5 = −3.00 while Bob and Cat each get
		// (6 − 3·1)·0.5 = 1.50.
		assertEquals("   -3.00\r\n    1.50\r\n    1.50\r\n", text(R.id.lblResults));

		// Counts 2, 0, 5, 1; the first amount is a zero without a minus sign:
		type(R.id.tbxName4, "Dan");
		click(R.id.btnMinus1, 2);
		click(R.id.btnMinus2, 1);
		click(R.id.btnPlus3, 4);
		click(R.id.btnPlus4, 1);
		click(R.id.btnCalc, 1);
		assertEquals("Ann:\r\nBob:\r\nCat:\r\nDan:\r\n", text(R.id.lblResultsNames));
		// Counts 2, 0, 5 and 1 sum to 8, so Ann gets (8 − 4·2)·0.5 = 0, Bob gets 8·0.5 = 4.00, Cat
		// gets (8 − 20)·0.5 = −6.00 and Dan gets (8 − 4)·0.5 = 2.00.
		assertEquals("    0.00\r\n    4.00\r\n   -6.00\r\n    2.00\r\n", text(R.id.lblResults));

		// With fewer than two names there is no score:
		type(R.id.tbxName2, "");
		click(R.id.btnCalc, 1);
		assertEquals("", text(R.id.lblResults));
		assertEquals(activity.getString(R.string.NoScore), text(R.id.lblResultsNames));
	}

	@Test
	public void stateIsKeptAcrossStops() {
		type(R.id.tbxName1, "Ann");
		type(R.id.tbxName2, "Bob");
		click(R.id.btnPlus2, 12);
		type(R.id.tbxCardValue, "2.5");
		// Destroying the activity and building a new one checks that names, counts and the card
		// value come back from storage and not from the old views.
		controller.pause().stop().destroy();

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Ann", text(R.id.tbxName1));
		assertEquals("Bob", text(R.id.tbxName2));
		assertEquals(count(12), text(R.id.lblCount2));
		assertEquals("2.5", text(R.id.tbxCardValue));
		assertTrue(activity.findViewById(R.id.btnPlus2).isEnabled());
		// The restored count goes on counting, not only the label:
		click(R.id.btnPlus2, 1);
		assertEquals(count(13), text(R.id.lblCount2));

		// A stored empty first name leaves the later boxes empty:
		activity.getSharedPreferences(activity.getString(R.string.Config), Context.MODE_PRIVATE).edit()
				.putString(activity.getString(R.string.p1), "").commit();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("", text(R.id.tbxName2));
		assertFalse(activity.findViewById(R.id.tbxName2).isEnabled());
		assertFalse(activity.findViewById(R.id.btnPlus2).isEnabled());
	}
}
